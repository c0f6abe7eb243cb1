/*
 * Immutable user and password pair checked by validators and sources.
 */
package com.pelvaro.authentication.tokens;

public class AccessToken {
    public final String user, password;

    public AccessToken(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
