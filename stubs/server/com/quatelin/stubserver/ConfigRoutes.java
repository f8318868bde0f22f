/*
 * Stands in for the agency's configuration services: business rules, app features and the
 * agency time zone.
 */
package com.quatelin.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * GET businessrules/api/v1/rules?categories=..&agency=.. ([{"name", "category", "value": {..}}]),
 * GET appfeatures/api/v1/appFeatures?platform&version&application&agency ([{"name", "enabled"}]),
 * GET agency/api/V4/timezone/{agencyId} ({"name": zone id}). Rules and features are the same for
 * every agency the directory knows.
 */
public final class ConfigRoutes {

    private ConfigRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "businessrules/api/v1/rules", request -> {
            knownAgency(request);
            // Categories come as repeated parameters; a comma-separated list is taken too.
            List<String> categories = new ArrayList<>();
            for (String value : request.queries("categories")) {
                for (String category : value.split(",")) {
                    if (!category.trim().isEmpty()) {
                        categories.add(category.trim());
                    }
                }
            }
            return request.state().rulesJson(categories);
        });
        server.route("GET", "appfeatures/api/v1/appFeatures", request -> {
            knownAgency(request);
            return request.state().featuresJson();
        });
        server.route("GET", "agency/api/V4/timezone/{agencyId}", request -> {
            request.rider();
            State.Agency agency = request.state().agency(request.param("agencyId"));
            if (agency == null) {
                throw new StubServer.HttpError(404, "No agency " + request.param("agencyId"));
            }
            return StubServer.object("name", agency.timeZone);
        });
    }

    /**
     * @throws StubServer.HttpError 404 when the agency parameter names no agency of the directory
     */
    private static void knownAgency(StubServer.Request request) {
        String agency = request.query("agency");
        if (agency != null && request.state().agency(agency) == null) {
            throw new StubServer.HttpError(404, "No agency " + agency);
        }
    }
}
