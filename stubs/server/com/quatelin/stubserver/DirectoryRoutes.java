/*
 * Stands in for the agency directory: the records the app looks its agency up in (data-centre
 * URL, minimum app version) and the list the secret menu offers.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * GET agencies/{abbr} (one agency's record) and GET agencies ({"allAgencies": [records]}). Every
 * environment's data-centre URL is this server.
 */
public final class DirectoryRoutes {

    /** The environments the secret menu offers, keys of the record's URL maps. */
    private static final String[] ENVIRONMENTS = {"production", "pre", "demo", "qa", "client_dev", "staging", "dev"};

    private DirectoryRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "agencies", request -> {
            JsonArray all = new JsonArray();
            for (State.Agency agency : request.state().agencies()) {
                all.add(record(server, agency));
            }
            return StubServer.object("allAgencies", all);
        });
        server.route("GET", "agencies/{abbr}", request -> {
            State.Agency agency = request.state().agency(request.param("abbr"));
            if (agency == null) {
                throw new StubServer.HttpError(404, "No agency " + request.param("abbr"));
            }
            return record(server, agency);
        });
    }

    private static JsonObject record(StubServer server, State.Agency agency) {
        JsonObject dataCentre = new JsonObject();
        JsonObject ticketTransfer = new JsonObject();
        for (String environment : ENVIRONMENTS) {
            dataCentre.addProperty(environment, server.url());
            ticketTransfer.addProperty(environment, server.url() + "transfer");
        }
        JsonObject record = StubServer.object(
                "agencyAbbreviation", agency.abbreviation,
                "agencyName", agency.name,
                "agencyState", agency.state,
                "agencyCountry", agency.country,
                "dataCentreURL", dataCentre,
                "androidRiderApp", StubServer.object("minVersion", agency.minVersion),
                "availableApps", agency.apps,
                "demoMode", agency.demoMode,
                "ticketTransferURL", ticketTransfer,
                "agencyCenterPoint", StubServer.object("latitude", agency.latitude, "longitude", agency.longitude));
        return StubServer.object("version", 1, "agency", record);
    }
}
