/*
 * Stands in for the mobile ticketing service's release call, which a device makes when its rider
 * signs out. This area holds no passes, so nothing is released here; the passes area's own
 * release (PassRoutes, when present) registers first and answers instead.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * PATCH mobileticket/api/v2/passes/release {"location": {latitude, longitude}} answers
 * {"transferId", "transferType": "release", "transferLocation", "transferResult":
 * {"numberOfPassesReleased": 0, "passes": []}}.
 */
public final class SignOutRoutes {

    private SignOutRoutes() {
    }

    public static void register(StubServer server) {
        server.route("PATCH", "mobileticket/api/v2/passes/release", request -> {
            request.rider();
            JsonElement location = request.jsonObject().get("location");
            return StubServer.object("transferId", request.state().nextId(), "transferType", "release",
                    "transferLocation", location != null ? location : new JsonObject(),
                    "transferResult", StubServer.object("numberOfPassesReleased", 0, "passes", new JsonArray()));
        });
    }
}
