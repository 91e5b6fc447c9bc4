// Stand-in for the platform's configuration exception.
package com.cisco.config;

public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
