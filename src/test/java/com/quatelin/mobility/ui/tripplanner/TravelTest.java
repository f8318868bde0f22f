/*
 * Tests on-demand travel from the map screen against the stub server's reservation and travel
 * areas, with two extra shadows configured. setUpRider adds the rider, turns off reservation
 * payment, marks booking onboarding done, places the device at home and serves bindings for the
 * location and poll services. openMap signs in and waits for the rider-items poll that shows the
 * map screen has its services. chooseDestination ends on the address screen,
 * confirmPickupAndReview goes on to the review, and each move is gated on a screen key and a new
 * fares request. Trips are booked either through the UI or directly in ReservationState, then read
 * back from it.
 */
package com.quatelin.mobility.ui.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.location.service.RmLocationService;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ShadowHostGeocoder;
import com.quatelin.mobility.ShadowWorkerFilter;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.RoutematchFirebaseMessagingService;
import com.quatelin.mobility.service.VehicleLocationPollService;
import com.quatelin.stubserver.FavouriteRoutes;
import com.quatelin.stubserver.ReservationState;
import com.quatelin.stubserver.State;
import com.quatelin.stubserver.TravelState;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * On-demand travel from the map screen: planning and booking a trip, tracking and cancelling it,
 * and the rules that turn a trip down.
 */
@Config(shadows = {ShadowWorkerFilter.class, ShadowHostGeocoder.class})
public class TravelTest extends AppTestBase {

    private static final String EMAIL = "rider@example.com";
    private static final String PASSWORD = "Secret123!";
    /** The device: a street in Riverton, inside the zone and away from the hubs. */
    private static final double HOME_LATITUDE = 38.0262;
    // Together with HOME_LATITUDE, the point the device is placed at in setUp and again before
    // each pickup is planned.
    private static final double HOME_LONGITUDE = -78.4870;

    private State.Rider mRider;
    // The stub's reservation area. Trips are booked and dispatched in it directly, and bookings
    // made in the app are read back from it.
    private ReservationState mReservations;

    @Before
    public void setUpRider() {
        mRider = server.state().addRider(EMAIL, PASSWORD);
        mReservations = server.state().area(ReservationState.class);
        // The booking flow takes no payment here (the payment step belongs to checkout).
        server.state().rule("RESERVATION-PAYMENT-ON").addProperty("reservationPaymentOn", false);
        // commit() writes the onboarding flag synchronously, so it is stored before any activity
        // is started.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.quatelin.ridekick.AMBLE_RIDEKICK_PREF_FILE", 0)
                .edit().putBoolean("KEY_COMPLETED_TRIP_BOOKING_ONBOARDING", true).commit();
        placeDevice(HOME_LATITUDE, HOME_LONGITUDE);
        // The location and both poll services get bindings, so the screens that bind them can
        // start.
        serveBindings(RmLocationService.class, RiderItemPollService.class, VehicleLocationPollService.class);
    }

    @Test
    public void booksATripWithACompanionFromTheMap() {
        Activity main = openMap();
        chooseDestination(main, "Library", "Riverton Central Library");

        // A companion who travels with a wheelchair.
        main.findViewById(R.id.constraint_layout_select_passengers).performClick();
        // awaitScreen compares against the fragment key of the screen shown, such as
        // ADD_PASSENGER.
        awaitScreen(main, "ADD_PASSENGER");
        main.findViewById(R.id.text_add_companion).performClick();
        idleUntil("the companion row", () -> main.findViewById(R.id.tv_empty_companion_mobility_aid_list) != null);
        // The empty mobility aid row of the new companion opens the aid picker.
        main.findViewById(R.id.tv_empty_companion_mobility_aid_list).performClick();
        awaitScreen(main, "ADD_MOBILITY_AID");
        idleUntil("the mobility aids", () -> findText(windowOf(main), "Wheelchair") != null);
        clickText(windowOf(main), "Wheelchair");
        // This toolbar tap saves the aid and returns to the passenger list; the next one confirms
        // the passengers.
        main.findViewById(R.id.text_toolbar_button).performClick();
        awaitScreen(main, "ADD_PASSENGER");
        // The fares count is taken before the confirm, so awaitAddresses waits for the request the
        // reopened address screen makes.
        int fares = faresRequests();
        main.findViewById(R.id.text_toolbar_button).performClick();
        awaitAddresses(main, fares);
        // Two passengers: the rider and the companion.
        assertEquals("2", ((TextView) main.findViewById(R.id.text_selected_passengers_count)).getText().toString());

        confirmPickupAndReview(main);
        // The journey becomes a favourite.
        FavouriteRoutes.Favourites favourites = server.state().area(FavouriteRoutes.Favourites.class);
        View favourite = main.findViewById(R.id.image_trip_summary_favourite_button);
        favourite.performClick();
        // The content description turns to the favourite-on text once the server has accepted the
        // favourite.
        idleUntil("the favourite", () -> main.getString(R.string.desc_favourite_on).equals(favourite.getContentDescription()));
        // The stub stores the favourite for the rider, with the destination's name as its alias.
        assertEquals("Riverton Central Library", favourites.of(mRider.id).get(0).destination.alias);
        main.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the trip to be scheduled", () -> dialogWith(main.getString(R.string.msg_trip_scheduled)));

        // onlyReservation also asserts that exactly one trip was booked.
        ReservationState.Reservation trip = onlyReservation();
        assertEquals("scheduled", trip.tripStatus);
        assertTrue(trip.bookingConfirmed);
        assertEquals("Riverton Central Library", trip.destinationAddress);
        assertEquals(2, trip.passengers);
        // The wheelchair is stored as an attribute of seat 2, the companion's seat, keyed by the
        // itinerary id plus "_seat_2".
        assertEquals(Collections.singletonList("wheelchair"),
                server.state().area(TravelState.class).seatAttributes(trip.itineraryId + "_seat_2"));
    }

    /**
     * With reservation payments on, the rider pays cash on collection: the server keeps that
     * payment type, and Close on the booked dialog goes back to the map, which shows the trip.
     */
    @Test
    public void paysCashAndClosesToTheMapShowingTheTrip() {
        // This overrides setUp's rule, so the review offers payment details.
        server.state().rule("RESERVATION-PAYMENT-ON").addProperty("reservationPaymentOn", true);
        Activity main = openMap();
        chooseDestination(main, "Library", "Riverton Central Library");
        main.findViewById(R.id.button_view_trip).performClick();
        awaitScreen(main, "SELECT_ADDRESS_PIN_DROP");
        main.findViewById(R.id.button_confirm).performClick();
        awaitScreen(main, "REVIEW_TRIP");
        // The change payment link is in the layout at once but shows only after the methods load,
        // hence isShown rather than a null check.
        idleUntil("the payment methods", () -> main.findViewById(R.id.text_change_payment_details).isShown());
        main.findViewById(R.id.text_change_payment_details).performClick();
        awaitScreen(main, "PAYMENT_METHODS");
        main.findViewById(R.id.constraint_pay_cash).performClick();
        awaitScreen(main, "REVIEW_TRIP");
        // The review reloads the trip on return; the rider taps once its progress dialog is gone.
        idleUntil("cash", () -> findText(windowOf(main), main.getString(R.string.msg_cash_on_collection)) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the trip to be scheduled", () -> dialogWith(main.getString(R.string.msg_trip_scheduled)));
        // The booked trip on the server carries the cash payment type.
        assertEquals("Cash", onlyReservation().paymentType);

        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        // Close leads to the map screen, whose bottom sheet then shows the booked trip's card.
        awaitScreen(main, "SELECT_LOCATION");
        View sheet = main.findViewById(R.id.bottom_sheet);
        idleUntil("the trip card", () -> sheet.isShown() && findText(sheet, "Riverton Central Library") != null);
    }

    @Test
    public void tracksTheVehicleAndCancelsTheTrip() {
        // Booked directly on the stub, 20 minutes ahead in agency time, then dispatched so a
        // vehicle is assigned to it.
        ReservationState.Reservation trip = mReservations.book(server.state(), mRider.id, HOME_LATITUDE, HOME_LONGITUDE,
                "500 Pine St", 38.0312, -78.4790, "Riverton Central Library", agencyNow().plusMinutes(20));
        mReservations.dispatch(trip);
        ReservationState.Vehicle van = mReservations.vehicle(trip.vehicleId);

        Activity main = openMap();
        View sheet = main.findViewById(R.id.bottom_sheet);
        idleUntil("the trip card", () -> sheet.isShown() && findText(sheet, "Riverton Central Library") != null);
        GoogleMap map = map(screenOf(main));
        // The vehicle's marker is found by a title equal to the vehicle's id.
        idleUntil("the vehicle on the map", () -> marker(map, String.valueOf(van.id)) != null);
        assertEquals(new LatLng(van.latitude, van.longitude), marker(map, String.valueOf(van.id)).getPosition());
        // 18 or 19 minutes are accepted, since time has passed since the booking was made 20
        // minutes ahead.
        assertTrue(map.getMarkers().stream().anyMatch(marker -> marker.isInfoWindowShown()
                && marker.getTitle().matches("Pickup in 1[89] min")));

        // The van drives on; the next location poll (every 15 s) moves its marker there.
        mReservations.moveVehicle(van.id, 38.0275, -78.4830);
        // Each check advances the looper by 2 s, so about eight passes cover one 15 s poll
        // interval.
        idleUntil("the marker to move", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return new LatLng(38.0275, -78.4830).equals(marker(map, String.valueOf(van.id)).getPosition());
        });

        // The van arrives; the push about it refreshes the card at once.
        trip.tripStatus = "arrived";
        // A Bundle with only a notification title is enough to build the RemoteMessage. The
        // service is created through Robolectric and handed the message directly.
        Bundle push = new Bundle();
        push.putString(RemoteMessage.KEY_NOTIFICATION_TITLE, "Your ride has arrived");
        Robolectric.buildService(RoutematchFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push));
        // The card shows the arrived text upper-cased, so the expected string is upper-cased with
        // the same default locale.
        idleUntil("the arrived card", () -> findText(sheet, main.getString(R.string.msg_ride_is_here)
                .toUpperCase(Locale.getDefault())) != null);

        main.findViewById(R.id.text_cancel_trip).performClick();
        idleUntil("the cancel question", () -> dialogWith(main.getString(R.string.dialog_cancel_trip_msg)));
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        // Success needs both the confirmation dialog and the trip card gone from view.
        idleUntil("the cancellation", () -> dialogWith(main.getString(R.string.dialog_msg_success_cancelled_trip))
                && !sheet.isShown());
        // The same reservation object the test booked records the cancellation.
        assertEquals("cancelled", trip.tripStatus);
    }

    @Test
    public void swipesToTheCardOfALegWithNoVehicleYet() {
        ReservationState.Reservation first = mReservations.book(server.state(), mRider.id, HOME_LATITUDE, HOME_LONGITUDE,
                "500 Pine St", 38.0312, -78.4790, "Riverton Central Library", agencyNow().plusMinutes(20));
        mReservations.dispatch(first);
        // The onward leg of the same journey is booked, but no vehicle is assigned to it yet.
        mReservations.setSchedulerAnswer(ReservationState.ANSWER_NONE);
        // With no scheduler answer, the onward leg stays without a vehicle.
        ReservationState.Reservation onward = mReservations.book(server.state(), mRider.id, 38.0312, -78.4790,
                "Riverton Central Library", 38.0305, -78.4810, "Riverton City Hall", agencyNow().plusMinutes(60));
        // Sharing the first leg's journey id makes the two reservations legs of one journey, shown
        // as two cards.
        onward.journeyId = first.journeyId;

        Activity main = openMap();
        ViewPager cards = main.findViewById(R.id.viewpager_upcoming_trips_summary_cards);
        idleUntil("both trip cards", () -> cards.isShown() && cards.getAdapter().getCount() == 2);
        // Swiping is done by setting the pager to the second card, which must then show the onward
        // destination.
        cards.setCurrentItem(1);
        idleUntil("the onward card", () -> findText(cards, "Riverton City Hall") != null);
        assertEquals(1, cards.getCurrentItem());
        // Leaving the map ends its trip updates, which would otherwise reach the next test.
        main.findViewById(R.id.text_menu_my_trips).performClick();
        awaitScreen(main, "TRIPS");
    }

    @Test
    public void turnsDownTimesOutsideServiceHoursAndPlacesOutsideTheZone() {
        // Both services run only in hours that do not hold "now plus the minimum booking period".
        LocalDateTime soon = agencyNow().plusMinutes(15);
        // The hour of now plus 15 minutes picks hours that exclude it. For example, 10:40 gets
        // 13:00 to 20:00, and 15:20 gets 02:00 to 09:00. Only each service's first period is
        // changed.
        String[] hours = soon.getHour() < 12 ? new String[]{"13:00:00", "20:00:00"} : new String[]{"02:00:00", "09:00:00"};
        for (TravelState.Service service : server.state().area(TravelState.class).services()) {
            service.periods.get(0).start = hours[0];
            service.periods.get(0).end = hours[1];
        }
        Activity main = openMap();
        main.findViewById(R.id.button_book_main).performClick();
        // With no service hours open now, booking offers a later time through the date and time
        // picker.
        idleUntil("no service now", () -> dialogWith(main.getString(R.string.msg_no_service_available_booking_periods)));
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        awaitScreen(main, "DATE_TIME_PICKER");
        main.findViewById(R.id.button_set_time).performClick();
        // Setting a time still outside the hours is refused with its own dialog.
        idleUntil("the hours refusal", () -> dialogWith(main.getString(R.string.dialog_error_message_outside_allocated_hours)));

        // Back on the map with the services running again, the drop-off is set on the map
        // outside the zone.
        for (TravelState.Service service : server.state().area(TravelState.class).services()) {
            // The first period now spans the whole day, so the next poll finds services running.
            service.periods.get(0).start = "00:00:00";
            service.periods.get(0).end = "23:59:59";
        }
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        main.onBackPressed();
        awaitScreen(main, "LOCATION_INPUT");
        // The screen never set up its map, and typing still brings suggestions.
        ((TextView) main.findViewById(R.id.edittext_location)).setText("Library");
        idleUntil("the suggestion", () -> findText(windowOf(main), "Riverton Central Library") != null);
        // The poll count before leaving lets the wait below see a new rider-items request, which
        // shows the map screen reloaded its services.
        int polls = riderItemRequests();
        main.onBackPressed();
        awaitScreen(main, "SELECT_LOCATION");
        idleUntil("the services again", () -> riderItemRequests() > polls);
        // The same activity is used under a second name for the rest of the test.
        Activity again = main;
        again.findViewById(R.id.button_book_main).performClick();
        awaitScreen(again, "LOCATION_INPUT");
        ((TextView) again.findViewById(R.id.edittext_location)).setText("Maple");
        idleUntil("the pin option", () -> findText(windowOf(again), again.getString(R.string.label_set_location_on_map)) != null);
        // A typed text that matches no place offers the set-on-map option, which opens the
        // pin-drop screen.
        clickText(windowOf(again), again.getString(R.string.label_set_location_on_map));
        awaitScreen(again, "SELECT_ADDRESS_PIN_DROP");
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1700 Emmet Way, Riverton, VA 22901, USA");
        // The geocoder shadow is given its answer before the camera moves, so the lookup the move
        // triggers finds an address.
        ShadowHostGeocoder.answer(Collections.singletonList(address));
        GoogleMap pinMap = map(screenOf(again));
        // The camera moves to a point outside the zone, which becomes the drop-off.
        pinMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(38.0540, -78.4930)));
        idleUntil("the address lookup", () -> {
            // Started services are run on each pass, since the address appears only after they
            // have worked.
            runStartedServices();
            return findText(windowOf(again), "1700 Emmet Way, Riverton, VA 22901, USA") != null;
        });
        int fares = faresRequests();
        again.findViewById(R.id.button_confirm).performClick();
        // The pin is confirmed as the destination, then the pickup is confirmed on the next
        // pin-drop screen, which the server refuses.
        awaitAddresses(again, fares);
        again.findViewById(R.id.button_view_trip).performClick();
        awaitScreen(again, "SELECT_ADDRESS_PIN_DROP");
        again.findViewById(R.id.button_confirm).performClick();
        idleUntil("the zone refusal", () -> dialogWith(again.getString(R.string.msg_no_service_available)));
        // The refused booking is still stored on the server, with the zone error text.
        assertEquals("The drop-off is outside the service area.", onlyReservation().error);
    }

    @Test
    public void withoutPreBookingTheDestinationInputOffersNoDate() {
        for (TravelState.Service service : server.state().area(TravelState.class).services()) {
            // A maximum pickup time of 0 seconds on each service means no booking ahead, so the
            // destination input hides its date group.
            service.rules.put(TravelState.RULE_MAX_PICKUP_SECONDS, "0");
        }
        Activity main = openMap();
        main.findViewById(R.id.button_book_main).performClick();
        awaitScreen(main, "LOCATION_INPUT");
        assertEquals(View.GONE, main.findViewById(R.id.date_group).getVisibility());
    }

    @Test
    public void aConfirmationThatNeverComesTimesOut() {
        // With no scheduler answer, the booking is confirmed but never assigned a vehicle.
        mReservations.setSchedulerAnswer(ReservationState.ANSWER_NONE);
        Activity main = openMap();
        chooseDestination(main, "City Hall", "Riverton City Hall");
        confirmPickupAndReview(main);
        main.findViewById(R.id.btn_confirm).performClick();
        // bookingConfirmed shows the booking request arrived before the clock is advanced.
        idleUntil("the confirmation", () -> onlyReservation().bookingConfirmed);
        runStartedServices();
        // Advancing the looper 61 s lets the app's waiting time run out, after the started
        // services have begun polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil("the time-out", () -> dialogWith(main.getString(R.string.error_no_vehicle_available)));
        assertEquals("pending", onlyReservation().schedulingStatus);
        // The reservation view request shows the app polled this reservation while it waited.
        assertTrue(server.state().requests().contains("GET /reservationview/api/v2/reservations/" + onlyReservation().id));
    }

    // ---- Steps ----

    /** Signs in and opens the map screen once its services have loaded. */
    private Activity openMap() {
        Activity main = signIn(EMAIL, PASSWORD);
        // The count is taken before the tap so only a poll from the map screen ends the wait.
        int polls = riderItemRequests();
        main.findViewById(R.id.text_menu_planner).performClick();
        // The screen binds the trip poll once the services are in.
        idleUntil("the map screen", () -> riderItemRequests() > polls);
        return main;
    }

    /** From the map: book, search the destination and pick it; ends on the address screen. */
    private void chooseDestination(Activity main, String typed, String name) {
        main.findViewById(R.id.button_book_main).performClick();
        awaitScreen(main, "LOCATION_INPUT");
        ((TextView) main.findViewById(R.id.edittext_location)).setText(typed);
        // Suggestions load after typing; the wait is for the row with the full place name, which
        // is then tapped.
        idleUntil("the suggestion " + name, () -> findText(windowOf(main), name) != null);
        int fares = faresRequests();
        clickText(windowOf(main), name);
        awaitAddresses(main, fares);
    }

    /** Plans the trip from the current location, confirms the pickup and waits for its review. */
    private void confirmPickupAndReview(Activity main) {
        // The device is placed at home again, so the pickup comes from the current location.
        placeDevice(HOME_LATITUDE, HOME_LONGITUDE);
        main.findViewById(R.id.button_view_trip).performClick();
        awaitScreen(main, "SELECT_ADDRESS_PIN_DROP");
        main.findViewById(R.id.button_confirm).performClick();
        awaitScreen(main, "REVIEW_TRIP");
        // The button shows at once; the trip is loaded once the progress dialog is gone.
        idleUntil("the trip review", () -> findText(windowOf(main), main.getString(R.string.book_mod_trip, "CONNECT Pay")) != null
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- Helpers ----

    /**
     * Waits for the address screen, which loads the fares each time it opens, and gives the rider
     * a moment to read it (its fare answer must not come after it is left).
     */
    private void awaitAddresses(Activity main, int faresBefore) {
        awaitScreen(main, "SELECT_ADDRESS");
        // Only a fares request newer than the count taken before the tap counts.
        idleUntil("the fares", () -> faresRequests() > faresBefore);
        // The 500 ms are measured in real time, idling the app until they have passed.
        long until = System.currentTimeMillis() + 500;
        idleUntil("a moment", () -> System.currentTimeMillis() > until);
    }

    private int faresRequests() {
        // Counts every GET to the fare path made so far.
        return (int) server.state().requests().stream().filter(r -> r.startsWith("GET /modfare/")).count();
    }

    private static GoogleMap map(Fragment screen) {
        // A one-slot array lets the callback store the map. The request is repeated on each pass
        // while no map has arrived and the child map fragment exists.
        GoogleMap[] map = new GoogleMap[1];
        idleUntil("the map", () -> {
            Fragment child = screen.getChildFragmentManager().findFragmentById(R.id.fragment_map);
            if (child instanceof SupportMapFragment && map[0] == null) {
                ((SupportMapFragment) child).getMapAsync(ready -> map[0] = ready);
            }
            return map[0] != null;
        });
        return map[0];
    }

    private static Marker marker(GoogleMap map, String title) {
        // Returns the first marker whose title equals the given text, or null when there is none.
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    private ReservationState.Reservation onlyReservation() {
        // Fails the test unless the rider has exactly one reservation on the server.
        List<ReservationState.Reservation> reservations = mReservations.reservations(mRider.id);
        assertEquals(1, reservations.size());
        return reservations.get(0);
    }

    private int riderItemRequests() {
        // Counts requests whose path contains /rider_items?, the poll the map screen makes.
        return (int) server.state().requests().stream().filter(r -> r.contains("/rider_items?")).count();
    }

    private LocalDateTime agencyNow() {
        // Now in the agency's own time zone, which the booking times and service hours use.
        return LocalDateTime.now(ZoneId.of(server.state().agency(State.AGENCY).timeZone));
    }
}
