/*
 * Stands in for the profile service's linked places: the rider's favourite journeys, each an
 * origin place linked to a destination place.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;
import com.quatelin.stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GET profile/api/v1/linkedPlace?user_id&per_page&page&sort_field=created&sort_order answers one
 * page of the rider's favourites as places: the origin {"id", "destination_id", "active", "alias",
 * "latitude", "longitude"} followed by its destination (no destination_id); per_page counts
 * favourites. POST {"origin", "destination"} adds an active favourite and answers 201 with both
 * places and their new ids. PATCH {"origin": {"id", "destination_id"}, "active"} turns one on or
 * off (204).
 */
public final class FavouriteRoutes {

    private FavouriteRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "profile/api/v1/linkedPlace", request -> {
            State.Rider rider = AuthRoutes.ownRider(request, Integer.parseInt(request.query("user_id")));
            int perPage = Math.max(1, Integer.parseInt(request.query("per_page")));
            int page = Math.max(1, Integer.parseInt(request.query("page")));
            List<Favourites.Favourite> favourites = request.state().area(Favourites.class).of(rider.id);
            if (!"asc".equalsIgnoreCase(request.query("sort_order"))) {
                Collections.reverse(favourites);
            }
            JsonArray places = new JsonArray();
            for (Favourites.Favourite favourite : favourites.subList(Math.min(favourites.size(), (page - 1) * perPage),
                    Math.min(favourites.size(), page * perPage))) {
                places.add(json(favourite.origin, favourite.destination.id, favourite.active));
                places.add(json(favourite.destination, null, favourite.active));
            }
            return places;
        });
        server.route("POST", "profile/api/v1/linkedPlace", request -> {
            State.Rider rider = request.rider();
            JsonObject body = request.jsonObject();
            if (!body.has("origin") || !body.get("origin").isJsonObject()
                    || !body.has("destination") || !body.get("destination").isJsonObject()) {
                throw new HttpError(400, "origin and destination are required");
            }
            Favourites.Favourite favourite = request.state().area(Favourites.class).add(rider.id,
                    place(body.getAsJsonObject("origin")), place(body.getAsJsonObject("destination")));
            return new Reply(201, StubServer.object(
                    "origin", json(favourite.origin, favourite.destination.id, true),
                    "destination", json(favourite.destination, null, true)));
        });
        server.route("PATCH", "profile/api/v1/linkedPlace", request -> {
            State.Rider rider = request.rider();
            JsonObject body = request.jsonObject();
            JsonObject origin = body.has("origin") && body.get("origin").isJsonObject() ? body.getAsJsonObject("origin") : new JsonObject();
            Integer id = StubServer.integer(origin, "id");
            if (id == null || !body.has("active")) {
                throw new HttpError(400, "origin.id and active are required");
            }
            if (!request.state().area(Favourites.class).setActive(rider.id, id, body.get("active").getAsBoolean())) {
                throw new HttpError(404, "No favourite " + id);
            }
            return new Reply(204, null);
        });
    }

    private static Favourites.Place place(JsonObject json) {
        String alias = StubServer.string(json, "alias");
        if (alias == null || !json.has("latitude") || !json.has("longitude")) {
            throw new HttpError(422, "A place needs alias, latitude and longitude");
        }
        return new Favourites.Place(alias, json.get("latitude").getAsString(), json.get("longitude").getAsString());
    }

    private static JsonObject json(Favourites.Place place, Long destinationId, boolean active) {
        return StubServer.object("id", place.id, "destination_id", destinationId, "active", active,
                "alias", place.alias, "latitude", place.latitude, "longitude", place.longitude);
    }

    /**
     * The riders' favourite journeys, oldest first.
     */
    public static final class Favourites {

        /** A place of a favourite; coordinates as the app sends them (text). */
        public static final class Place {
            public long id;
            public final String alias;
            public final String latitude;
            public final String longitude;

            public Place(String alias, String latitude, String longitude) {
                this.alias = alias;
                this.latitude = latitude;
                this.longitude = longitude;
            }
        }

        public static final class Favourite {
            public int userId;
            public Place origin;
            public Place destination;
            public boolean active = true;
        }

        private final List<Favourite> mFavourites = new ArrayList<>();
        private long mNextId = 501;

        /** Adds an active favourite; its places get new ids. */
        public synchronized Favourite add(int userId, Place origin, Place destination) {
            Favourite favourite = new Favourite();
            favourite.userId = userId;
            favourite.origin = origin;
            favourite.destination = destination;
            origin.id = mNextId++;
            destination.id = mNextId++;
            mFavourites.add(favourite);
            return favourite;
        }

        /** The rider's favourites, oldest first. */
        public synchronized List<Favourite> of(int userId) {
            List<Favourite> favourites = new ArrayList<>();
            for (Favourite favourite : mFavourites) {
                if (favourite.userId == userId) {
                    favourites.add(favourite);
                }
            }
            return favourites;
        }

        /**
         * @return false when the rider has no favourite with this origin id
         */
        synchronized boolean setActive(int userId, long originId, boolean active) {
            for (Favourite favourite : mFavourites) {
                if (favourite.userId == userId && favourite.origin.id == originId) {
                    favourite.active = active;
                    return true;
                }
            }
            return false;
        }
    }
}
