/*
 * Turns component-qualified names into classes for reflective construction.
 */
package com.pelvaro.wing.platform;

public class Platform {
    /** Loads "Component!fully.qualified.Class" or a bare class name; all components share one class path. */
    public static Class loadClass(String name) throws ClassNotFoundException {
        // With no '!' indexOf gives -1, so the whole name is kept; "X!a.B" yields "a.B".
        return Class.forName(name.substring(name.indexOf('!') + 1));
    }
}
