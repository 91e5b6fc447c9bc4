// Stand-in for the platform's telephony application configuration. The applications are listed in
// applications.properties: "apps" names them in order, and "<name>.type", "<name>.maxSessions",
// "<name>.enabled", "<name>.script" and "<name>.triggers" describe each.
package com.cisco.app;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.crs.app.ScriptApplicationConfig;
import com.cisco.script.Script;
import java.util.Properties;

public class ApplicationConfig extends Config {
    static final String FILE = "applications.properties";

    private final String type;
    private final int maxSessions;
    private final boolean enabled;

    protected ApplicationConfig(String name, String type, int maxSessions, boolean enabled) {
        super(name);
        this.type = type;
        this.maxSessions = maxSessions;
        this.enabled = enabled;
    }

    public static Config[] getAllApps() throws ConfigException {
        Properties p = load(FILE);
        String list = p.getProperty("apps", "").trim();
        String[] names = list.isEmpty() ? new String[0] : list.split(",");
        Config[] apps = new Config[names.length];
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            String type = p.getProperty(name + ".type", "");
            int maxSessions = Integer.parseInt(p.getProperty(name + ".maxSessions", "0"));
            boolean enabled = Boolean.parseBoolean(p.getProperty(name + ".enabled"));
            String script = p.getProperty(name + ".script");
            apps[i] = type.equals(ScriptApplicationConfig.TYPE)
                    ? new ScriptApplicationConfig(name, maxSessions, enabled, script == null ? null : new Script(script))
                    : new ApplicationConfig(name, type, maxSessions, enabled);
        }
        return apps;
    }

    public int getMaxSessions() {
        return maxSessions;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getType() {
        return type;
    }
}
