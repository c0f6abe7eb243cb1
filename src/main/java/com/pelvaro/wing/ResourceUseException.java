/*
 * Thrown when a launch fails, carrying the underlying failure's message.
 */
package com.pelvaro.wing;

public class ResourceUseException extends Exception {
    public ResourceUseException(String s) { super(s); }
}
