package com.dorrevo.app.feature.auth;

/**
 * Whether a user is logged in, read at each call.
 */
public interface LoggedIn {
    boolean isLoggedIn();
}
