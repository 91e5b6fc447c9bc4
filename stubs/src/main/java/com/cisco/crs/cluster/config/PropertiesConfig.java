// Stand-in for the platform's cluster properties files, read from the configuration folder.
package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import java.io.IOException;
import java.util.Properties;

public class PropertiesConfig {
    private final Properties properties;

    private PropertiesConfig(Properties properties) {
        this.properties = properties;
    }

    public static PropertiesConfig getPropertiesConfig(String fileName)
            throws ConfigException, IOException, ClassNotFoundException {
        return new PropertiesConfig(Config.load(fileName));
    }

    public Properties getProperties() {
        return properties;
    }
}
