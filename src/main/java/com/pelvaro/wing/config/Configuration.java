/*
 * Properties with getValue as a lookup alias, so absent names give null.
 */
package com.pelvaro.wing.config;

public class Configuration extends java.util.Properties {
    public String getValue(String name) { return getProperty(name); }
}
