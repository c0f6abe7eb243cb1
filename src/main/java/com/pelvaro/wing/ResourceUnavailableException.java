/*
 * Wraps source read failures during resource or session listing, keeping only the message.
 */
package com.pelvaro.wing;

public class ResourceUnavailableException extends Exception {
    public ResourceUnavailableException(String s) { super(s); }
}
