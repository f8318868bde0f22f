/*
 * Robolectric tests that sign a rider in against the stub server and drive the My trips and
 * Favourites screens by clicks, then check both the views and the reservation and favourite
 * records the stub server keeps. Each test seeds trips or favourites through the server state
 * before signing in, since the screens read them only when they load. openTrips and openDetails
 * carry the navigation, and tripPages reads the server's request log to see which list pages the
 * app asked for.
 */
package com.quatelin.mobility.ui.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.location.service.RmLocationService;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.VehicleLocationPollService;
import com.quatelin.stubserver.FavouriteRoutes.Favourites;
import com.quatelin.stubserver.ReservationState;
import com.quatelin.stubserver.State;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rider's trips (paged list, details, cancel) and favourite journeys.
 */
public class MyTripsTest extends AppTestBase {

    private static final String EMAIL = "rider@example.com";
    private static final String PASSWORD = "Secret123!";

    private State.Rider mRider;
    private ReservationState mReservations;

    @Before
    public void setUpRider() {
        // Each test starts with this one rider, and every helper signs in with the same EMAIL and
        // PASSWORD.
        mRider = server.state().addRider(EMAIL, PASSWORD);
        mReservations = server.state().area(ReservationState.class);
        // Stores the completed-onboarding flag as true in the app's preference file before any
        // activity starts, so that the app reads it on launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.quatelin.ridekick.AMBLE_RIDEKICK_PREF_FILE", 0)
                .edit().putBoolean("KEY_COMPLETED_TRIP_BOOKING_ONBOARDING", true).commit();
        // Puts the device at the same point that book uses as the pickup of every trip.
        placeDevice(38.0262, -78.4870);
        serveBindings(RmLocationService.class, RiderItemPollService.class, VehicleLocationPollService.class);
    }

    @Test
    public void listsTripsByTabAndStopsPagingAfterTheLastPage() {
        // Books 25 trips, 1, 3, 5 and so on up to 49 hours ahead, named "Stop 0" to "Stop 24", so
        // they come in the order of their pickup times.
        for (int i = 0; i < 25; i++) {
            book(i * 2 + 1, "Stop " + i);
        }
        // Cancels the first booking, Stop 0, which leaves 24 upcoming trips and one past trip for
        // the tab check at the end.
        mReservations.reservations(mRider.id).get(0).tripStatus = "cancelled";
        Activity main = openTrips();
        RecyclerView list = main.findViewById(R.id.recycler_my_trips);
        // With 24 upcoming trips the first page holds 20 rows, and the top row being Stop 5 means
        // that page is Stop 5 to Stop 24.
        idleUntil("the first page", () -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        // The upcoming tab lists the latest page first, earliest pickup on top.
        assertTrue(texts(list.getChildAt(0)).contains("Stop 5"));

        // Scrolling to the end asks for the next page, until a page comes back empty.
        idleUntil("the second page", () -> scroll(list, 5000) && list.getAdapter().getItemCount() == 24);
        // After the second page brings the count to 24, a further scroll must ask for page 3,
        // which comes back empty.
        idleUntil("the page after the last", () -> scroll(list, 5000) && tripPages().contains("page=3"));
        // Scrolls away from the end and back again, which would trigger another page load if
        // paging had not stopped.
        scroll(list, -300);
        scroll(list, 300);
        // Sets a wall-clock deadline so the idle loop below lets pending work run for half a
        // second before the check.
        long until = System.currentTimeMillis() + 500;
        idleUntil("a moment", () -> System.currentTimeMillis() > until);
        assertFalse(tripPages().contains("page=4"));

        main.findViewById(R.id.button_my_trips_past).performClick();
        // The past tab holds only the trip cancelled in the setup, so it shows one row.
        idleUntil("the past tab", () -> list.getAdapter().getItemCount() == 1 && texts(list).contains("Stop 0"));
    }

    @Test
    public void aRiderWithNoTripsSeesTheNoJourneysScreen() {
        Activity main = openTrips();
        idleUntil("the no-journeys screen", () -> main.findViewById(R.id.text_no_journeys).isShown());
    }

    @Test
    public void tripDetailsCancelTheTripAndShowTheErrorOfAFailedCancel() {
        // Three trips at 1, 3 and 5 hours give rows City Hall, Central Library and Union Station,
        // so row 1 is the Central Library trip.
        book(1, "Riverton City Hall");
        ReservationState.Reservation second = book(3, "Riverton Central Library");
        ReservationState.Reservation third = book(5, "Union Station");
        Activity main = openTrips();
        openDetails(main, 1);
        View cancel = main.findViewById(R.id.linear_cancel_journey);
        idleUntil("the trip", () -> cancel.isShown() && findText(windowOf(main), "Riverton Central Library") != null);
        main.findViewById(R.id.text_cancel_trip).performClick();
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        idleUntil("the cancellation", () -> dialogWith(main.getString(R.string.dialog_msg_success_cancelled_trip)));
        // After a cancel succeeds the app leaves the details for the map screen.
        awaitScreen(main, "SELECT_LOCATION");
        // The map screen has its services once it polls the rider's trips.
        idleUntil("the map screen", () -> server.state().requests().stream().anyMatch(r -> r.contains("v7/rider_items?")));
        // The record returned by book is read here, so this asserts what the server stored after
        // the cancel.
        assertEquals("cancelled", second.tripStatus);

        main.findViewById(R.id.text_menu_my_trips).performClick();
        awaitScreen(main, "TRIPS");
        RecyclerView list = main.findViewById(R.id.recycler_my_trips);
        // Both the adapter count and the laid-out rows must reach 2 before the text check, or a
        // list still being drawn could pass it by mistake.
        idleUntil("the trips left", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertFalse(texts(list).contains("Riverton Central Library"));

        // The server cannot be reached when the rider cancels the next one.
        openDetails(main, 1);
        View cancelNext = main.findViewById(R.id.linear_cancel_journey);
        idleUntil("the next trip", () -> cancelNext.isShown() && findText(windowOf(main), "Union Station") != null);
        // Stops the stub server after the details have loaded, so only the cancel request fails.
        server.stop();
        main.findViewById(R.id.text_cancel_trip).performClick();
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        idleUntil("the error", () -> dialogWith(main.getString(R.string.dialog_cancel_trip_error)));
        // The failed cancel must leave the server record unchanged.
        assertEquals("scheduled", third.tripStatus);
    }

    @Test
    public void favouritesListTurnOffOneAndPlanAnother() {
        // Turns off the reservation-payment rule before sign-in, so the app reads it on launch.
        server.state().rule("RESERVATION-PAYMENT-ON").addProperty("reservationPaymentOn", false);
        Favourites favourites = server.state().area(Favourites.class);
        favourites.add(mRider.id, new Favourites.Place("500 Pine St", "38.0262", "-78.487"),
                new Favourites.Place("Riverton Central Library", "38.0312", "-78.479"));
        // The favourite added second is kept as dropped, so the test can check its active flag
        // after deleting it.
        Favourites.Favourite dropped = favourites.add(mRider.id, new Favourites.Place("Union Station", "38.0331", "-78.4921"),
                new Favourites.Place("Riverton City Hall", "38.0301", "-78.4811"));
        Activity main = signIn(EMAIL, PASSWORD);
        // The map screen loads the services that plan the journeys.
        main.findViewById(R.id.text_menu_planner).performClick();
        idleUntil("the map screen", () -> server.state().requests().stream().anyMatch(r -> r.contains("v7/rider_items?")));
        main.findViewById(R.id.text_menu_favorites).performClick();
        awaitScreen(main, "FAVORITES");
        RecyclerView list = main.findViewById(R.id.recycler_favorites_list);
        // The favourites show only after the map screen's poll has been seen, because the test
        // waits for that before opening the tab.
        idleUntil("the favourites", () -> list.getChildCount() == 2);
        // Newest first.
        assertTrue(texts(list.getChildAt(0)).contains("Union Station"));

        list.getChildAt(0).findViewById(R.id.image_delete_favorite).performClick();
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        // Waits for both the server flag and the list to shrink, since the delete first goes to
        // the server and only then redraws the list.
        idleUntil("the list without it", () -> !dropped.active && list.getAdapter().getItemCount() == 1
                && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.text_start_journey_plan).performClick();
        awaitScreen(main, "SELECT_ADDRESS");
        // The remaining favourite's two places fill the planner.
        idleUntil("the journey", () -> findText(windowOf(main), "500 Pine St") != null
                && findText(windowOf(main), "Riverton Central Library") != null);

        // The journey is booked through the services that serve it.
        main.findViewById(R.id.button_view_trip).performClick();
        awaitScreen(main, "SELECT_ADDRESS_PIN_DROP");
        main.findViewById(R.id.button_confirm).performClick();
        awaitScreen(main, "REVIEW_TRIP");
        // Expects the review screen's book text, formatted with "CONNECT Pay".
        idleUntil("the trip review", () -> findText(windowOf(main), main.getString(R.string.book_mod_trip, "CONNECT Pay")) != null);
        main.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the trip to be scheduled", () -> dialogWith(main.getString(R.string.msg_trip_scheduled)));
        ReservationState.Reservation trip = mReservations.reservations(mRider.id).get(0);
        assertEquals("scheduled", trip.tripStatus);
        // A service id above zero shows that the booking was tied to a service.
        assertTrue(trip.serviceId > 0);
    }

    private ReservationState.Reservation book(int hoursAhead, String destination) {
        // Takes the current time in the agency's time zone, so the hours ahead line up with the
        // agency's local time.
        LocalDateTime now = LocalDateTime.now(ZoneId.of(server.state().agency(State.AGENCY).timeZone));
        // Pickup and dropoff coordinates are always the same, and only the destination label
        // changes between calls.
        return mReservations.book(server.state(), mRider.id, 38.0262, -78.4870, "500 Pine St",
                38.0312, -78.4790, destination, now.plusHours(hoursAhead));
    }

    private Activity openTrips() {
        Activity main = signIn(EMAIL, PASSWORD);
        main.findViewById(R.id.text_menu_my_trips).performClick();
        awaitScreen(main, "TRIPS");
        return main;
    }

    /** Opens the details of the upcoming trip in this row (the first opens the map instead). */
    private static void openDetails(Activity main, int row) {
        RecyclerView list = main.findViewById(R.id.recycler_my_trips);
        // Waits until the row is laid out, because findViewHolderForAdapterPosition returns null
        // for rows not yet bound.
        idleUntil("the row", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.text_view_journey_plan).performClick();
        awaitScreen(main, "TRIP_DETAILS");
    }

    private static boolean scroll(RecyclerView list, int dy) {
        list.scrollBy(0, dy);
        // Always returns true, so a scroll can be chained in an idleUntil condition and runs again
        // on each poll.
        return true;
    }

    private List<String> tripPages() {
        List<String> pages = new java.util.ArrayList<>();
        for (String request : server.state().requests()) {
            if (request.startsWith("GET /reservationview/api/v2/reservation_trips")) {
                // Keeps only the page parameter, so a request that ends in "?x=1&page=2" becomes
                // "page=2". A request with no page parameter does not match, so it is kept whole.
                pages.add(request.replaceAll(".*[?&](page=\\d+).*", "$1"));
            }
        }
        return pages;
    }
}
