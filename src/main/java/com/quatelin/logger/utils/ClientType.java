package com.quatelin.logger.utils;

/**
 * The kind of client that writes the log lines.
 */
public final class ClientType {

    private static final ClientType RIDER_APP = new ClientType("Android Rider App");

    private final String mName;

    private ClientType(String name) {
        mName = name;
    }

    public static ClientType getRiderApp() {
        return RIDER_APP;
    }

    @Override
    public String toString() {
        return mName;
    }
}
