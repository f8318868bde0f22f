/*
 * Stands in for the mobile ticketing service's and the product catalog's data stores: the pass
 * products on sale and every rider's passes, held in memory (see PassRoutes).
 */
package com.quatelin.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The passes area of the stub server: the product catalog, the passes (created unpaid, listed once
 * paid), pass groups, pending owner transfers and the passes waiting for a rider's next sync.
 * Pass times are agency local times, as the app reads them. A test seeds passes with
 * {@link #addPass}; an approved charge of a bought pass marks it paid with {@link #markPaid}.
 */
public final class PassesState {

    /** Pass times as the app's Gson reads them: agency local time without zone. */
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    /** The format the app parses a transfer's expiry with. */
    static final DateTimeFormatter TRANSFER_EXPIRY_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** How long a claim code stays valid. */
    static final long TRANSFER_HOURS = 24;

    public static final String AVAILABLE = "AVAILABLE";
    public static final String ACTIVE = "ACTIVE";
    public static final String GRACE = "GRACE";
    public static final String LOCKED = "LOCKED";
    public static final String EXPIRED = "EXPIRED";

    /**
     * A pass. {@code activationEnd} includes the grace period, which starts at {@code graceStart};
     * {@code paid} is false from creation until its purchase is paid.
     */
    public static final class Pass {
        public int id;
        public int userId;
        public String sku;
        public String serialNumber;
        public String state;
        public boolean paid;
        public LocalDateTime created;
        public LocalDateTime updated;
        public LocalDateTime validityStart;
        public LocalDateTime validityEnd;
        public LocalDateTime activationStart;
        public LocalDateTime activationEnd;
        public LocalDateTime graceStart;
        public LocalDateTime lockedStart;
        public LocalDateTime lockedEnd;
        public String lockedReason;
        public boolean transferable = true;
        public boolean transferred;
        public String transferUuid;
        public LocalDateTime transferExpires;

        /**
         * Brings the state up to the given time: an activated pass goes to GRACE and then EXPIRED,
         * an unused one expires at the end of its validity.
         */
        void evaluate(LocalDateTime now) {
            if ((ACTIVE.equals(state) || GRACE.equals(state)) && activationEnd != null) {
                if (!now.isBefore(activationEnd)) {
                    state = EXPIRED;
                } else if (graceStart != null && !now.isBefore(graceStart)) {
                    state = GRACE;
                }
            } else if (AVAILABLE.equals(state) && validityEnd != null && !now.isBefore(validityEnd)) {
                state = EXPIRED;
            }
        }

        /**
         * @return when the pass stops being usable: the end of its activation, else of its validity
         */
        LocalDateTime end() {
            return activationEnd != null ? activationEnd : validityEnd;
        }
    }

    private final Map<String, JsonObject> mProducts = new LinkedHashMap<>();
    private final Map<Integer, Pass> mPasses = new LinkedHashMap<>();
    private final List<JsonObject> mGroups = new ArrayList<>();
    private final Map<Integer, List<Integer>> mPendingSync = new LinkedHashMap<>();
    private int mNextId = 5000;
    private LocalDateTime mLastCreated;

    public PassesState() {
        putProduct("JAUNT-RIDE-FULL", "One Ride", "Full Fare", "full_fare", null, 2.00, "HOUR", 2, "MINUTE", 15);
        putProduct("JAUNT-RIDE-REDUCED", "One Ride", "Reduced Fare", "reduced_fare", null, 1.00, "HOUR", 2, "MINUTE", 15);
        putProduct("JAUNT-DAY-FULL", "Day Pass", "Full Fare", "full_fare", null, 5.00, "DAY", 1, "MINUTE", 0);
        putProduct("JAUNT-DAY-REDUCED", "Day Pass", "Reduced Fare", "reduced_fare", null, 2.50, "DAY", 1, "MINUTE", 0);
        putProduct("JAUNT-CITY-DAY", "City Day Pass", "Full Fare", "full_fare", "City", 4.00, "DAY", 1, "MINUTE", 0);
    }

    /**
     * @return the current agency local time of the rider's agency
     */
    public static LocalDateTime now(State state, State.Rider rider) {
        return LocalDateTime.now(ZoneId.of(state.agency(rider.agency).timeZone));
    }

    //region Catalog

    /**
     * Adds or replaces a product of the catalog.
     */
    public synchronized void putProduct(String sku, String passType, String fareTypeName, String fareType, String zone,
                                        double price, String activationUnit, long activationAmount,
                                        String graceUnit, long graceAmount) {
        JsonObject attributes = StubServer.object(
                "name", passType + " " + fareTypeName,
                "pass_type_name", passType,
                "fare_type_name", fareTypeName,
                "fare_type", fareType,
                "zone", zone,
                "price", StubServer.object("amount", price, "currency", "USD"),
                "activation_duration", StubServer.object("unit", activationUnit, "amount", activationAmount),
                "activation_grace_duration", StubServer.object("unit", graceUnit, "amount", graceAmount),
                "release_allowance", 1,
                "expire_on_release", false);
        mProducts.put(sku, StubServer.object("identifier", sku, "family", "passes", "parent", null, "attributes", attributes));
    }

    public synchronized JsonObject product(String sku) {
        return mProducts.get(sku);
    }

    public synchronized List<JsonObject> products() {
        return new ArrayList<>(mProducts.values());
    }

    //endregion

    //region Passes

    /**
     * Creates unpaid AVAILABLE passes of the product, valid for a year from now.
     *
     * @throws StubServer.HttpError 404 for a sku the catalog lacks
     */
    synchronized List<Pass> create(int userId, String sku, int quantity, LocalDateTime now) {
        if (!mProducts.containsKey(sku)) {
            throw new StubServer.HttpError(404, "No product " + sku);
        }
        List<Pass> created = new ArrayList<>();
        for (int i = 0; i < quantity; i++) {
            Pass pass = new Pass();
            pass.id = mNextId++;
            pass.userId = userId;
            pass.sku = sku;
            pass.serialNumber = String.format("%010d", pass.id * 7919L);
            pass.state = AVAILABLE;
            // Distinct creation times (whole seconds, as sent) keep the app's sort by creation
            // in purchase order.
            pass.created = now.withNano(0);
            if (mLastCreated != null && !pass.created.isAfter(mLastCreated)) {
                pass.created = mLastCreated.plusSeconds(1);
            }
            mLastCreated = pass.created;
            pass.updated = pass.created;
            pass.validityStart = now;
            pass.validityEnd = now.plusYears(1);
            mPasses.put(pass.id, pass);
            created.add(pass);
        }
        return created;
    }

    /**
     * Adds a paid AVAILABLE pass of the product for the rider (as a purchase does once paid).
     */
    public synchronized Pass addPass(State state, State.Rider rider, String sku) {
        Pass pass = create(rider.id, sku, 1, now(state, rider)).get(0);
        pass.paid = true;
        return pass;
    }

    /**
     * Marks a pass bought but not yet paid as paid, so it is listed from now on.
     *
     * @return false when there is no such unpaid pass
     */
    synchronized boolean markPaid(long passId) {
        Pass pass = mPasses.get((int) passId);
        if (pass == null || pass.paid) {
            return false;
        }
        pass.paid = true;
        return true;
    }

    public synchronized Pass pass(int id) {
        return mPasses.get(id);
    }

    /**
     * @return every pass, paid or not, oldest first
     */
    public synchronized List<Pass> all() {
        return new ArrayList<>(mPasses.values());
    }

    /**
     * @return the user's paid passes, their states brought up to now, oldest first
     */
    public synchronized List<Pass> passes(int userId, LocalDateTime now) {
        List<Pass> passes = new ArrayList<>();
        for (Pass pass : mPasses.values()) {
            if (pass.userId == userId && pass.paid) {
                pass.evaluate(now);
                passes.add(pass);
            }
        }
        return passes;
    }

    /**
     * Activates the pass from the given start: it stays ACTIVE for the product's activation
     * duration (a DAY ends at midnight), then in GRACE for the grace duration.
     */
    public synchronized void activate(Pass pass, LocalDateTime start, LocalDateTime now) {
        JsonObject attributes = mProducts.get(pass.sku).getAsJsonObject("attributes");
        pass.activationStart = start;
        pass.graceStart = plus(start, attributes.getAsJsonObject("activation_duration"));
        pass.activationEnd = plus(pass.graceStart, attributes.getAsJsonObject("activation_grace_duration"));
        pass.state = ACTIVE;
        pass.updated = now;
        pass.evaluate(now);
    }

    private static LocalDateTime plus(LocalDateTime time, JsonObject duration) {
        long amount = duration.get("amount").getAsLong();
        switch (duration.get("unit").getAsString()) {
            case "SECOND":
                return time.plusSeconds(amount);
            case "MINUTE":
                return time.plusMinutes(amount);
            case "HOUR":
                return time.plusHours(amount);
            case "DAY":
                return time.plusDays(amount).toLocalDate().atStartOfDay();
            case "WEEK":
                return time.plusWeeks(amount);
            case "MONTH":
                return time.plusMonths(amount);
            case "YEAR":
                return time.plusYears(amount);
            default:
                return time;
        }
    }

    /**
     * Records a group of passes used together.
     */
    synchronized JsonObject addGroup(String createdOnDevice, List<Integer> passIds) {
        JsonObject group = StubServer.object("id", mNextId++, "timeCreatedOnDevice", createdOnDevice, "passes", passIds);
        mGroups.add(group);
        return group;
    }

    /**
     * @return the pass groups recorded, oldest first
     */
    public synchronized List<JsonObject> groups() {
        return new ArrayList<>(mGroups);
    }

    //endregion

    //region Transfers

    /**
     * Gives the pass a new claim code valid for {@value #TRANSFER_HOURS} hours.
     */
    public synchronized void initiateTransfer(Pass pass, LocalDateTime now) {
        pass.transferUuid = UUID.randomUUID().toString();
        pass.transferExpires = now.plusHours(TRANSFER_HOURS);
        pass.updated = now;
    }

    /**
     * @return the pass whose claim code this is and has not expired, or null
     */
    public synchronized Pass passForTransfer(String uuid, LocalDateTime now) {
        for (Pass pass : mPasses.values()) {
            if (uuid != null && uuid.equals(pass.transferUuid) && now.isBefore(pass.transferExpires)) {
                return pass;
            }
        }
        return null;
    }

    /**
     * Gives the pass to the user (who may already hold it), who receives it on their next sync.
     */
    synchronized void moveTo(Pass pass, int userId, LocalDateTime now) {
        pass.userId = userId;
        pass.transferUuid = null;
        pass.transferExpires = null;
        pass.updated = now;
        mPendingSync.computeIfAbsent(userId, k -> new ArrayList<>()).add(pass.id);
    }

    /**
     * @return the passes moved to the user since their last sync (which this is), still theirs
     */
    synchronized List<Pass> takePendingSync(int userId, LocalDateTime now) {
        List<Pass> passes = new ArrayList<>();
        List<Integer> ids = mPendingSync.remove(userId);
        if (ids != null) {
            for (int id : ids) {
                Pass pass = mPasses.get(id);
                if (pass != null && pass.userId == userId) {
                    pass.evaluate(now);
                    passes.add(pass);
                }
            }
        }
        return passes;
    }

    //endregion

    /**
     * @return the pass as the app reads it, with its product and transfer state
     */
    synchronized JsonObject json(Pass pass) {
        JsonObject attributes = StubServer.object(
                "id", pass.id,
                "pass_id", pass.id,
                "validity_start", format(pass.validityStart),
                "validity_end", format(pass.validityEnd),
                "activation_start", format(pass.activationStart),
                "activation_end", format(pass.activationEnd),
                "grace_start", format(pass.graceStart),
                "grace_end", format(pass.activationEnd),
                "created", format(pass.created),
                "updated", format(pass.updated),
                "locked_start", format(pass.lockedStart),
                "locked_end", format(pass.lockedEnd),
                "locked_reason", pass.lockedReason);
        JsonObject transfer = StubServer.object(
                "transferable", pass.transferable,
                "transferred", pass.transferred,
                "active_transfer_uuid", pass.transferUuid,
                "active_transfer_uuid_expires", format(pass.transferExpires));
        JsonObject product = mProducts.get(pass.sku);
        return StubServer.object(
                "id", pass.id,
                "user_id", pass.userId,
                "sku", pass.sku,
                "serial_number", pass.serialNumber,
                "state", pass.state,
                "created", format(pass.created),
                "updated", format(pass.updated),
                "attributes", attributes,
                "product", product == null ? null : product.deepCopy(),
                "owner_transfer", transfer);
    }

    static String format(LocalDateTime time) {
        return time == null ? null : TIME_FORMAT.format(time);
    }
}
