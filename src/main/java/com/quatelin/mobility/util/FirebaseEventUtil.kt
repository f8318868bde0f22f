/*
 * Builds Firebase Analytics events for trip booking, sign-up, email verification, payment card and
 * navigation actions, each from a fresh Bundle of parameters. Every public report method fills its
 * Bundle under the constant parameter keys, often adding the signed-in user's id that getUserId
 * reads from the stored JWT. It then hands the event name and Bundle to sendFirebaseLogEvent. That
 * method drops the event when the build flag disables Firebase or when the app holds no analytics
 * instance. The class keeps no state of its own; everything is reached through the app object
 * obtained from the Context.
 */
package com.quatelin.mobility.util

import android.content.Context
import android.os.Bundle

import com.quatelin.mobility.BuildConfig
import com.quatelin.mobility.MobilityApp
import com.quatelin.mobility.data.model.Passenger
import com.quatelin.utils.security.RmJwtHandler

import kotlin.math.max

class FirebaseEventUtil {
    companion object {
        /**
         * Firebase analytics constants.
         */
        private const val URL_KEY = "url"
        private const val DESTINATION_KEY = "destination"
        private const val ORIGIN_KEY = "origin"
        private const val USER_ID_KEY = "user_id"
        private const val NUMBER_OF_PASSENGERS_KEY = "number_of_passengers"
        private const val TRIP_STATUS_KEY = "trip_status"
        private const val RESERVATION_ID_KEY = "reservation_id"
        private const val MOBILITY_AIDS_KEY = "mobility_aids"
        private const val HTTP_STATUS_KEY = "http_status"
        private const val IS_FUTURE_DATE_KEY = "is_future_date"
        private const val TIME_REQUESTED_KEY = "time_requested"
        private const val FAILURE_TYPE_KEY = "failure_type"
        /**
         * FIELD_VALIDATION_KEY and BACKEND_ERROR_KEY are written as values of failure_type, not as
         * parameter names, so email field errors and backend sign-up errors share one parameter
         * and differ only in its value.
         */
        private const val FIELD_VALIDATION_KEY = "text_field_validation"
        private const val BACKEND_ERROR_KEY = "backend"
        private const val ERROR_MESSAGE_KEY = "error_message"
        private const val TRIP_PAYMENT_METHOD_KEY = "trip_payment_method"

        /**
         * Event names are public so code outside the class can pass them, for example as the
         * eventKey of reportRestError.
         */
        const val TRIP_PROCESS_STARTED_EVENT_KEY = "trip_process_started"
        const val TRIP_PROCESS_COMPLETED_EVENT_KEY = "trip_process_completed"
        const val TRIP_SAVED_FAVORITE_EVENT_KEY = "trip_saved_favorite"
        const val TRIP_BOOKED_FAVORITE_EVENT_KEY = "trip_booked_favorite"
        const val TRIP_PROCESS_CANCEL_EVENT_KEY = "trip_cancel"
        const val EMAIL_VALIDATION_ERROR_EVENT_KEY = "email_verification_failure"
        const val EMAIL_VALIDATION_SUCCESS_EVENT_KEY = "email_verification_success"
        const val SIGNUP_SUCCESS_EVENT_KEY = "sign_up_success"
        const val SIGNUP_FAILURE_EVENT_KEY = "sign_up_failure"
        const val TRIP_ERROR_EVENT_KEY = "trip_error"
        const val PAYMENT_CARD_ADDED_EVENT_KEY = "payment_card_added"
        const val PAYMENT_CARD_DELETED_EVENT_KEY = "payment_card_deleted"
        const val PAYMENT_CARD_ADDED_ABORTED_EVENT_KEY = "payment_card_added_aborted"
        const val PAYMENT_CARD_ADDED_FAILURE_EVENT_KEY = "payment_card_added_failure"
        const val TRIP_SCHEDULED_WITH_PAYMENT_METHOD_EVENT_KEY = "trip_scheduled_with_payment_method"


        const val HAMBURGER_MENU_PRESSED_EVENT_KEY = "hamburger_menu_pressed"

        const val VIEWED_UPCOMING_JOURNEYS_EVENT_KEY = "viewed_upcoming_journeys"
        const val VIEWED_PAST_JOURNEYS_EVENT_KEY = "viewed_past_journeys"

        /**
         * Logs the start of a booking with origin, destination, requested time, the future-date
         * flag as an int exactly as given, the user id, a passenger count and the distinct
         * mobility aid names; it needs a stored token with a user id, since getUserId throws
         * otherwise.
         */
        @JvmStatic
        fun reportTripProcessStarted(context: Context, origAddress: String, destAddress: String,
                                     passengers: List<Passenger>, tripTime: String, isFutureDate: Int) {
            val appContext = context
            val params = Bundle()
            params.putString(ORIGIN_KEY, origAddress)
            params.putString(DESTINATION_KEY, destAddress)
            params.putInt(USER_ID_KEY, getUserId(appContext))
            // max keeps the count at least 1: an empty passenger list reports 1, three passengers
            // report 3.
            params.putInt(NUMBER_OF_PASSENGERS_KEY, max(1,passengers.size))
            params.putString(TIME_REQUESTED_KEY, tripTime)
            params.putInt(IS_FUTURE_DATE_KEY, isFutureDate)

            //Find all distinct equipment needed for trip
            val passengersEquipment = passengers.flatMap { passenger -> passenger.mobilityAids }
                    .map{mobilityAid -> mobilityAid.attributeName}
                    .toHashSet()
                    .joinToString()

            // Aid names pass through a HashSet before joining with the default ", " separator, so
            // an aid needed by several passengers appears once; aids [A, B] and [A] give "A, B" or
            // "B, A", because the set's iteration order is not fixed.
            params.putString(MOBILITY_AIDS_KEY, passengersEquipment)

            sendFirebaseLogEvent(appContext, TRIP_PROCESS_STARTED_EVENT_KEY, params)
        } // end reportTripProcessStarted

        /**
         * Records a failed REST call under the event name the caller passes, with URL and HTTP
         * status; it reads no user id, so it works without a stored token.
         */
        @JvmStatic
        fun reportRestError(context: Context, eventKey: String, url: String, status: Int) {

            val params = Bundle()
            params.putString(URL_KEY, url)
            params.putInt(HTTP_STATUS_KEY, status)
            sendFirebaseLogEvent(context, eventKey, params)
        }

        /**
         * Completion, save-favorite and booked-favorite events carry the same two parameters, user
         * id and reservation id, and differ only in event name.
         */
        @JvmStatic
        fun reportTripProcessComplete(context: Context, reservationId: Int){

            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            params.putInt(RESERVATION_ID_KEY, reservationId)

            sendFirebaseLogEvent(context, TRIP_PROCESS_COMPLETED_EVENT_KEY, params)
        } // end reportTripProcessComplete

        @JvmStatic
        fun reportSaveFavorite(context: Context, reservationId: Int){

            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            params.putInt(RESERVATION_ID_KEY, reservationId)
            sendFirebaseLogEvent(context, TRIP_SAVED_FAVORITE_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportTripBookedFavorite(context: Context, reservationId: Int){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            params.putInt(RESERVATION_ID_KEY, reservationId)
            sendFirebaseLogEvent(context, TRIP_BOOKED_FAVORITE_EVENT_KEY, params)
        }

        /**
         * Cancellation adds the caller's trip status string next to user and reservation id.
         */
        @JvmStatic
        fun reportTripCancel(context: Context, reservationId: Int, tripStatus: String){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            params.putString(TRIP_STATUS_KEY, tripStatus)
            params.putInt(RESERVATION_ID_KEY, reservationId)
            sendFirebaseLogEvent(context, TRIP_PROCESS_CANCEL_EVENT_KEY, params)
        }

        /**
         * Tagged with failure_type text_field_validation and reads no user id.
         */
        @JvmStatic
        fun reportEmailValidationError(context: Context){
            val params = Bundle()
            params.putString(FAILURE_TYPE_KEY, FIELD_VALIDATION_KEY)
            sendFirebaseLogEvent(context, EMAIL_VALIDATION_ERROR_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportEmailValidationSuccess(context: Context){
            val params = Bundle()
            sendFirebaseLogEvent(context, EMAIL_VALIDATION_SUCCESS_EVENT_KEY, params)
        }

        /**
         * Logs under the sign-up failure event with failure_type backend, the same event and tag
         * as reportSignupBackendError but with no error message.
         */
        @JvmStatic
        fun reportEmailBackendError(context: Context){
            val params = Bundle()
            params.putString(FAILURE_TYPE_KEY, BACKEND_ERROR_KEY)
            sendFirebaseLogEvent(context, SIGNUP_FAILURE_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportSignupSuccess(context: Context){
            val params = Bundle()
            sendFirebaseLogEvent(context, SIGNUP_SUCCESS_EVENT_KEY, params)
        }

        /**
         * The payment card and navigation events from here through reportViewedPastJourneys each
         * carry only the user id, so each throws if no id can be read.
         */
        @JvmStatic
        fun reportPaymentCardAdded(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, PAYMENT_CARD_ADDED_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportPaymentCardDeleted(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, PAYMENT_CARD_DELETED_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportPaymentCardAddedAborted(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, PAYMENT_CARD_ADDED_ABORTED_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportPaymentCardAddedFailure(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, PAYMENT_CARD_ADDED_FAILURE_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportHamburgerMenuPressed(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, HAMBURGER_MENU_PRESSED_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportViewedUpcomingJourneys(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, VIEWED_UPCOMING_JOURNEYS_EVENT_KEY, params)
        }

        @JvmStatic
        fun reportViewedPastJourneys(context: Context){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            sendFirebaseLogEvent(context, VIEWED_PAST_JOURNEYS_EVENT_KEY, params)
        }

        /**
         * The payment method string is logged as passed, alongside user and reservation id.
         */
        @JvmStatic
        fun reportTripScheduledWithPaymentMethod(context: Context, reservationId: Int, paymentMethod: String){
            val params = Bundle()
            params.putInt(USER_ID_KEY, getUserId(context))
            params.putInt(RESERVATION_ID_KEY, reservationId)
            params.putString(TRIP_PAYMENT_METHOD_KEY, paymentMethod)
            sendFirebaseLogEvent(context, TRIP_SCHEDULED_WITH_PAYMENT_METHOD_EVENT_KEY, params)
        }

        /**
         * The message is logged as given under error_message, beside failure_type backend, under
         * the same sign-up failure event as reportEmailBackendError.
         */
        @JvmStatic
        fun reportSignupBackendError(context: Context, message: String){
            val params = Bundle()
            params.putString(FAILURE_TYPE_KEY, BACKEND_ERROR_KEY)
            params.putString(ERROR_MESSAGE_KEY, message)
            sendFirebaseLogEvent(context, SIGNUP_FAILURE_EVENT_KEY, params)
        }

        /**
         * Gets the user id from the token stored in the preferences.
         */

        private fun getUserId(context: Context) :Int {
            // Walks from the app through its data manager and preferences helper to the shared
            // preferences holding the JWT.
            val app = MobilityApp.get(context)
            val dataManager = app.dataManager
            val preferencesHelper = dataManager.preferencesHelper
            val jwt = RmJwtHandler.getToken(preferencesHelper.getSharedPrefs())

            // The !! turns a null id from RmJwtHandler.getUserId into a NullPointerException, so
            // any report that adds a user id throws instead of logging when no id can be read.
            return RmJwtHandler.getUserId(jwt)!!
        }

        /**
         * Sends only when BuildConfig.FIREBASE_ENABLED is true; otherwise the Bundle is discarded
         * and the call does nothing.
         */
        fun sendFirebaseLogEvent(context: Context, key: String, firebaseParams: Bundle){
            if(BuildConfig.FIREBASE_ENABLED){
                val app = MobilityApp.get(context)
                // A null analytics instance ends the call quietly, so report methods need no check
                // of their own before logging.
                if (app.firebaseAnalytics == null) {
                    return
                }
                // Key and Bundle go to FirebaseAnalytics.logEvent unchanged.
                MobilityApp
                        .get(context)
                        .firebaseAnalytics.logEvent(key, firebaseParams)
            }
        }
    }
}
