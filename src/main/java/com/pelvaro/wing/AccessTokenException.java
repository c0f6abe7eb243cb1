/*
 * Thrown when an access token is rejected before a request is parsed.
 */
package com.pelvaro.wing;

public class AccessTokenException extends Exception {
    public AccessTokenException(String s) { super(s); }
}
