/*
 * Checks a token; it signals rejection by throwing AccessTokenException and returns normally to
 * accept it.
 */
package com.pelvaro.wing;

import com.pelvaro.authentication.tokens.AccessToken;

public interface AccessTokenValidator {
    void validate(AccessToken token) throws AccessTokenException;
}
