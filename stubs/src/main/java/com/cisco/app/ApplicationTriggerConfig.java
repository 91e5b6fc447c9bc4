// Stand-in for the platform's application trigger (route point) configuration, read from the
// "<application>.triggers" entry of applications.properties.
package com.cisco.app;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;

public class ApplicationTriggerConfig extends Config {
    private ApplicationTriggerConfig(String name) {
        super(name);
    }

    public static Config[] getAllAppTriggers(String appName) throws ConfigException {
        String triggers = load(ApplicationConfig.FILE).getProperty(appName + ".triggers");
        if (triggers == null)
            throw new ConfigException("no triggers configured for " + appName);
        String[] names = triggers.split(",");
        Config[] result = new Config[names.length];
        for (int i = 0; i < names.length; i++)
            result[i] = new ApplicationTriggerConfig(names[i].trim());
        return result;
    }
}
