// Stand-in for the platform's script application configuration.
package com.cisco.crs.app;

import com.cisco.app.ApplicationConfig;
import com.cisco.script.Script;

public class ScriptApplicationConfig extends ApplicationConfig {
    public static final String TYPE = "Cisco Script Application";

    private final Script script;

    public ScriptApplicationConfig(String name, int maxSessions, boolean enabled, Script script) {
        super(name, TYPE, maxSessions, enabled);
        this.script = script;
    }

    /** The application's script, or null where none is set. */
    public Script getScript() {
        return script;
    }
}
