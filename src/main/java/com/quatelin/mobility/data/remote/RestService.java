/*
 * Declares the Retrofit endpoints the app calls on the rider backend, grouped by backend service:
 * auth, reservations, fares, region and service zones, profile, passes, payments, para rider data
 * and attributes. Each method binds one HTTP verb to a path resolved against the Retrofit base
 * URL, with path prefixes built from the string constants at the top. Most methods return a Call
 * that the caller executes or enqueues; a few return an RxJava Observable, mostly wrapping a
 * Response so status and body can be read together. Retrofit leaves out a query parameter or
 * header whose argument is null, so optional filters are passed as null.
 */
package com.quatelin.mobility.data.remote;

import com.google.gson.JsonElement;
import com.quatelin.mobility.data.model.Balance;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.ModelResponse;
import com.quatelin.mobility.data.model.ParaCustomer;
import com.quatelin.mobility.data.model.PasswordUpdate;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.ProfileUpdate;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.SignupBody;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.Topups;
import com.quatelin.mobility.data.model.VehicleLocation;
import com.quatelin.mobility.data.model.attribute.AttributeRelationsUpdate;
import com.quatelin.mobility.data.model.attribute.SeatAttributeRelationsCreate;
import com.quatelin.mobility.data.model.catalog.Products;
import com.quatelin.mobility.data.model.geojson.GeoJsonCancelObject;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.journey.Directions;
import com.quatelin.mobility.data.model.messaging.FirebaseUsersUpdateForm;
import com.quatelin.mobility.data.model.parabooking.Address;
import com.quatelin.mobility.data.model.parabooking.Journey;
import com.quatelin.mobility.data.model.parabooking.MobilityType;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassCreate;
import com.quatelin.mobility.data.model.passes.PassSync;
import com.quatelin.mobility.data.model.passes.PassUpdate;
import com.quatelin.mobility.data.model.passes.PassesGroup;
import com.quatelin.mobility.data.model.payment.PaymentActionUpdateForm;
import com.quatelin.mobility.data.model.payment.PurchaseModel;
import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.data.model.payment.StoreCard;
import com.quatelin.mobility.data.model.payment.response.PaymentResponse;
import com.quatelin.mobility.data.model.reservation.Itinerary;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.ReservationCreate;
import com.quatelin.mobility.data.model.reservation.ReservationSummary;
import com.quatelin.mobility.data.model.reservation.ReservationUpdateForm;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.services.HubsResponse;
import com.quatelin.mobility.data.model.services.RulesResponse;
import com.quatelin.mobility.data.model.services.ServicesResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Requests perform a REST-ful operation on the rider service.
 */
public interface RestService {
    /**
     * Paths here are relative to the base URL. SIGNUP is only a service prefix, while
     * SIGNUP_GENERIC and SIGNUP_PHANTOM are complete endpoint paths.
     */
    String SIGNIN = "auth/api/v5/generic/signin";
    String SIGNUP = "auth/api/";
    String SIGNUP_GENERIC = "auth/api/v5/generic/signup";
    String SIGNUP_PHANTOM = "auth/api/mt/v2/signup/phantom";
    /**
     * RESERVATION already includes its version, so RESERVATION + "payment_actions" becomes
     * "reservation/api/v6/payment_actions"; RESERVATION_VIEW has no version and each endpoint adds
     * its own, as in "reservationview/api/v7/rider_items".
     */
    String RESERVATION = "reservation/api/v6/";
    String RESERVATION_VIEW = "reservationview/";
    String PAYMENT = "payment/api/v4/";
    String PAYMENT_VIEW = "paymentview/api/v1/";
    String BILLING = "billing/";
    String BILLING_VIEW = "billingview/";
    String BALANCE = "balance/";
    String ITINERARY_VIEW = "itineraryview/api/v1/";
    String PASSES = "mobileticket/api/v2/";
    String PASSES_VIEW = "mobileticketview/api/v2/";
    /**
     * Held as a string so it can be passed where a query argument is typed String, such as the
     * limit of getProductCatalog.
     */
    String LIMIT = "100";
    String SERVICES = "services/";
    String ATTRIBUTE = "attribute/api/v2/";
    String MESSAGING = "messaging/api/v1/";
    /**
     * The same "$select" and "$expand" literals are also written directly into some query
     * annotations below, so changing these constants does not change those methods.
     */
    String SELECT_QUERY_PARAM_KEY = "$select";
    String EXPAND_QUERY_PARAM_KEY = "$expand";
    /**
     * Together these form active=true; getServices takes active as a String argument.
     */
    String ACTIVE_QUERY_PARAM_KEY = "active";
    String ACTIVE_QUERY_PARAM_VALUE = "true";
    String HUBS_QUERY_PARAM_VALUE = "hubs";
    String RMXS = "rmxs/";

    //region Geofence API

    String LOCATION_TYPE_PARAM_VALUE = "location_type";
    String STOP_TIMEZONE_PARAM_VALUE = "stop_timezone";
    /**
     * Holds "hubs", the same value as HUBS_QUERY_PARAM_VALUE.
     */
    String PARENT_STATION_PARAM_VALUE = "hubs";
    String STOP_URL_PARAM_VALUE = "stop_url";
    String WHEELCHAIR_BOARDING_PARAM_VALUE = "wheelchair_boarding";
    String STOP_LON_PARAM_VALUE = "stop_lon";
    String STOP_LAT_PARAM_VALUE = "stop_lat";
    String STOP_NAME_PARAM_VALUE = "stop_name";
    String STOP_DESC_PARAM_VALUE = "stop_desc";
    String STOP_CODE_PARAM_VALUE = "stop_code";
    String STOP_ID_PARAM_VALUE = "stop_id";
    String ZONE_ID_PARAM_VALUE = "zone_id";
    //endregion

    //region Service Zone API
    String SERVICE_ZONES_PARAM_VALUE = "service_zones";
    String SERVICE_ID_PARAM_VALUE = "service_id";
    String OPERATING_PERIODS_PARAM_VALUE = "operating_periods";

    /**
     * PASSES_SYNC, PASSES_TRANSFER and PASSES_RELEASE spell out the PASSES prefix instead of
     * concatenating it, so editing PASSES does not move them.
     */
    String FEATURE_SETS = "appfeatures/api/v1/appFeatures";
    String PASSES_SYNC = "mobileticket/api/v2/passes/sync";
    String PASSES_TRANSFER = "mobileticket/api/v2/passes/transfer";
    String PASSES_RELEASE = "mobileticket/api/v2/passes/release";
    /**
     * getRules writes this path as its own literal rather than using the constant, so the two must
     * be kept equal by hand.
     */
    String BUSINESS_RULES = "businessrules/api/v1/rules";
    String FORGOT_PASSWORD = "auth/api/v4/forgotPassword";
    String GTFS = "gtfs/";

    /**
     * Interface fields are implicitly public static final, so these codes are shared constants.
     */
    Integer GENERIC_FAILURE = 0;
    Integer REST_FAILURE = 2;
    //endregion

    //region int-trapeze API

    @GET("int-trapeze/api/v1/atis/nextbus/{stop_id}")
    Observable<Response<JsonElement>> getStopDetails(@Path("stop_id") String stopId);
    //endregion

    //region GTFS API

    @GET(GTFS + "api/v2/stops")
    Call<List<Stop>> getStops(@Query("modhubonly") boolean modhubonly);

    //endregion

    //region Reservation API

    @POST("reservation/api/v6/reservations")
    Call<JsonElement> createReservation(@Body ReservationCreate reservationCreate);

    /**
     * Older v5 rider_items lookup scoped to one reservation; getRiderItems below uses v7 with
     * trip-status, payment and drop-off time window filters.
     */
    @GET(RESERVATION_VIEW + "api/v5/rider_items")
    Call<List<RiderItem>> getRiderItem(@Query("user_id") Integer userId, @Query("reservation_id") Integer reservationId, @Query("sort_field") String sortField, @Query("sort_order") String sortOrder);

    /**
     * Each filter left null is omitted, so for example passing only userId and the sort fields
     * lists all of that user's items.
     */
    @GET(RESERVATION_VIEW + "api/v7/rider_items")
    Call<List<RiderItem>> getRiderItems(@Query("user_id") Integer userId, @Query("trip_status-notequal") String tripStatusNotEqual, @Query("payment_status") String paymentStatus, @Query("sort_field") String sortField, @Query("sort_order") String sortOrder, @Query("dropoff_arrival_time-lt") String dropOffArrivalTimeLt, @Query("dropoff_arrival_time-gt") String dropOffArrivalTimeGt);

    @GET(RESERVATION + "payment_actions")
    Call<List<PaymentAction>> getPaymentActions();

    /**
     * Updates the payment action of one seat inside a reservation, both ids going into the path.
     */
    @PATCH(RESERVATION + "reservations/{reservation_id}/seats/{seat_id}")
    Call<JsonElement> updatePaymentAction(@Path("reservation_id") Integer reservationId, @Path("seat_id") Integer seatId, @Body PaymentActionUpdateForm body);

    /**
     * Paged: per_page sets page size and page picks which page is returned.
     */
    @GET(RESERVATION_VIEW + "api/v2/reservation_trips")
    Call<List<ReservationSummary>> getReservationSummaries(@Query("user_id") Integer user_id, @Query("per_page") Integer pagePerRequest, @Query("page") Integer pageParam);

    /**
     * The v7 details endpoint is mapped to a Reservation, whereas reservationStatus reads the v2
     * record as raw JSON.
     */
    @GET(RESERVATION_VIEW + "api/v7/reservation_details/{reservation_id}")
    Call<Reservation> getReservation(@Path("reservation_id") Integer reservationId);

    @GET(RESERVATION_VIEW + "api/v2/reservations/{reservation_id}")
    Call<JsonElement> reservationStatus(@Path("reservation_id") Integer reservationId);

    /**
     * Rescheduling and cancellation both PATCH a sub-path of the reservation id; cancel sends a
     * GeoJsonCancelObject body.
     */
    @PATCH(RESERVATION + "reservations/{id}/schedule")
    Call<JsonElement> updateReservation(@Path("id") Integer reservationId, @Body ReservationUpdateForm body);

    @PATCH(RESERVATION + "reservations/{id}/cancel")
    Call<JsonElement> cancelReservation(@Path("id") Integer reservationId, @Body GeoJsonCancelObject body);

    //endregion

    //region ModFare API

    @GET("/modfare/api/v1/fares")
    Call<List<Fare>> getFareInfo();

    //endregion

    //region Mobile Fare API

    @GET("mobilefare/api/v1/fares")
    Call<List<Fare>> getFares();

    //endregion

    //region Region API

    @POST("regionview/api/v5/servicezones/search/location")
    Call<ArrayList<Integer>> getServiceZones(@Body GeoJsonObject body);

    /**
     * A leading slash makes Retrofit resolve this from the host root, dropping any path that the
     * base URL carries; the fare info endpoint above does the same.
     */
    @GET("/region/api/v2/vehicle_locations/{vehicle_id}/latest")
    Call<VehicleLocation> getLatestVehicleLocation(@Path("vehicle_id") Integer vehicleId);

    /**
     * Sends the location as a GeoJSON body while service id and paging go in the query string.
     */
    @POST("regionview/api/v5/servicezone_withhubs/stops")
    Call<List<Stop>> getNearestHubs(@Query("service_id") Integer service_id, @Query("per_page") Integer pagePerRequest, @Query("page") Integer pageParam, @Body GeoJsonObject body);

    /**
     * The srid argument chooses the spatial reference of the returned geometry.
     */
    @GET("region/api/v3/service_zones_union")
    Call<JsonElement> getActiveServiceZones(@Query("srid") Integer srid);

    @GET
    Observable<Response<JsonElement>> getGeofences(@Url String url, @QueryMap(encoded = true) Map<String, String> options);

    //endregion

    //region Trip Planning API

    @GET("tripplanning/v1/itinerary")
    Call<Journey> getTripItinerary(@QueryMap Map<String, String> values);

    /**
     * Overload on the same path as the map-based getTripItinerary, but mapped to Directions;
     * BigDecimal coordinates are sent through their string form, and clientDate goes out under the
     * key "options".
     */
    @GET("tripplanning/v1/itinerary")
    Call<Directions> getTripItinerary(@Query("serviceid") Integer serviceId, @Query("origlat") BigDecimal origLat, @Query("origlong") BigDecimal origLong, @Query("destlat") BigDecimal destLat, @Query("destlong") BigDecimal destLong, @Query("putime") String clientDepartTime, @Query("options") Integer clientDate, @Query("language") String language, @Query("units") String units);

    //endregion

    //region: Rider API

    @DELETE("billing/api/v4/cards/{id}")
    Call<JsonElement> deleteCreditCardById(@Path("id") Integer id);

    /**
     * Only one user id is sent although the key is plural.
     */
    @GET("balance/api/v3/balances")
    Call<List<Balance>> getBalance(@Query("user_ids") Integer userIds);

    /**
     * The card list order is set by the caller through sort_field and sort_order.
     */
    @GET("billingview/api/v2/cards")
    Call<List<Card>> getCreditCards(@Query("sort_field") String sortField, @Query("sort_order") String sortOrder);

    /**
     * user_id is a String here, unlike the Integer user ids used elsewhere.
     */
    @GET("profile/api/v1/profile")
    Call<Profile> getRiderProfile(@Query("user_id") String user_id);

    /**
     * Purchase and card storage both come back as PaymentResponse, so callers can read both
     * results the same way.
     */
    @POST("payment/api/v4/purchase")
    Call<PaymentResponse> purchaseOrders(@Body PurchaseModel purchaseModel);

    /**
     * Receipts are looked up by original and current transaction ids plus a type, any of which may
     * be null and so omitted.
     */
    @GET("paymentview/api/v1/receipts")
    Call<List<PurchaseReceipt>> purchaseReceipts(@Query("original_transaction_id") String originalTransactionId, @Query("transaction_id") String transactionId, @Query(value = "type") String type);

    @POST("billing/api/v4/cards/store_card")
    Call<PaymentResponse> storeCard(@Body StoreCard card);

    /**
     * PUT stores the given Firebase token for the user named in the path.
     */
    @PUT(MESSAGING + "firebase_user/{user_id}/firebase_token")
    Call<JsonElement> assignFirebaseToken(@Path("user_id") Integer userId, @Body FirebaseUsersUpdateForm body);

    //region Feature Set API

    @GET(FEATURE_SETS)
    Call<JsonElement> getFeatureSet(@Query("platform") String platform, @Query("version") String version, @Query("application") String application, @Query("agency") String agency);
    //endregion

    @PATCH("profile/api/v1/updateProfile/{id}")
    Call<JsonElement> updateRiderProfile(@Path("id") String id, @Body ProfileUpdate body);
    //endregion

    //region Pass API

    @GET(PASSES_VIEW + "passes")
    Call<List<Pass>> getViewPasses(@Query("user_id") Integer userId, @Query("state") String state);

    /**
     * Reads from the mobileticket service itself, while getViewPasses reads from its view service
     * and filters by state.
     */
    @GET(PASSES + "passes")
    Call<List<Pass>> getPasses(@Query("user_id") Integer user_id, @Query("clients") String clients, @Query("activation_end_gt") String activationEndGt);

    /**
     * Accepts a list of pass requests and returns the created passes as a list.
     */
    @POST(PASSES + "passes")
    Call<List<Pass>> createPasses(@Body List<PassCreate> body);

    /**
     * The pass id is a long, unlike the Integer ids elsewhere.
     */
    @PATCH(PASSES + "passes/{id}")
    Call<Pass> activatePass(@Path("id") long id, @Body PassUpdate update);

    /**
     * Sync is a GET carrying the current latitude and longitude plus a client string.
     */
    @GET(PASSES_SYNC)
    Call<PassSync> sync(@Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("clients") String client);

    @PATCH(PASSES_RELEASE)
    Call<PassSync> release(@Body PassUpdate update);

    /**
     * Both headers are supplied per call; a null value drops that header.
     */
    @POST(PASSES_TRANSFER)
    Call<PassSync> transfer(@Header("rm-app-session-id") String agent, @Header("Authorization") String apiKey, @Body PassUpdate body);

    @POST(PASSES + "groupedpasses")
    Call<JsonElement> createGroupPasses(@Body PassesGroup passesGroup);

    /**
     * Ownership transfer has initiate, complete and cancel calls; complete takes String map values
     * while initiate and cancel take Integer values.
     */
    @POST(PASSES + "pass/ownerTransfer/initiate")
    Call<JsonElement> initiateTransferPasses(@Body Map<String, Integer> body);

    @PATCH(PASSES + "pass/ownerTransfer/complete")
    Call<JsonElement> completeTransferPasses(@Body Map<String, String> body);

    @PATCH(PASSES + "pass/ownerTransfer/cancel")
    Call<JsonElement> cancelTransferPasses(@Body Map<String, Integer> body);

    //endregion

    //region Booking API

    @GET("businessrules/api/v1/rules")
    Call<JsonElement> getRules(@Query("categories") List<String> modes, @Query("agency") String agency);

    /**
     * Takes the expand clause and active flag as plain strings, for example "hubs" and "true".
     */
    @GET(SERVICES + "api/v2/service")
    Observable<Response<ServicesResponse>> getServices(@Query("$expand") String expandClause, @Query("active") String active);

    @GET(SERVICES + "api/v1/service/{service-id}/hub")
    Call<HubsResponse> retrieveHubsForService(@Path("service-id") int serviceId, @Query("page_size") int pageSize, @Query("$select") String stopSelectClause);

    /**
     * Same service-id placeholder as the hub lookup, adding an expand clause for rule assignments.
     */
    @GET(SERVICES + "api/v1/service/{service-id}/rule_assignment")
    Observable<Response<RulesResponse>> retrieveRulesForService(@Path("service-id") int serviceId, @Query("page_size") int pageSize, @Query("$select") String iconSelectClause, @Query("$expand") String expandClause);

    /**
     * This placeholder uses an underscore, unlike the two service calls above it.
     */
    @GET(SERVICES + "api/v1/service/{service_id}/service_zone")
    Observable<Response<JsonElement>> getActiveServiceZonesForServices(@Path("service_id") Integer serviceId, @Query("srid") Integer srid, @Query("$select") String select);

    //endregion

    //region Authentication Service

    @POST(SIGNIN)
    Call<JsonElement> signInRider(@Body Map body);

    /**
     * Generic signup uses a typed SignupBody, while sign-in and phantom signup send raw Maps
     * serialised by the converter.
     */
    @POST(SIGNUP_GENERIC)
    Call<JsonElement> signUpGenericRider(@Body SignupBody body);

    @POST(SIGNUP_PHANTOM)
    Call<JsonElement> signUpPhantomRider(@Body Map body);

    @PATCH("auth/api/v3/users/{user_id}")
    Call<JsonElement> updatePassword(@Path("user_id") String userId, @Body PasswordUpdate body);

    /**
     * Token refresh lives under "authentication/", not the "auth/" prefix of the other sign-in
     * calls.
     */
    @POST("authentication/api/v1/token")
    Call<JsonElement> refreshAccessToken(@Body Map body);

    @PATCH("validation/api/v1/tokens/{type}/reissue")
    Call<JsonElement> requestValidationCode(@Path("type") String type);

    /**
     * The token goes in the path and the reply is raw JSON.
     */
    @GET("validation/api/v1/tokens/{token}/verify")
    Call<JsonElement> verifyEmail(@Path("token") String token);

    @POST(FORGOT_PASSWORD)
    Call<JsonElement> requestPasswordReset(@Body Map body);

    //endregion

    //region Profile API

    @GET("profile/api/v1/linkedPlace")
    Observable<Response<List<RmPlace>>> getFavorites(@Query("user_id") Integer user_id, @Query("per_page") Integer perPage, @Query("page") Integer pageNumber, @Query("sort_field") String sortField, @Query("sort_order") String sortOrder);

    /**
     * Create and update share the same path, POST returning a Call and PATCH an Observable with a
     * raw Map body.
     */
    @POST("profile/api/v1/linkedPlace")
    Call<JsonElement> createFavorite(@Body LinkedPlaces body);

    @PATCH("profile/api/v1/linkedPlace")
    Observable<Response<JsonElement>> updateFavorite(@Body Map body);
    //endregion

    //region Agency Resource Service

    @GET("agencyresources/api/v2/resources/{agency}/{resourceType}")
    Observable<Response<List<ModelResponse>>> getResource(@Path("agency") String agency, @Path("resourceType") String resourceType, @Query("clientType") String clientType, @Query("language") String language);

    /**
     * The path uses an uppercase "V4"; because this Observable emits the body alone, a non-2xx
     * reply reaches subscribers as an error rather than a Response.
     */
    @GET("agency/api/V4/timezone/{agencyId}")
    Observable<JsonElement> getTimeZone(@Path("agencyId") String agencyId);
    //endregion

    //region Itinerary Service

    @GET(ITINERARY_VIEW + "appFeatures/{itinerary_id}")
    Call<Itinerary> getItinerary(@Path("itinerary_id") Integer itinerary_id);

    /**
     * Books for the user id in the path, while cancelJourney posts order ids to the bare journeys
     * path and gets a list of ids back.
     */
    @POST("tripbooking/api/v1/journeys/{userId}")
    Call<JsonElement> bookJourney(@Path("userId") int userId, @Body Journey itinerary);

    @POST("tripbooking/api/v1/journeys")
    Call<ArrayList<Integer>> cancelJourney(@Body ArrayList<Integer> orderIds);

    //endregion

    //region Payment API

    @GET("productcatalog/api/v2/products")
    Call<Products> getProductCatalog(@Query("user_types") String user, @Query("clients") String clients, @Query("limit") String limit);

    //endregion

    //region Money Service

    @POST(BALANCE + "api/v2/topups")
    Call<JsonElement> topupBalance(@Body Topups body);
    //endregion

    //region RMXS

    //region:Para Management
    @POST("auth/api/v5/addParaCredentials")
    Call<JsonElement> addParaCredentials(@Query("customerInternalId") String id, @Query("birthYear") String birthYear);

    /**
     * The customer lookup takes rmID as a String, whereas the rider calls below take an Integer
     * rmid.
     */
    @GET(RMXS + "api/customers/{rmID}")
    Call<ParaCustomer> getParaCustomer(@Path("rmID") String id);

    /**
     * Attendant count, service id and mobility type are each read as raw JSON for the caller to
     * parse.
     */
    @GET(RMXS + "api/riders/{rmid}/attendantCount")
    Call<JsonElement> getAttendantCount(@Path("rmid") Integer id);

    @GET(RMXS + "api/riders/{rmid}/favouriteAddresses")
    Call<List<Address>> loadParaAddresses(@Path("rmid") Integer id);

    @GET(RMXS + "api/riders/{rmid}/serviceId")
    Call<JsonElement> loadParaRiderServiceId(@Path("rmid") Integer id);

    @GET(RMXS + "api/riders/{rmid}/mobilityType")
    Call<JsonElement> loadParaRiderMobilityType(@Path("rmid") Integer id);

    /**
     * Lists all mobility types, with no rider id needed.
     */
    @GET(RMXS + "api/mobilityTypes")
    Call<List<MobilityType>> loadParaMobilityTypes();

    //endregion

    //endregion

    //region Attribute Service

    @GET(ATTRIBUTE + "attributes")
    Call<List<MobilityAid>> getAttributes();

    /**
     * PUT creates seat attribute relations from a list, and the PATCH below updates them from one
     * form.
     */
    @PUT(ATTRIBUTE + "attribute_relations")
    Call<JsonElement> createSeatAttributeRelationships(@Body List<SeatAttributeRelationsCreate> body);

    @PATCH(ATTRIBUTE + "attribute_relations")
    Call<JsonElement> updateAttributeRelationships(@Body AttributeRelationsUpdate body);
    //endregion
}
