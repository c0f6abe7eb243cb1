/*
 * Thrown when a launch request's resourceId matches no listed resource; the message is the id.
 */
package com.pelvaro.wing;

public class NoSuchResourceException extends Exception {
    public NoSuchResourceException(String s) { super(s); }
}
