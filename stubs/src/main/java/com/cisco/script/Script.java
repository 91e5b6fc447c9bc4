// Stand-in for the platform's script.
package com.cisco.script;

public class Script {
    private final String displayName;

    public Script(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
