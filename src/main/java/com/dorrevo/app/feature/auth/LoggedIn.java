package com.dorrevo.app.feature.auth;

/**
 * Declares no members, so implementing it adds no methods to write.
 */
public interface LoggedIn {
}
