/*
 * Outcome of a password change; SUCCESS makes the request report the new password.
 */
package com.pelvaro.wing.types;

public enum ChangePasswordResult { SUCCESS, BAD_CREDENTIALS }
