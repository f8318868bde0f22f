package com.quatelin.utils.security;

/**
 * No usable JSON Web Token: none is stored, or the stored one has expired.
 */
public class RmJwtException extends Exception {

    public RmJwtException(String message) {
        super(message);
    }
}
