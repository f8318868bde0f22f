/*
 * Stands in for the profile service and the paratransit customer lookup (rmxs).
 */
package com.quatelin.stubserver;

import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;

/**
 * GET profile/api/v1/profile?user_id= and PATCH profile/api/v1/updateProfile/{id} answer the
 * profile {"id", "first_name", "last_name", "address" (the e-mail), "cell_phone",
 * "date_of_birth", "ada_eligible"}; GET rmxs/api/customers/{rmID} answers
 * {"id", "internalCustomerId"} of the signed-in rider's paratransit customer.
 */
public final class ProfileRoutes {

    private ProfileRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "profile/api/v1/profile", request -> {
            String userId = request.query("user_id");
            State.Rider rider = userId == null ? request.rider() : AuthRoutes.ownRider(request, parseId(userId));
            return profile(rider);
        });
        server.route("PATCH", "profile/api/v1/updateProfile/{id}", request -> {
            State.Rider rider = AuthRoutes.ownRider(request, request.intParam("id"));
            JsonObject body = request.jsonObject();
            synchronized (request.state()) {
                // Only the members sent change.
                if (body.has("first_name")) {
                    rider.firstName = StubServer.string(body, "first_name");
                }
                if (body.has("last_name")) {
                    rider.lastName = StubServer.string(body, "last_name");
                }
                if (body.has("cell_phone")) {
                    rider.phone = StubServer.string(body, "cell_phone");
                }
                if (body.has("date_of_birth")) {
                    rider.dateOfBirth = StubServer.string(body, "date_of_birth");
                }
                if (body.has("ada_eligible")) {
                    rider.adaEligible = body.get("ada_eligible").isJsonNull() ? null : body.get("ada_eligible").getAsBoolean();
                }
            }
            return profile(rider);
        });
        server.route("GET", "rmxs/api/customers/{rmID}", request -> {
            State.Rider rider = request.rider();
            int rmid = request.intParam("rmID");
            State.ParaCustomer customer = request.state().paraCustomer(rmid);
            if (customer == null || rider.rmid != rmid) {
                throw new HttpError(404, "No paratransit customer " + rmid + " for this rider");
            }
            return StubServer.object("id", customer.rmid, "internalCustomerId", customer.internalCustomerId);
        });
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "user_id must be a number: " + id);
        }
    }

    private static JsonObject profile(State.Rider rider) {
        return StubServer.object(
                "id", rider.id,
                "first_name", rider.firstName,
                "last_name", rider.lastName,
                "address", rider.email,
                "cell_phone", rider.phone,
                "date_of_birth", rider.dateOfBirth,
                "ada_eligible", rider.adaEligible);
    }
}
