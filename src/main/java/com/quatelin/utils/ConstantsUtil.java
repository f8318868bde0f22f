package com.quatelin.utils;

/**
 * Keys shared between screens. Each key is reachable as a field (Kotlin callers) and through a
 * getter (Java callers).
 */
public final class ConstantsUtil {

    /**
     * Intent extra: the sign-in/sign-up screen is opened by a guest who wants an account.
     */
    public static final String keyParcelGuestLoginInSignup = "KEY_PARCEL_GUEST_LOGIN_IN_SIGNUP";
    /**
     * Intent extra: open the sign-up tab first.
     */
    public static final String keyParcelGuestSignup = "KEY_PARCEL_GUEST_SIGNUP";

    private ConstantsUtil() {
    }

    public static String getKeyParcelGuestLoginInSignup() {
        return keyParcelGuestLoginInSignup;
    }

    public static String getKeyParcelGuestSignup() {
        return keyParcelGuestSignup;
    }
}
