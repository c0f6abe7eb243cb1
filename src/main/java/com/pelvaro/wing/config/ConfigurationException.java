/*
 * Thrown when the service cannot be built from its configuration.
 */
package com.pelvaro.wing.config;

public class ConfigurationException extends Exception {
    public ConfigurationException(String s) { super(s); }
}
