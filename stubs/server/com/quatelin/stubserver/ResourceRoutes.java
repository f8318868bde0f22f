/*
 * Stands in for the agency resource service: the texts the rider app shows under further
 * information and before sign-in (about, terms, privacy, contact).
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;

/**
 * GET agencyresources/api/v2/resources/{agency}/{type}?clientType&language answers
 * [{"resource_type", "text"}]; 404 when the agency is unknown or publishes no such text. It needs
 * no sign-in (the terms are read before an account exists).
 */
public final class ResourceRoutes {

    private ResourceRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "agencyresources/api/v2/resources/{agency}/{type}", request -> {
            State.Agency agency = request.state().agency(request.param("agency"));
            String text = agency == null ? null
                    : request.state().area(ResourceState.class).text(agency.abbreviation, request.param("type"));
            if (text == null) {
                throw new StubServer.HttpError(404, "No " + request.param("type") + " resource for " + request.param("agency"));
            }
            JsonArray answer = new JsonArray();
            answer.add(StubServer.object("resource_type", request.param("type"), "text", text));
            return answer;
        });
    }
}
