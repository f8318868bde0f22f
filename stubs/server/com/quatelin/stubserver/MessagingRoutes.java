/*
 * Stands in for the push-messaging service, which keeps each rider's device push token.
 */
package com.quatelin.stubserver;

import com.quatelin.stubserver.StubServer.HttpError;

import java.util.HashMap;
import java.util.Map;

/**
 * PUT messaging/api/v1/firebase_user/{user_id}/firebase_token {"firebase_token"}: sets the
 * signed-in rider's push token (replacing the last one) and answers 204; an empty token is 400.
 */
public final class MessagingRoutes {

    private MessagingRoutes() {
    }

    public static void register(StubServer server) {
        server.route("PUT", "messaging/api/v1/firebase_user/{user_id}/firebase_token", request -> {
            State.Rider rider = AuthRoutes.ownRider(request, request.intParam("user_id"));
            String token = StubServer.string(request.jsonObject(), "firebase_token");
            if (token == null || token.trim().isEmpty()) {
                throw new HttpError(400, "firebase_token is required");
            }
            request.state().area(Tokens.class).put(rider.id, token);
            return new StubServer.Reply(204, null);
        });
    }

    /**
     * The push token each rider's device registered last.
     */
    public static final class Tokens {
        private final Map<Integer, String> mTokens = new HashMap<>();

        synchronized void put(int userId, String token) {
            mTokens.put(userId, token);
        }

        /**
         * @return the rider's push token, or null when none was registered
         */
        public synchronized String of(int userId) {
            return mTokens.get(userId);
        }
    }
}
