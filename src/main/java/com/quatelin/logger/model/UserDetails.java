/*
 * Holds a rider's session id, user id and role, fixed at construction, for the logger to stamp on
 * lines.
 */
package com.quatelin.logger.model;

/**
 * The signed-in rider that log lines are attributed to.
 */
public class UserDetails {

    private final String mGuid;
    private final String mUserId;
    private final String mUserRole;

    public UserDetails(String guid, String userId, String userRole) {
        mGuid = guid;
        mUserId = userId;
        mUserRole = userRole;
    }

    @Override
    public String toString() {
        // e.g. id 42, role rider, session s1 gives "user 42 (rider) session s1".
        return "user " + mUserId + " (" + mUserRole + ") session " + mGuid;
    }
}
