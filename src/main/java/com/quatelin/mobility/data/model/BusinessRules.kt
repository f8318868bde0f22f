package com.quatelin.mobility.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class BusinessRules {
    /**
     * Gson has no value to set when this key is absent or null, so the field stays uninitialized.
     * Reading it then throws UninitializedPropertyAccessException, so the response must carry this
     * list.
     */
    @SerializedName("BOOKABLE-HOURS.bookableHours")
    lateinit var bookableHours: List<TimePeriods>

    /**
     * Like bookableHours, this list must be present in the response or reading it throws.
     */
    @SerializedName("OPERATING-HOURS.operatingHours")
    lateinit var operatinghours: List<TimePeriods>

    /**
     * Flag to indicate whether the customer is allowed to book trips or not
     */
    @SerializedName("ALLOW-TRIP-BOOKING.allowTripBooking")
    var allowTripBooking: Boolean = false

    /**
     * Endpoint property to return the minimum booking time for pickup bookings
     */
    @SerializedName("MIN-BOOK-PICKUP-PERIOD.minPickupBookingInSeconds")
    var minBookingPickupPeriod: Int = 0

    /**
     * Endpoint property to return the maximum booking time for pickup bookings
     */
    @SerializedName("MAX-BOOK-PICKUP-PERIOD.maxPickupBookingInSeconds")
    var maxBookingPickupPeriod: Int = 0

    /**
     * Endpoint property to return the number of hours to book ahead
     */
    @SerializedName("MIN-BOOK-PICKUP-PERIOD.minHoursPickupBooking")
    var minHoursPickupBooking: Int = 0

    /**
     * Endpoint property to return the minimum number of days for pickup booking
     */
    @SerializedName("MIN-BOOK-PICKUP-PERIOD.minDaysPickupBooking")
    var minDaysPickupBooking: Int = 0

    /**
     * Endpoint property to return the number of hours for drop off booking ahead
     */
    @SerializedName("MIN-BOOK-DROPOFF-PERIOD.minHoursDropOffBooking")
    var minHoursDropOffBooking: Int = 0

    /**
     * Endpoint property to return the maximum number of attendants allowed on a booking
     */
    @SerializedName("MAX-NUMBER-ATTENDANTS.maxAttendants")
    var maxAttendants: Int = 0

    /**
     * Endpoint property to return the maximum number of guests allowed on a booking
     */
    @SerializedName("MAX-NUMBER-GUESTS.maxGuests")
    var maxGuests: Int = 0

    /**
     * Endpoint property to return the maximum number of people allowed on a booking
     */
    @SerializedName("MAX-NUMBER-PEOPLE.maxPeopleBooking")
    var maxPeopleBooking: Int = 3

    /**
     * Each of these flags reads false unless the response sets it to true.
     */
    @SerializedName("RESERVATION-FEEDER-ON.feederOn")
    var feederOn: Boolean = false

    @SerializedName("GUESTS-ALLOWED.guestsAllowed")
    var guestsAllowed: Boolean = false

    @SerializedName("MODIFY-ATTENDANT-MOB-TYPE.modifyAttendantMobilityType")
    var modifyAttendantMobilityType: Boolean = false

    @SerializedName("MODIFY-GUEST-MOB-TYPE.modifyGuestMobilityType")
    var modifyGuestMobilityType: Boolean = false

    /**
     * Always one day more than minDaysBooking; the stored value is not read back
     */
    var lateMinDaysBoking: Int = 0
        get() = minDaysBooking + 1

    /**
     * Used to identify the fields to be populated on the registration screen
     */
    @SerializedName("REGISTRATION-FIELDS.registrationFields")
    lateinit var registrationFields: List<String>

    /**
     * Flag to indicate whether the user can book a trip on the same day or not.
     */
    @SerializedName("SAME-DAY-BOOKING.sameDayBooking")
    var sameDayBooking: Boolean = false

    /**
     * Service models map .
     */
    @SerializedName("SERVICE-MODELS-MAP.serviceModels")
    var serviceModels: List<String> = arrayListOf()

    /**
     * Time to wait for a no-show during a pickup, in seconds
     */
    @SerializedName("NO-SHOW-WAIT-TIME.noShowWaitTimeInSeconds")
    var noShowWaitTimeInSeconds: Int = 0

    /**
     * This stays an empty list when the key is absent, so reading it never throws.
     */
    @SerializedName("RESTRICTED-BOOKING-PERIODS.restrictedBookingPeriods")
    var restrictedBookingPeriods: List<HourRange> = arrayListOf()

    /**
     * Flag to indicate whether the minimum RMpay balance is enforced for booking
     **/
    @SerializedName("ENFORCE_RMPAY_BALANCE.enforceRmpayBalance")
    var enforceRMpayBalance: Boolean = false

    /**
     * Minimum RMpay balance left in user's apps to allow for booking to be made
     **/
    @SerializedName("MINIMUM_RMPAY_AVAILABLE_BALANCE.minimumRmpayAvailableBalance")
    var minEnforceRmpayBalance: Long = 0

    /**
     * Flag to indicate if to enable the reserved balance of their max RMPay balance
     **/
    @SerializedName("PAY_ENABLE_RESERVED_BALANCES.payEnableReservedBalances")
    var payEnableReservedBalances: Boolean = false

    /**
     * This stays an empty string when the key is absent, never null.
     */
    @SerializedName("TRANSIT_FEEDER_NAME.transitFeederName")
    var transitFeederName: String = ""
    /**
     * List of payment types that can be used on the booking
     */
    @SerializedName("PAYMENT-TYPES.paymentTypes")
    var paymentTypes: List<String> = arrayListOf()

    /**
     * The default map zoom level of the client system
     */
    @SerializedName("DEFAULT-COORDINATES-ZOOM.zoomLevel")
    var defaultZoomLevel: Int = 16

    /**
     * Flag to indicate whether payment is taken on the reservation
     */
    @SerializedName("RESERVATION-PAYMENT-ON.reservationPaymentOn")
    var reservationPaymentOn: Boolean = false

    /**
     * Endpoint property to return the refund percentage due to a rider
     **/
    @SerializedName("RIDER_REFUND-VALUE-PERCENTAGE.riderRefundPercent")
    var riderRefundPercent: Int = 100

    /**
     * The default latitude of the client system
     */
    @SerializedName("DEFAULT-COORDINATES-ZOOM.defaultLatitude")
    var defaultLatitude: Double = 39.5

    /**
     * The default longitude of the client system
     */
    @SerializedName("DEFAULT-COORDINATES-ZOOM.defaultLongitude")
    var defaultLongitude: Double = -98.35

    /**
     * Like the other lateinit lists, this throws on access if the response omits the key.
     */
    @SerializedName("JOURNEY-BOOKING-TIME-CONSTRAINT.journeyBookingTimingConstraints")
    lateinit var journeyBookingTimingConstraints: List<String>

    /**
     * The default lat,lon of the client system
     */
    val defaultLatLon: LatLng
        get() = LatLng(defaultLatitude, defaultLongitude)

    /**
     * The total number of tickets that a customer can purchase at a time
     */
    @SerializedName("MAX-NUMBER-TICKETS-PURCHASE.maxNumberTicketsToPurchase")
    var maxNumberTicketsToPurchase: Int = -1

    /**
     * The maximum number of activated single ride tickets that a customer can have at a time
     */
    @SerializedName("MAX-NUMBER-ACTIVATED-TICKETS.maxNumberActivatedTickets")
    var maxNumberActivatedTickets: Int = -1

    /**
     * The maximum number of credit cards that a customer can save
     */
    @SerializedName("PAY-MAX-SAVED-CREDIT-CARDS.maxSavedCreditCards")
    var maxSavedCreditCards: Int = 3

    /**
     * The payment processing mode
     */
    @SerializedName("PAYMENT-PROCESSING-MODE.mode")
    var paymentProcessingMode: String = ""

    /**
     * Start and end are kept as text and not parsed here. A range that omits either key keeps
     * "00:00" or "23:59", because Gson uses the no-arg constructor. A range with neither key
     * covers the whole day.
     */
    class HourRange {
        var start: String = "00:00"
        var end: String = "23:59"
    }

    /**
     * All three fields are lateinit with no default. A period missing "day", "start" or "end"
     * throws when that field is read.
     */
    class TimePeriods {
        lateinit var day: String
        lateinit var start: String
        lateinit var end: String
    }

    /**
     * The maximum walking distance to the door, in meters
     */
    @SerializedName("MAX-WALK-DOOR-METERS.maxWalkDoorMeters")
    var maxWalkDoorMeters: Int = 150

    /**
     * EndPoint property to return the provider of the TNC library needed to process calls
     **/
    @SerializedName("TNC_PROVIDER.tncProvider")
    var tncProvider: String = "ADS"

    /**
     * The days in advance for which the rider can book a trip
     **/
    @SerializedName("BOOKABLE-DATE-RANGE.dateRange")
    var bookableDateRange: Int = 3

    /**
     * Value to hold default guest mobility type
     **/
    @SerializedName("DEFAULT-GUEST-MOBILITY-TYPE.defaultGuestMobilityType")
    var defaultGuestMobilityType: String = ""

    /**
     * Value to hold default attendant mobility type
     **/
    @SerializedName("DEFAULT-ATTENDANT-MOBILITY-TYPE.defaultAttendantMobilityType")
    var defaultAttendantMobilityType: String = ""

    /**
     * Value to hold the minimum number of days the rider can book for
     **/
    @SerializedName("MIN-DAYS-BOOKING.minDaysBooking")
    var minDaysBooking: Int = 1

    /**
     * This is 1 when the key is absent.
     */
    @SerializedName("MINUTE-INTERVAL.minuteInterval")
    var minuteInterval: Int = 1

    /**
     * The service-area bounds have no default and stay null when absent. Callers must handle each
     * of the four being null on its own.
     */
    @SerializedName("DEFAULT-SERVICE-AREA-BOX.maximumLatitude")
    var maximumLatitude: Double? = null
    @SerializedName("DEFAULT-SERVICE-AREA-BOX.maximumLongitude")
    var maximumLongitude: Double? = null

    @SerializedName("DEFAULT-SERVICE-AREA-BOX.minimumLatitude")
    var minimumLatitude: Double? = null
    @SerializedName("DEFAULT-SERVICE-AREA-BOX.minimumLongitude")
    var minimumLongitude: Double? = null

    /**
     * This value is used whenever the response has no agency number.
     */
    @SerializedName("AGENCY-PHONE-NUMBER.agencyPhoneNumber")
    var agencyPhoneNumber: String = "+555-555-5555"

    /**
     * These are the category names, as sent to or matched with the service.
     */
    companion object {
        const val RULE_CATEGORY_MOBILE_TICKETING = "mobile_ticketing"
        const val RULE_CATEGORY_AMBLE_BOOKING = "booking"
        const val RULE_CATEGORY_MOD_BOOKING = "mod_booking"
        const val RULE_CATEGORY_MOD_MAPPING = "mod_mapping"
        const val RULE_CATEGORY_MOD_PAYMENT = "mod_payment"
        const val RULE_CATEGORY_MOD_TNC = "mod_tnc"
        const val RULE_CATEGORY_PLANNER_RME = "planner-rme"
        const val RULE_CATEGORY_CUSTOMISATION = "customisation"
        const val RULE_CATEGORY_MOD_DRIVER = "mod_driver"
        const val RULE_CATEGORY_PAY_BALANCES = "pay_balances"
        const val RULE_CATEGORY_PAYMENT_PROCESSING = "payment_processing"

        const val CUSTOMER_ID = "CID"
        const val BIRTH_DATE = "BY"
        const val TELEPHONE = "TP"
        /**
         * This builds a new list on every call, so a caller may change it without affecting
         * others. It returns all eleven categories, but not in declaration order:
         * payment_processing comes right after mod_tnc. A new category must be added here as well
         * as declared above.
         */
        fun getRuleCategories(): ArrayList<String> {
            return arrayListOf(
                RULE_CATEGORY_MOBILE_TICKETING,
                RULE_CATEGORY_AMBLE_BOOKING,
                RULE_CATEGORY_MOD_BOOKING,
                RULE_CATEGORY_MOD_MAPPING,
                RULE_CATEGORY_MOD_PAYMENT,
                RULE_CATEGORY_MOD_TNC,
                RULE_CATEGORY_PAYMENT_PROCESSING,
                RULE_CATEGORY_PLANNER_RME,
                RULE_CATEGORY_MOD_DRIVER,
                RULE_CATEGORY_CUSTOMISATION,
                RULE_CATEGORY_PAY_BALANCES
            )
        }
    }
}
