/*
 * Robolectric tests of paratransit booking, started from the map screen. seed() adds a rider tied
 * to paratransit customer 501 and registers running instances of three app services for binding.
 * Each test calls openParaBooking, then drives the screens by clicking views and waiting on
 * fragment keys through open, back and await. chooseAddress and chooseDay fill in the form, and
 * the booked legs that the stub's ParaState stores are checked field by field through step and
 * assertLeg. await also waits for the progress dialog to close, so clicks do not land while data
 * reloads.
 */
package com.quatelin.mobility.ui.paratripbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.location.service.RmLocationService;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.VehicleLocationPollService;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.stubserver.ParaState;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Booking a paratransit trip from the map screen, and what stops a booking. */
public class ParaTripBookingTest extends AppTestBase {

    private static final String EMAIL = "para@example.com";
    private static final String PASSWORD = "Secret123!";
    /** The paratransit customer the stub server seeds, with its saved addresses. */
    private static final int RMID = 501;

    private MainActivity mMain;

    @Before
    public void seed() {
        // Setting rmid links the signed-in rider to the seeded customer, which is how
        // bookings(RMID) later finds the stored legs.
        server.state().addRider(EMAIL, PASSWORD).rmid = RMID;
        // The map screen binds the app's own services; the host hands it running ones.
        Application app = RuntimeEnvironment.getApplication();
        // Each service is created and its binder registered for that exact intent, so a bind with
        // that intent gets this running instance.
        for (Class<? extends Service> type : Arrays.asList(RiderItemPollService.class,
                VehicleLocationPollService.class, RmLocationService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        }
    }

    @Test
    public void booksARoundTripWithCompanions() {
        // The balance rule stays on, with no minimum.
        server.state().rule("MINIMUM_RMPAY_AVAILABLE_BALANCE").addProperty("minimumRmpayAvailableBalance", 0);
        openParaBooking();
        chooseAddress(R.id.text_origin_address, "401 Park St");
        chooseAddress(R.id.text_destination_address, "1215 Lee St");
        // Turning on the return trip adds the return date row that is set next.
        mMain.findViewById(R.id.constraint_layout_return_trip_option).performClick();
        // Outbound one day ahead and return two days ahead, which is why the outbound arrival must
        // sort before the return departure below.
        chooseDay(R.id.constraint_layout_select_date, 1);
        chooseDay(R.id.constraint_layout_select_return_date, 2);

        // An attendant and a guest who each travel with a scooter.
        open(R.id.constraint_layout_select_passengers, "PARA_ADD_PASSENGER");
        mMain.findViewById(R.id.text_add_attendants).performClick();
        mMain.findViewById(R.id.text_add_passengers).performClick();
        // The attendant list and the guest list are handled the same way. The test waits for the
        // single companion row, opens its mobility aid picker, picks SCOOTER from the three types
        // and returns.
        for (int list : new int[]{R.id.recycler_add_attendants, R.id.recycler_add_passengers}) {
            ViewGroup companions = mMain.findViewById(list);
            idleUntil("the companion", () -> companions.getChildCount() == 1);
            open(companions.getChildAt(0).findViewById(R.id.layout_mobility_aid_item), "PARA_ADD_MOBILITY_AID");
            ViewGroup aids = mMain.findViewById(R.id.recycler_add_mobility_aids);
            idleUntil("the mobility types", () -> aids.getChildCount() == 3);
            click(aids, "SCOOTER");
            back(R.id.text_toolbar_button, "PARA_ADD_PASSENGER");
        }
        back(R.id.button_add_passengers, "PARA_SELECT_ADDRESSES");
        // Three passengers: the rider, one attendant and one guest.
        assertEquals("3", ((TextView) mMain.findViewById(R.id.text_selected_passengers_empty_label)).getText().toString());

        open(R.id.button_view_para_trip, "PARA_REVIEW_TRIP");
        ViewGroup passengers = mMain.findViewById(R.id.recycler_passenger_details);
        idleUntil("the passengers", () -> passengers.getChildCount() == 3);
        // The main passenger keeps WHEELCHAIR, and each companion shows the SCOOTER chosen above.
        assertEquals(Arrays.asList("Main passenger", "WHEELCHAIR", "Attendant 1", "SCOOTER", "Passenger 1", "SCOOTER"), texts(passengers));
        mMain.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the booking", () -> dialogShows(mMain.getString(R.string.dialog_message_journey_is_requested)));

        // A round trip is stored as two legs, outbound first and then return.
        List<ParaState.Booking> legs = server.state().area(ParaState.class).bookings(RMID);
        assertEquals(2, legs.size());
        assertLeg(legs.get(0), "401 Park St", "1215 Lee St");
        assertLeg(legs.get(1), "1215 Lee St", "401 Park St");
        // The two times are compared as strings, which orders them correctly only while both use
        // the same fixed-width format.
        assertTrue(step(legs.get(0)).get("arrivaltime").getAsString()
                .compareTo(step(legs.get(1)).get("departtime").getAsString()) < 0);
    }

    @Test
    public void balanceBelowTheMinimumRefusesTheBookingAndOffersToAddFunds() {
        // Unlike the round-trip test, this test leaves the balance rule untouched, and the refusal
        // expects $5.00 as the minimum.
        openParaBooking();
        chooseAddress(R.id.text_origin_address, "401 Park St");
        chooseAddress(R.id.text_destination_address, "201 E Market St");
        chooseDay(R.id.constraint_layout_select_date, 1);
        open(R.id.button_view_para_trip, "PARA_REVIEW_TRIP");
        mMain.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the refusal", () -> dialogShows(mMain.getString(R.string.dialog_error_insufficient_funds, "$5.00")));
        assertTrue(dialogShows(mMain.getString(R.string.dialog_title_insufficient_funds)));
        // A refusal must leave nothing stored for the customer.
        assertTrue(server.state().area(ParaState.class).bookings(RMID).isEmpty());

        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        idleUntil("add funds", () -> "ADD_FUNDS".equals(mMain.getCurrentFragmentKey()));
    }

    @Test
    public void aMissingAddressOrTimeKeepsThePlanButtonOff() {
        openParaBooking();
        chooseAddress(R.id.text_origin_address, "401 Park St");
        chooseDay(R.id.constraint_layout_select_date, 1);
        // With no destination the plan button stays off, and the destination field shows its
        // prompt as a hint.
        assertFalse(plan().isEnabled());
        assertEquals(mMain.getString(R.string.msg_where_are_you_going),
                ((TextView) mMain.findViewById(R.id.text_destination_address)).getHint().toString());

        chooseAddress(R.id.text_destination_address, "1215 Lee St");
        assertTrue(plan().isEnabled());
        // Asking for a return trip without a return time turns the button off again, and the
        // return field reads "Select".
        mMain.findViewById(R.id.constraint_layout_return_trip_option).performClick();
        assertFalse(plan().isEnabled());
        assertEquals(mMain.getString(R.string.msg_select),
                ((TextView) mMain.findViewById(R.id.text_selected_return_date_time)).getText().toString());
        // A click regardless must not reach the server's itinerary endpoint.
        plan().performClick();
        assertFalse(server.state().requests().stream().anyMatch(r -> r.contains("itinerary")));
    }

    /** Signs in, opens the map screen from the drawer and its paratransit book button. */
    private void openParaBooking() {
        // commit writes the flag synchronously, so it is in place before signIn starts the app's
        // screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.quatelin.ridekick.AMBLE_RIDEKICK_PREF_FILE", 0)
                .edit().putBoolean("KEY_COMPLETED_TRIP_BOOKING_ONBOARDING", true).commit();
        mMain = (MainActivity) signIn(EMAIL, PASSWORD);
        open(R.id.text_menu_planner, "SELECT_LOCATION");
        // The map screen has its services once it polls the rider's trips.
        idleUntil("the map's services", () -> server.state().requests().stream().anyMatch(r -> r.contains("v7/rider_items?")));
        // The paratransit book button is only clicked once the map screen's services are up.
        open(R.id.button_book_secondary, "PARA_SELECT_ADDRESSES");
    }

    private View plan() {
        return mMain.findViewById(R.id.button_view_para_trip);
    }

    private void chooseAddress(int field, String street) {
        // The origin and destination fields both open the same location input screen.
        open(field, "PARA_LOCATION_INPUT");
        ViewGroup places = mMain.findViewById(R.id.recycler_places);
        // Waits until the customer's saved addresses have loaded as rows.
        idleUntil("the saved addresses", () -> places.getChildCount() > 0);
        click(places, street);
        // Choosing a row returns to the address form, and the field must then show the chosen
        // street.
        await("PARA_SELECT_ADDRESSES");
        assertEquals(street, ((TextView) mMain.findViewById(field)).getText().toString());
    }

    /** Scrolls the day wheel to this many days ahead and sets the time. */
    private void chooseDay(int row, int days) {
        open(row, "PARA_DATE_TIME_PICKER");
        NumberPicker wheel = mMain.findViewById(R.id.layout_date_picker_day).findViewById(R.id.date_time_picker);
        int old = wheel.getValue();
        // setValue does not call the change listener, so the test calls it with the old and new
        // values, as a user's scroll would.
        wheel.setValue(days);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, days);
        back(R.id.button_set_time, "PARA_SELECT_ADDRESSES");
    }

    private void open(int view, String screen) {
        open(mMain.findViewById(view), screen);
    }

    private void open(View view, String screen) {
        // Click first, then wait for the target screen's fragment key. A click made while a dialog
        // still shows could be lost, and await guards against that.
        view.performClick();
        await(screen);
    }

    private void back(int view, String screen) {
        mMain.findViewById(view).performClick();
        await(screen);
    }

    /** Waits for the screen, and for its progress dialog (the paratransit data reloads on each return) to close. */
    private void await(String screen) {
        // The fragment is looked up by the same key as its tag, and isResumed means its views are
        // ready to be clicked.
        idleUntil(screen, () -> screen.equals(mMain.getCurrentFragmentKey())
                && mMain.getSupportFragmentManager().findFragmentByTag(screen).isResumed()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Clicks the row of the list showing the text. */
    private static void click(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // Rows without their own click listener are clicked through their
                // recent_destination_root child.
                View target = row.hasOnClickListeners() ? row : row.findViewById(R.id.recent_destination_root);
                target.performClick();
                return;
            }
        }
        // Fails with every text in the list, so a missing row can be told apart from an empty
        // list.
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static boolean dialogShows(String text) {
        // Only the most recent dialog is checked, and only while it is showing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    private static JsonObject step(ParaState.Booking leg) {
        // Only the first step of the journey is read, for pickup, dropoff and times.
        return leg.journey.getAsJsonArray("steps").get(0).getAsJsonObject();
    }

    private static void assertLeg(ParaState.Booking leg, String from, String to) {
        assertEquals(from, step(leg).getAsJsonObject("pickup").get("name").getAsString());
        assertEquals(to, step(leg).getAsJsonObject("dropoff").get("name").getAsString());
        // These ids line up with the review screen: the main passenger's WHEELCHAIR goes with 2,
        // and each companion's SCOOTER goes with 3.
        assertEquals(2, leg.journey.get("custmobid").getAsInt());
        assertEquals(1, leg.journey.get("attendcount").getAsInt());
        assertEquals(3, leg.journey.get("attendmobid").getAsInt());
        assertEquals(1, leg.journey.get("guestcount").getAsInt());
        assertEquals(3, leg.journey.get("guestmobid").getAsInt());
    }
}
