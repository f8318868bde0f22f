/*
 * Stands in for the backend's data stores: what the stub server (StubServer) knows, held in
 * memory. A test seeds and inspects it through these methods.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stub server's state: agencies, riders, paratransit customers, tokens, app features and
 * business rules, plus a slot per route area for state of its own ({@link #area(Class)}). Its
 * methods are synchronized; the records it hands out are live (a test may change their fields).
 */
public final class State {

    /** The app's own agency (its build's agency value). */
    public static final String AGENCY = "us_va_jaunt";

    /**
     * An agency of the directory. {@code minVersion} is the lowest Android rider app version it
     * supports.
     */
    public static final class Agency {
        public int id;
        public String abbreviation;
        public String name;
        public String state;
        public String country;
        public String timeZone;
        public String minVersion;
        public boolean demoMode;
        public List<String> apps;
        public double latitude;
        public double longitude;
    }

    /**
     * A rider account. {@code rmid} is the linked paratransit customer's id, 0 when none;
     * {@code validationCode} the last e-mail validation code issued, null once used.
     */
    public static final class Rider {
        public int id;
        public String agency;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String phone;
        public String dateOfBirth;
        public Boolean adaEligible;
        public boolean emailValidated;
        public boolean phantom;
        public int rmid;
        public String validationCode;
    }

    /**
     * A paratransit customer the agency knows: its RM id, the customer id the agency gives the
     * rider, and the rider's birth year.
     */
    public static final class ParaCustomer {
        public int rmid;
        public String internalCustomerId;
        public int birthYear;
    }

    private final Random mRandom = new Random();
    private int mNextId = 1000;
    private long mTokenLifetimeSeconds = 3600;
    private final Map<String, Agency> mAgencies = new LinkedHashMap<>();
    private final Map<Integer, Rider> mRiders = new LinkedHashMap<>();
    private final Map<Integer, ParaCustomer> mParaCustomers = new LinkedHashMap<>();
    private final Map<String, Integer> mAccessTokens = new HashMap<>();
    private final Map<String, Integer> mRefreshTokens = new HashMap<>();
    private final Map<String, Boolean> mFeatures = new LinkedHashMap<>();
    private final Map<String, JsonObject> mRules = new LinkedHashMap<>();
    private final List<String> mPasswordResets = new ArrayList<>();
    private final List<String> mRequests = new ArrayList<>();
    private final Map<Class<?>, Object> mAreas = new HashMap<>();

    State() {
        addAgency(1, AGENCY, "JAUNT", "VA", "America/New_York", false, 38.0293, -78.4767);
        addAgency(2, "us_va_demo", "Demo Transit", "VA", "America/New_York", true, 37.5407, -77.4360);
        addParaCustomer(501, "100234", 1960);
        for (String feature : new String[]{"guestsEnabled", "modBookingEnabled", "modFavouritesEnabled",
                "modMyTripsEnabled", "modSignupEnabled", "modStopsNearbyEnabled", "paraBookingEnabled",
                "paraSignupEnabled", "payBalanceEnabled", "payReservedEnabled", "payWalletEnabled",
                "planningEnabled", "poweredByLogoEnabled", "settingsAboutEnabled", "settingsContactEnabled",
                "settingsFeedbackEnabled", "settingsPrivacyEnabled", "settingsTermsEnabled",
                "settingsAdaEnabled", "settingsDobEnabled", "transferPassEnabled"}) {
            mFeatures.put(feature, true);
        }
        addDefaultRules();
    }

    private void addAgency(int id, String abbreviation, String name, String state, String timeZone,
                           boolean demoMode, double latitude, double longitude) {
        Agency agency = new Agency();
        agency.id = id;
        agency.abbreviation = abbreviation;
        agency.name = name;
        agency.state = state;
        agency.country = "US";
        agency.timeZone = timeZone;
        agency.minVersion = "2.0.0";
        agency.demoMode = demoMode;
        agency.apps = new ArrayList<>(Arrays.asList("amble", "paydriver"));
        agency.latitude = latitude;
        agency.longitude = longitude;
        mAgencies.put(abbreviation, agency);
    }

    private void addDefaultRules() {
        JsonArray wholeWeek = new JsonArray();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            wholeWeek.add(StubServer.object("day", day, "start", "00:00", "end", "23:59"));
        }
        putRule("BOOKABLE-HOURS", "booking", StubServer.object("bookableHours", wholeWeek));
        putRule("OPERATING-HOURS", "booking", StubServer.object("operatingHours", wholeWeek.deepCopy()));
        putRule("SAME-DAY-BOOKING", "booking", StubServer.object("sameDayBooking", true));
        putRule("MIN-DAYS-BOOKING", "booking", StubServer.object("minDaysBooking", 0));
        putRule("BOOKABLE-DATE-RANGE", "booking", StubServer.object("dateRange", 7));
        putRule("MINUTE-INTERVAL", "booking", StubServer.object("minuteInterval", 5));
        putRule("MAX-NUMBER-ATTENDANTS", "booking", StubServer.object("maxAttendants", 1));
        putRule("MAX-NUMBER-GUESTS", "booking", StubServer.object("maxGuests", 2));
        putRule("GUESTS-ALLOWED", "booking", StubServer.object("guestsAllowed", true));
        putRule("MODIFY-ATTENDANT-MOB-TYPE", "booking", StubServer.object("modifyAttendantMobilityType", true));
        putRule("MODIFY-GUEST-MOB-TYPE", "booking", StubServer.object("modifyGuestMobilityType", true));
        putRule("DEFAULT-GUEST-MOBILITY-TYPE", "booking", StubServer.object("defaultGuestMobilityType", "AMB"));
        putRule("DEFAULT-ATTENDANT-MOBILITY-TYPE", "booking", StubServer.object("defaultAttendantMobilityType", "AMB"));
        putRule("REGISTRATION-FIELDS", "booking", StubServer.object("registrationFields", Arrays.asList("CID", "BY")));
        putRule("JOURNEY-BOOKING-TIME-CONSTRAINT", "booking",
                StubServer.object("journeyBookingTimingConstraints", Arrays.asList("PICKUP", "DROPOFF")));
        putRule("ALLOW-TRIP-BOOKING", "mod_booking", StubServer.object("allowTripBooking", true));
        putRule("MIN-BOOK-PICKUP-PERIOD", "mod_booking", StubServer.object("minPickupBookingInSeconds", 900,
                "minHoursPickupBooking", 0, "minDaysPickupBooking", 0));
        putRule("MAX-BOOK-PICKUP-PERIOD", "mod_booking", StubServer.object("maxPickupBookingInSeconds", 604800));
        putRule("MIN-BOOK-DROPOFF-PERIOD", "mod_booking", StubServer.object("minHoursDropOffBooking", 1));
        putRule("MAX-NUMBER-PEOPLE", "mod_booking", StubServer.object("maxPeopleBooking", 4));
        putRule("RESERVATION-FEEDER-ON", "mod_booking", StubServer.object("feederOn", false));
        putRule("SERVICE-MODELS-MAP", "mod_booking", StubServer.object("serviceModels", Arrays.asList("CURB_2_CURB", "CURB_2_HUB")));
        putRule("MAX-WALK-DOOR-METERS", "mod_booking", StubServer.object("maxWalkDoorMeters", 150));
        putRule("RESERVATION-PAYMENT-ON", "mod_payment", StubServer.object("reservationPaymentOn", true));
        putRule("PAYMENT-TYPES", "mod_payment", StubServer.object("paymentTypes", Arrays.asList("Cash", "Credit Card")));
        putRule("RIDER_REFUND-VALUE-PERCENTAGE", "mod_payment", StubServer.object("riderRefundPercent", 100));
        putRule("TNC_PROVIDER", "mod_tnc", StubServer.object("tncProvider", "ADS"));
        putRule("PAYMENT-PROCESSING-MODE", "payment_processing", StubServer.object("mode", "sync"));
        putRule("DEFAULT-COORDINATES-ZOOM", "mod_mapping", StubServer.object("zoomLevel", 14,
                "defaultLatitude", 38.0293, "defaultLongitude", -78.4767));
        putRule("DEFAULT-SERVICE-AREA-BOX", "mod_mapping", StubServer.object("minimumLatitude", 37.7,
                "minimumLongitude", -78.9, "maximumLatitude", 38.4, "maximumLongitude", -78.0));
        putRule("MAX-NUMBER-TICKETS-PURCHASE", "mobile_ticketing", StubServer.object("maxNumberTicketsToPurchase", 10));
        putRule("MAX-NUMBER-ACTIVATED-TICKETS", "mobile_ticketing", StubServer.object("maxNumberActivatedTickets", 3));
        putRule("PAY-MAX-SAVED-CREDIT-CARDS", "pay_balances", StubServer.object("maxSavedCreditCards", 3));
        putRule("PAY_ENABLE_RESERVED_BALANCES", "pay_balances", StubServer.object("payEnableReservedBalances", true));
        putRule("ENFORCE_RMPAY_BALANCE", "pay_balances", StubServer.object("enforceRmpayBalance", true));
        putRule("MINIMUM_RMPAY_AVAILABLE_BALANCE", "pay_balances", StubServer.object("minimumRmpayAvailableBalance", 500));
        putRule("AGENCY-PHONE-NUMBER", "customisation", StubServer.object("agencyPhoneNumber", "+1-434-555-0100"));
    }

    //region Agencies

    /**
     * @return the agency by abbreviation, or by its numeric id given as text; null when unknown
     */
    public synchronized Agency agency(String abbreviationOrId) {
        Agency agency = mAgencies.get(abbreviationOrId);
        if (agency == null) {
            for (Agency candidate : mAgencies.values()) {
                if (String.valueOf(candidate.id).equals(abbreviationOrId)) {
                    return candidate;
                }
            }
        }
        return agency;
    }

    public synchronized List<Agency> agencies() {
        return new ArrayList<>(mAgencies.values());
    }

    //endregion

    //region Riders

    public synchronized int nextId() {
        return mNextId++;
    }

    /**
     * Adds a rider of the app's agency whose e-mail is already validated.
     */
    public synchronized Rider addRider(String email, String password) {
        Rider rider = newRider(AGENCY, email, password);
        rider.emailValidated = true;
        return rider;
    }

    /**
     * Adds a rider with an unvalidated e-mail (as signing up does).
     */
    synchronized Rider newRider(String agency, String email, String password) {
        Rider rider = new Rider();
        rider.id = nextId();
        rider.agency = agency;
        rider.email = email;
        rider.password = password;
        mRiders.put(rider.id, rider);
        return rider;
    }

    public synchronized Rider rider(int id) {
        return mRiders.get(id);
    }

    /**
     * @return the rider with this e-mail (compared ignoring case), or null
     */
    public synchronized Rider rider(String email) {
        for (Rider rider : mRiders.values()) {
            if (rider.email != null && rider.email.equalsIgnoreCase(email)) {
                return rider;
            }
        }
        return null;
    }

    public synchronized List<Rider> riders() {
        return new ArrayList<>(mRiders.values());
    }

    /**
     * Issues a new six-digit e-mail validation code for the rider.
     */
    synchronized String issueValidationCode(Rider rider) {
        rider.validationCode = String.format("%06d", mRandom.nextInt(1000000));
        return rider.validationCode;
    }

    /**
     * @return the last validation code issued to the rider with this e-mail and not yet used
     */
    public synchronized String validationCode(String email) {
        Rider rider = rider(email);
        return rider == null ? null : rider.validationCode;
    }

    synchronized void requestPasswordReset(String email) {
        mPasswordResets.add(email);
    }

    /**
     * @return the e-mail addresses a password reset was sent to, oldest first
     */
    public synchronized List<String> passwordResets() {
        return new ArrayList<>(mPasswordResets);
    }

    //endregion

    //region Paratransit customers

    public synchronized ParaCustomer addParaCustomer(int rmid, String internalCustomerId, int birthYear) {
        ParaCustomer customer = new ParaCustomer();
        customer.rmid = rmid;
        customer.internalCustomerId = internalCustomerId;
        customer.birthYear = birthYear;
        mParaCustomers.put(rmid, customer);
        return customer;
    }

    public synchronized ParaCustomer paraCustomer(int rmid) {
        return mParaCustomers.get(rmid);
    }

    /**
     * @return the customer with this agency customer id, or null
     */
    public synchronized ParaCustomer paraCustomerByInternalId(String internalCustomerId) {
        for (ParaCustomer customer : mParaCustomers.values()) {
            if (customer.internalCustomerId.equals(internalCustomerId)) {
                return customer;
            }
        }
        return null;
    }

    /**
     * @return the rider linked to this paratransit customer, or null
     */
    public synchronized Rider riderWithRmid(int rmid) {
        for (Rider rider : mRiders.values()) {
            if (rider.rmid == rmid) {
                return rider;
            }
        }
        return null;
    }

    //endregion

    //region Tokens

    /**
     * Sets how long tokens minted from now on stay valid.
     */
    public synchronized void setTokenLifetimeSeconds(long seconds) {
        mTokenLifetimeSeconds = seconds;
    }

    public synchronized long tokenLifetimeSeconds() {
        return mTokenLifetimeSeconds;
    }

    /**
     * Makes every access token minted so far unknown (refresh tokens stay valid).
     */
    public synchronized void revokeTokens() {
        mAccessTokens.clear();
    }

    /**
     * Mints a JWT for the rider as they are now: an unsigned {@code header.payload.} token whose
     * payload holds user_id, type ("rider" or "phantom"), agency_id, email, email_validated, rmid
     * and exp (seconds).
     */
    public synchronized String mintToken(Rider rider) {
        Agency agency = mAgencies.get(rider.agency);
        JsonObject payload = StubServer.object(
                "user_id", rider.id,
                "type", rider.phantom ? "phantom" : "rider",
                "agency_id", agency != null ? agency.id : 0,
                "email", rider.email,
                "email_validated", rider.emailValidated,
                "rmid", rider.rmid,
                "iat", System.currentTimeMillis() / 1000,
                "exp", System.currentTimeMillis() / 1000 + mTokenLifetimeSeconds);
        String token = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(payload.toString()) + ".";
        mAccessTokens.put(token, rider.id);
        return token;
    }

    /**
     * @return a new refresh token for the rider
     */
    synchronized String mintRefreshToken(Rider rider) {
        String token = UUID.randomUUID().toString();
        mRefreshTokens.put(token, rider.id);
        return token;
    }

    /**
     * @return the rider of a token this server minted that has not expired, or null
     */
    public synchronized Rider riderForToken(String token) {
        Integer riderId = token == null ? null : mAccessTokens.get(token);
        if (riderId == null) {
            return null;
        }
        String payload = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
        long expires = StubServer.GSON.fromJson(payload, JsonObject.class).get("exp").getAsLong();
        return expires * 1000L > System.currentTimeMillis() ? mRiders.get(riderId) : null;
    }

    synchronized Rider riderForRefreshToken(String refreshToken) {
        Integer riderId = refreshToken == null ? null : mRefreshTokens.get(refreshToken);
        return riderId == null ? null : mRiders.get(riderId);
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    //endregion

    //region Features and rules

    public synchronized void setFeature(String name, boolean enabled) {
        mFeatures.put(name, enabled);
    }

    public synchronized boolean feature(String name) {
        return Boolean.TRUE.equals(mFeatures.get(name));
    }

    /**
     * @return the features as the server sends them: [{"name": .., "enabled": ..}, ...]
     */
    synchronized JsonArray featuresJson() {
        JsonArray features = new JsonArray();
        for (Map.Entry<String, Boolean> feature : mFeatures.entrySet()) {
            features.add(StubServer.object("name", feature.getKey(), "enabled", feature.getValue()));
        }
        return features;
    }

    /**
     * Adds or replaces a business rule.
     *
     * @param category one of the rule categories the app asks for, e.g. "mod_booking"
     * @param value    the rule's properties, e.g. {"maxGuests": 2}
     */
    public synchronized void putRule(String name, String category, JsonObject value) {
        mRules.put(name, StubServer.object("name", name, "category", category, "value", value));
    }

    /**
     * @return the live properties of the rule (change them to change the rule), or null
     */
    public synchronized JsonObject rule(String name) {
        JsonObject rule = mRules.get(name);
        return rule == null ? null : rule.getAsJsonObject("value");
    }

    public synchronized void removeRule(String name) {
        mRules.remove(name);
    }

    /**
     * @return the rules of these categories (all when none is given) as the server sends them:
     * [{"name": .., "category": .., "value": {..}}, ...]
     */
    synchronized JsonArray rulesJson(List<String> categories) {
        JsonArray rules = new JsonArray();
        for (JsonObject rule : mRules.values()) {
            if (categories.isEmpty() || categories.contains(rule.get("category").getAsString())) {
                rules.add(rule.deepCopy());
            }
        }
        return rules;
    }

    //endregion

    //region Requests and areas

    synchronized void logRequest(String request) {
        mRequests.add(request);
    }

    /**
     * @return every request received, oldest first, as "METHOD /path?query"
     */
    public synchronized List<String> requests() {
        return new ArrayList<>(mRequests);
    }

    /**
     * @return the state object of a route area (made with its no-argument constructor on first
     * use), so an area keeps its state in a class of its own
     */
    public synchronized <T> T area(Class<T> type) {
        Object area = mAreas.get(type);
        if (area == null) {
            try {
                area = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + type, e);
            }
            mAreas.put(type, area);
        }
        return type.cast(area);
    }

    //endregion
}
