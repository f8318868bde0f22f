/*
 * Stands in for the authentication and validation services: sign-in, sign-up (full and guest),
 * token refresh, password change and reset, paratransit account linking and e-mail validation.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;

/**
 * Sign-in and token refresh answer {"id_token": JWT, "refresh_token": .., "expires_in": seconds}.
 * Sign-up errors are 422 with the codes the app looks for in the body: "duplicate_entry" with
 * "all_users_email_key" (e-mail taken) or "cid_unique" (customer id taken), and
 * "rmid_does_not_exist" (no such paratransit customer).
 */
public final class AuthRoutes {

    private static final String DUPLICATE_ENTRY = "duplicate_entry";
    private static final String EMAIL_TAKEN = "Key (email) violates unique constraint all_users_email_key";
    private static final String CID_TAKEN = "Key (customer_id) violates unique constraint cid_unique";
    private static final String RMID_DOES_NOT_EXIST = "rmid_does_not_exist";

    private AuthRoutes() {
    }

    public static void register(StubServer server) {
        server.route("POST", "auth/api/v5/generic/signin", request -> {
            JsonObject body = request.jsonObject();
            State.Rider rider = request.state().rider(StubServer.string(body, "email"));
            if (rider == null || !rider.password.equals(StubServer.string(body, "password"))) {
                throw new HttpError(401, "Invalid email or password");
            }
            return tokens(request.state(), rider, request.state().mintRefreshToken(rider));
        });
        server.route("POST", "auth/api/v5/generic/signup", request -> {
            JsonObject body = request.jsonObject();
            String customerId = StubServer.string(body, "customer_id");
            State.ParaCustomer customer = customerId == null ? null
                    : linkableCustomer(request.state(), customerId, StubServer.integer(body, "birth_year"), null);
            State.Rider rider = createRider(request.state(), body, false);
            rider.firstName = StubServer.string(body, "first_name");
            rider.lastName = StubServer.string(body, "last_name");
            rider.phone = StubServer.string(body, "phone_number");
            if (customer != null) {
                rider.rmid = customer.rmid;
            }
            // A verification e-mail goes out on sign-up.
            request.state().issueValidationCode(rider);
            return new StubServer.Reply(201, StubServer.object("user_id", rider.id, "email", rider.email));
        });
        server.route("POST", "auth/api/mt/v2/signup/phantom", request -> {
            State.Rider rider = createRider(request.state(), request.jsonObject(), true);
            return new StubServer.Reply(201, StubServer.object("user_id", rider.id, "email", rider.email));
        });
        server.route("POST", "auth/api/v4/forgotPassword", request -> {
            String email = StubServer.string(request.jsonObject(), "email");
            State.Rider rider = request.state().rider(email);
            if (rider == null || rider.phantom) {
                throw new HttpError(404, "No account for " + email);
            }
            request.state().requestPasswordReset(rider.email);
            return StubServer.object("message", "Password reset e-mail sent to " + rider.email);
        });
        server.route("POST", "authentication/api/v1/token", request -> {
            String refreshToken = StubServer.string(request.jsonObject(), "refresh_token");
            State.Rider rider = request.state().riderForRefreshToken(refreshToken);
            if (rider == null) {
                throw new HttpError(401, "Unknown refresh token");
            }
            return tokens(request.state(), rider, refreshToken);
        });
        server.route("PATCH", "auth/api/v3/users/{user_id}", request -> {
            State.Rider rider = ownRider(request, request.intParam("user_id"));
            JsonObject body = request.jsonObject();
            String newPassword = StubServer.string(body, "new_password");
            String confirmPassword = StubServer.string(body, "confirm_password");
            if (!rider.password.equals(StubServer.string(body, "old_password"))) {
                throw new HttpError(403, "The old password is wrong");
            }
            if (newPassword == null || newPassword.isEmpty()
                    || (confirmPassword != null && !confirmPassword.equals(newPassword))) {
                throw new HttpError(400, "The new password is missing or not confirmed");
            }
            rider.password = newPassword;
            return StubServer.object("user_id", rider.id, "message", "Password changed");
        });
        server.route("POST", "auth/api/v5/addParaCredentials", request -> {
            State.Rider rider = request.rider();
            String birthYear = request.query("birthYear");
            State.ParaCustomer customer = linkableCustomer(request.state(), request.query("customerInternalId"),
                    birthYear == null || birthYear.isEmpty() ? null : Integer.valueOf(birthYear), rider);
            rider.rmid = customer.rmid;
            JsonObject answer = tokens(request.state(), rider, request.state().mintRefreshToken(rider));
            answer.addProperty("rmid", rider.rmid);
            return answer;
        });
        server.route("PATCH", "validation/api/v1/tokens/{type}/reissue", request -> {
            State.Rider rider = request.rider();
            if (!"email".equals(request.param("type"))) {
                throw new HttpError(400, "Unknown validation type " + request.param("type"));
            }
            request.state().issueValidationCode(rider);
            return StubServer.object("type", "email", "message", "Validation code sent to " + rider.email);
        });
        server.route("GET", "validation/api/v1/tokens/{token}/verify", request -> {
            State.Rider rider = request.rider();
            synchronized (request.state()) {
                if (rider.validationCode == null || !rider.validationCode.equals(request.param("token"))) {
                    throw new HttpError(404, "Unknown or used validation code");
                }
                rider.validationCode = null;
                rider.emailValidated = true;
            }
            return StubServer.object("user_id", rider.id, "email_validated", true);
        });
    }

    /**
     * @return the signed-in rider, who must be the one the path names
     */
    static State.Rider ownRider(StubServer.Request request, int userId) {
        State.Rider rider = request.rider();
        if (rider.id != userId) {
            throw new HttpError(404, "No user " + userId + " for this token");
        }
        return rider;
    }

    private static JsonObject tokens(State state, State.Rider rider, String refreshToken) {
        return StubServer.object("id_token", state.mintToken(rider), "refresh_token", refreshToken,
                "expires_in", state.tokenLifetimeSeconds());
    }

    /**
     * Creates the rider of a sign-up body ({agency, email, password, ...}).
     */
    private static State.Rider createRider(State state, JsonObject body, boolean phantom) {
        String email = StubServer.string(body, "email");
        String password = StubServer.string(body, "password");
        String agency = StubServer.string(body, "agency");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new HttpError(400, "email and password are required");
        }
        if (agency == null) {
            agency = State.AGENCY;
        } else if (state.agency(agency) == null) {
            throw new HttpError(400, "No agency " + agency);
        }
        synchronized (state) {
            if (state.rider(email) != null) {
                throw new HttpError(422, DUPLICATE_ENTRY, EMAIL_TAKEN);
            }
            State.Rider rider = state.newRider(agency, email.trim(), password);
            rider.phantom = phantom;
            return rider;
        }
    }

    /**
     * @return the paratransit customer with this customer id (and birth year, when given), linked
     * to no rider but this one (null: a rider still to be made)
     */
    private static State.ParaCustomer linkableCustomer(State state, String customerId, Integer birthYear, State.Rider rider) {
        State.ParaCustomer customer = customerId == null ? null : state.paraCustomerByInternalId(customerId.trim());
        if (customer == null || (birthYear != null && birthYear != customer.birthYear)) {
            throw new HttpError(422, RMID_DOES_NOT_EXIST, "No paratransit customer " + customerId + " with that birth year");
        }
        State.Rider linked = state.riderWithRmid(customer.rmid);
        if (linked != null && linked != rider) {
            throw new HttpError(422, DUPLICATE_ENTRY, CID_TAKEN);
        }
        return customer;
    }
}
