/*
 * Stands in for the agency's mobile ticketing service (mobileticket/api/v2) and its product
 * catalog (productcatalog/api/v2), which cannot be had here.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.PassesState.Pass;
import com.quatelin.stubserver.StubServer.HttpError;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The rider's passes, state in {@link PassesState}. Every path needs the rider's token:
 * <ul>
 * <li>GET productcatalog/api/v2/products?user_types&clients&limit: {"products": [product..]}</li>
 * <li>GET mobileticket/api/v2/passes?user_id&clients&activation_end_gt: the rider's paid passes
 * that end after activation_end_gt (or have no end)</li>
 * <li>POST mobileticket/api/v2/passes [{user_id, sku, quantity}]: the new, still unpaid
 * passes; a purchase line {type "pass", id} whose charge is approved (see MoneyRoutes) pays
 * one</li>
 * <li>PATCH mobileticket/api/v2/passes/{id} {activation: {start, location}}: activates the pass
 * from start (agency local time, now when absent) and answers the pass</li>
 * <li>POST mobileticket/api/v2/groupedpasses {timeCreatedOnDevice, passes: [id..]}: records the
 * group</li>
 * <li>GET mobileticket/api/v2/passes/sync, PATCH .../passes/release, POST .../passes/transfer:
 * a pass sync {transferId, transferType, transferLocation, transferResult:
 * {numberOfPassesReleased, passes}} of the passes received, released or moved</li>
 * <li>POST / PATCH mobileticket/api/v2/pass/ownerTransfer/initiate|cancel {pass_id} and
 * .../complete {transferUUID}: a claim code {transferUUID, transferExpiresAt} for another rider,
 * withdrawing it, and claiming the pass with it</li>
 * </ul>
 */
public final class PassRoutes {

    private static final String PASSES = "mobileticket/api/v2/";

    private PassRoutes() {
    }

    public static void register(StubServer server) {
        // A paid purchase line of type "pass" (a pass bought and not yet paid) makes it the rider's.
        server.state().area(MoneyState.class).whenPaid("pass", (rider, passId, quantity) -> {
            PassesState state = server.state().area(PassesState.class);
            Pass pass = state.pass((int) passId);
            if (pass != null && pass.userId == rider.id) {
                state.markPaid(passId);
            }
        });
        server.route("GET", "productcatalog/api/v2/products", request -> {
            request.rider();
            List<JsonObject> products = passes(request).products();
            String limit = request.query("limit");
            if (limit != null && Integer.parseInt(limit) < products.size()) {
                products = products.subList(0, Integer.parseInt(limit));
            }
            return StubServer.object("products", products);
        });
        server.route("GET", PASSES + "passes/sync", request -> {
            State.Rider rider = request.rider();
            List<Pass> received = passes(request).takePendingSync(rider.id, now(request, rider));
            return sync(request, "sync", request.query("latitude"), request.query("longitude"), received);
        });
        server.route("PATCH", PASSES + "passes/release", request -> {
            State.Rider rider = request.rider();
            PassesState state = passes(request);
            LocalDateTime now = now(request, rider);
            List<Pass> released = new ArrayList<>();
            synchronized (state) {
                // The device lets go of the rider's usable passes; the next device to sync gets
                // them. Active passes of products that expire on release end here.
                for (Pass pass : state.passes(rider.id, now)) {
                    if (!PassesState.EXPIRED.equals(pass.state)) {
                        boolean active = PassesState.ACTIVE.equals(pass.state) || PassesState.GRACE.equals(pass.state);
                        if (active && state.product(pass.sku).getAsJsonObject("attributes").get("expire_on_release").getAsBoolean()) {
                            pass.state = PassesState.EXPIRED;
                        }
                        released.add(pass);
                    }
                }
                for (Pass pass : released) {
                    state.moveTo(pass, rider.id, now);
                }
            }
            JsonObject location = location(request.jsonObject());
            return sync(request, "release", string(location, "latitude"), string(location, "longitude"), released);
        });
        server.route("POST", PASSES + "passes/transfer", request -> {
            // The guest's token authorises moving the guest's passes to the account they became.
            State.Rider guest = request.rider();
            JsonObject body = request.jsonObject();
            Integer userId = StubServer.integer(body, "user_id");
            State.Rider rider = userId == null ? null : request.state().rider(userId);
            if (rider == null) {
                throw new HttpError(404, "No user " + userId);
            }
            PassesState state = passes(request);
            LocalDateTime now = now(request, rider);
            List<Pass> moved = new ArrayList<>();
            synchronized (state) {
                for (Pass pass : state.passes(guest.id, now)) {
                    if (!PassesState.EXPIRED.equals(pass.state)) {
                        state.moveTo(pass, rider.id, now);
                        moved.add(pass);
                    }
                }
            }
            JsonObject location = location(body);
            return sync(request, "transfer", string(location, "latitude"), string(location, "longitude"), moved);
        });
        server.route("GET", PASSES + "passes", request -> {
            State.Rider rider = AuthRoutes.ownRider(request, userIdQuery(request));
            String after = request.query("activation_end_gt");
            LocalDateTime endsAfter = after == null ? null : parseTime(after, "activation_end_gt");
            PassesState state = passes(request);
            JsonArray passes = new JsonArray();
            synchronized (state) {
                for (Pass pass : state.passes(rider.id, now(request, rider))) {
                    if (endsAfter == null || pass.end() == null || pass.end().isAfter(endsAfter)) {
                        passes.add(state.json(pass));
                    }
                }
            }
            return passes;
        });
        server.route("POST", PASSES + "passes", request -> {
            State.Rider rider = request.rider();
            JsonElement body = request.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                throw new HttpError(400, "The body must be a list of {user_id, sku, quantity}");
            }
            PassesState state = passes(request);
            JsonArray created = new JsonArray();
            synchronized (state) {
                for (JsonElement element : body.getAsJsonArray()) {
                    JsonObject line = element.getAsJsonObject();
                    Integer userId = StubServer.integer(line, "user_id");
                    Integer quantity = StubServer.integer(line, "quantity");
                    if (userId == null || userId != rider.id) {
                        throw new HttpError(403, "Passes can only be bought for oneself");
                    }
                    if (quantity == null || quantity < 1) {
                        throw new HttpError(400, "quantity must be at least 1");
                    }
                    for (Pass pass : state.create(rider.id, StubServer.string(line, "sku"), quantity, now(request, rider))) {
                        created.add(state.json(pass));
                    }
                }
            }
            return created;
        });
        server.route("PATCH", PASSES + "passes/{id}", request -> {
            State.Rider rider = request.rider();
            PassesState state = passes(request);
            JsonObject activation = request.jsonObject().has("activation") && request.jsonObject().get("activation").isJsonObject()
                    ? request.jsonObject().getAsJsonObject("activation") : new JsonObject();
            LocalDateTime now = now(request, rider);
            synchronized (state) {
                Pass pass = ownPass(request, rider, request.intParam("id"));
                pass.evaluate(now);
                if (PassesState.AVAILABLE.equals(pass.state)) {
                    if (pass.transferUuid != null) {
                        throw new HttpError(409, "The pass is being transferred");
                    }
                    String start = StubServer.string(activation, "start");
                    state.activate(pass, start == null ? now : parseTime(start, "activation.start"), now);
                } else if (!PassesState.ACTIVE.equals(pass.state) && !PassesState.GRACE.equals(pass.state)) {
                    throw new HttpError(409, "The pass is " + pass.state + " and cannot be activated");
                }
                // An active pass is answered as it is, so a repeated activation does no harm.
                return state.json(pass);
            }
        });
        server.route("POST", PASSES + "groupedpasses", request -> {
            State.Rider rider = request.rider();
            JsonObject body = request.jsonObject();
            List<Integer> ids = new ArrayList<>();
            if (body.has("passes") && body.get("passes").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("passes")) {
                    ids.add(ownPass(request, rider, id.getAsInt()).id);
                }
            }
            if (ids.isEmpty()) {
                throw new HttpError(400, "A group needs passes");
            }
            return passes(request).addGroup(StubServer.string(body, "timeCreatedOnDevice"), ids);
        });
        server.route("POST", PASSES + "pass/ownerTransfer/initiate", request -> {
            State.Rider rider = request.rider();
            PassesState state = passes(request);
            LocalDateTime now = now(request, rider);
            synchronized (state) {
                Pass pass = ownPass(request, rider, passId(request));
                pass.evaluate(now);
                if (!PassesState.AVAILABLE.equals(pass.state) || !pass.transferable || pass.transferred) {
                    throw new HttpError(409, "The pass cannot be transferred");
                }
                if (pass.transferUuid != null && now.isBefore(pass.transferExpires)) {
                    throw new HttpError(409, "The pass is already being transferred");
                }
                state.initiateTransfer(pass, now);
                return StubServer.object("transferUUID", pass.transferUuid,
                        "transferExpiresAt", PassesState.TRANSFER_EXPIRY_FORMAT.format(pass.transferExpires));
            }
        });
        server.route("PATCH", PASSES + "pass/ownerTransfer/cancel", request -> {
            State.Rider rider = request.rider();
            PassesState state = passes(request);
            synchronized (state) {
                Pass pass = ownPass(request, rider, passId(request));
                if (pass.transferUuid == null) {
                    throw new HttpError(409, "The pass is not being transferred");
                }
                pass.transferUuid = null;
                pass.transferExpires = null;
                pass.updated = now(request, rider);
                return state.json(pass);
            }
        });
        server.route("PATCH", PASSES + "pass/ownerTransfer/complete", request -> {
            State.Rider rider = request.rider();
            PassesState state = passes(request);
            LocalDateTime now = now(request, rider);
            synchronized (state) {
                Pass pass = state.passForTransfer(StubServer.string(request.jsonObject(), "transferUUID"), now);
                if (pass == null) {
                    throw new HttpError(404, "No pass waits to be claimed with this code, or the code has expired");
                }
                if (pass.userId == rider.id) {
                    throw new HttpError(409, "The pass is already yours");
                }
                // The claimed pass is listed with the rider's passes from now on; no device of theirs
                // released it, so no sync hands it over.
                pass.userId = rider.id;
                pass.transferUuid = null;
                pass.transferExpires = null;
                pass.updated = now;
                pass.transferred = true;
                return state.json(pass);
            }
        });
    }

    private static PassesState passes(StubServer.Request request) {
        return request.state().area(PassesState.class);
    }

    private static LocalDateTime now(StubServer.Request request, State.Rider rider) {
        return PassesState.now(request.state(), rider);
    }

    /**
     * @throws HttpError 404 when the rider has no such paid pass
     */
    private static Pass ownPass(StubServer.Request request, State.Rider rider, int id) {
        Pass pass = passes(request).pass(id);
        if (pass == null || pass.userId != rider.id || !pass.paid) {
            throw new HttpError(404, "No pass " + id + " for this rider");
        }
        return pass;
    }

    private static int passId(StubServer.Request request) throws IOException {
        Integer id = StubServer.integer(request.jsonObject(), "pass_id");
        if (id == null) {
            throw new HttpError(400, "pass_id is required");
        }
        return id;
    }

    private static int userIdQuery(StubServer.Request request) {
        try {
            return Integer.parseInt(request.query("user_id"));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "user_id must be a number: " + request.query("user_id"));
        }
    }

    private static LocalDateTime parseTime(String text, String name) {
        try {
            return LocalDateTime.parse(text, PassesState.TIME_FORMAT);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, name + " must be yyyyMMdd'T'HHmmss: " + text);
        }
    }

    private static JsonObject location(JsonObject body) {
        return body.has("location") && body.get("location").isJsonObject() ? body.getAsJsonObject("location") : new JsonObject();
    }

    private static String string(JsonObject object, String key) {
        return StubServer.string(object, key);
    }

    private static JsonObject sync(StubServer.Request request, String type, String latitude, String longitude, List<Pass> passes) {
        PassesState state = passes(request);
        JsonArray list = new JsonArray();
        for (Pass pass : passes) {
            list.add(state.json(pass));
        }
        JsonObject location = latitude == null || longitude == null ? null
                : StubServer.object("latitude", Double.parseDouble(latitude), "longitude", Double.parseDouble(longitude));
        return StubServer.object(
                "transferId", request.state().nextId(),
                "transferType", type,
                "transferLocation", location,
                "transferResult", StubServer.object("numberOfPassesReleased", passes.size(), "passes", list));
    }
}
