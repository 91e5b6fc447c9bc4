// Stand-in for the platform's base type of its configuration objects; reads the folder named by
// the system property com.cisco.config.dir.
package com.cisco.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class Config {
    private final String name;

    protected Config(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Reads a properties file of the configuration folder anew at each call. */
    public static Properties load(String fileName) throws ConfigException {
        File file = new File(System.getProperty("com.cisco.config.dir", "."), fileName);
        Properties properties = new Properties();
        try (Reader in = new FileReader(file)) {
            properties.load(in);
        } catch (IOException e) {
            throw new ConfigException("cannot read " + file + ": " + e);
        }
        return properties;
    }
}
