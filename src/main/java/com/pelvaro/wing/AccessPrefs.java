package com.pelvaro.wing;

/** Preference name to value. */
public class AccessPrefs extends java.util.Properties {
}
