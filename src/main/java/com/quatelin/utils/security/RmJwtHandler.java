package com.quatelin.utils.security;

import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stores the rider's JSON Web Token in the shared preferences and reads the claims of its payload.
 * The signature is the server's business: here the payload is only decoded and its expiry checked.
 * <p>
 * Claims read: {@value #CLAIM_USER_ID} (number), {@value #CLAIM_TYPE} (user type),
 * {@value #CLAIM_AGENCY_ID}, {@value #CLAIM_EMAIL}, {@value #CLAIM_EMAIL_VALIDATED} (boolean),
 * {@value #CLAIM_RMID} (paratransit rider id, number; absent or 0 when none is linked) and
 * {@value #CLAIM_EXPIRES} (expiry, seconds since the epoch; a token without it does not expire).
 */
public final class RmJwtHandler {

    /**
     * Preference key of the token.
     */
    public static final String PREF_KEY_JWT = "jwt";

    public static final String CLAIM_USER_ID = "user_id";
    public static final String CLAIM_TYPE = "type";
    public static final String CLAIM_AGENCY_ID = "agency_id";
    public static final String CLAIM_EMAIL = "email";
    public static final String CLAIM_EMAIL_VALIDATED = "email_validated";
    public static final String CLAIM_RMID = "rmid";
    public static final String CLAIM_EXPIRES = "exp";

    private RmJwtHandler() {
    }

    /**
     * Stores the token, replacing the previous one.
     */
    public static void storeToken(SharedPreferences preferences, String token) {
        preferences.edit().putString(PREF_KEY_JWT, token).commit();
    }

    /**
     * @return the stored token
     * @throws RmJwtException when no token is stored, or the stored one is malformed or expired
     */
    public static String getToken(SharedPreferences preferences) throws RmJwtException {
        String token = preferences.getString(PREF_KEY_JWT, null);
        if (token == null || token.isEmpty()) {
            throw new RmJwtException("No JWT stored");
        }
        if (!isValid(token)) {
            throw new RmJwtException("The stored JWT is malformed or expired");
        }
        return token;
    }

    /**
     * @return true when the token's payload can be read and it has not expired
     */
    public static boolean isValid(String token) {
        try {
            JSONObject payload = getPayload(token);
            return !payload.has(CLAIM_EXPIRES)
                    || payload.getLong(CLAIM_EXPIRES) * 1000L > System.currentTimeMillis();
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * @return true when the token is valid and carries a paratransit rider id
     */
    public static boolean isValidWithRmid(String token) {
        try {
            return isValid(token) && getPayload(token).optInt(CLAIM_RMID, 0) > 0;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * @return the user id, or null when the token has none
     * @throws JSONException when the payload cannot be read
     */
    public static Integer getUserId(String token) throws JSONException {
        JSONObject payload = getPayload(token);
        return payload.isNull(CLAIM_USER_ID) ? null : payload.getInt(CLAIM_USER_ID);
    }

    /**
     * @throws JSONException when the payload cannot be read or has no user id
     */
    public static String getUserIdAsString(String token) throws JSONException {
        return getPayload(token).getString(CLAIM_USER_ID);
    }

    /**
     * @return the paratransit rider id
     * @throws JSONException when the payload cannot be read or has no such id
     */
    public static int getRmid(String token) throws JSONException {
        return getPayload(token).getInt(CLAIM_RMID);
    }

    /**
     * @return the user type
     * @throws JSONException when the payload cannot be read or has no type
     */
    public static String getType(String token) throws JSONException {
        return getPayload(token).getString(CLAIM_TYPE);
    }

    /**
     * @throws JSONException when the payload cannot be read or has no email
     */
    public static String getEmail(String token) throws JSONException {
        return getPayload(token).getString(CLAIM_EMAIL);
    }

    /**
     * @throws JSONException when the payload cannot be read or has no agency id
     */
    public static String getAgencyId(String token) throws JSONException {
        return getPayload(token).getString(CLAIM_AGENCY_ID);
    }

    /**
     * @return the email-validated flag; false when the token has none
     * @throws JSONException when the payload cannot be read
     */
    public static boolean isEmailValidated(String token) throws JSONException {
        return getPayload(token).optBoolean(CLAIM_EMAIL_VALIDATED, false);
    }

    /**
     * Decodes the payload, the second of the token's dot-separated base64url parts.
     */
    private static JSONObject getPayload(String token) throws JSONException {
        if (token == null) {
            throw new JSONException("No JWT");
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new JSONException("Not a JWT");
        }
        byte[] json;
        try {
            json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new JSONException("JWT payload is not base64url");
        }
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }
}
