/*
 * Tests the settings screens for a rider whom seed() adds to the stub server with a name and phone
 * before each test. Most tests sign in lazily through open() and drive the one BaseNavActivity
 * held in mMain. They cover sign-out in full (passes released, queued work cancelled, profile rows
 * and token cleared, location service stopped, splash reopening sign-in), sign-out after a
 * background round trip, the guest variant, the profile, its edits and the password change, and
 * further information online and offline. The helpers click, type, screen and dialog wrap view
 * lookups; click settles the app after each tap so the next lookup sees the result.
 */
package com.quatelin.mobility.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.quatelin.location.service.RmLocationService;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.local.DatabaseHelper;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.ui.auth.AuthActivity;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.mypasses.PassActivationWorker;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.stubserver.ResourceState;
import com.quatelin.stubserver.State;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the menu, the account profile and its edits, the password, further info, sign out. */
public class SettingsTest extends AppTestBase {

    private static final String EMAIL = "maya@example.com";
    private static final String PASSWORD = "Secret123!";

    /**
     * The server-side rider record. Tests change it before opening screens and read it afterwards
     * to see what the app sent.
     */
    private State.Rider mRider;
    /**
     * Null until open() signs in or a test sets it; open() signs in only while it is null.
     */
    private BaseNavActivity mMain;

    @Before
    public void seed() {
        // The extra fields are set on the record after it is added. Tests keep reading and
        // changing this same record, so later server answers follow it.
        mRider = server.state().addRider(EMAIL, PASSWORD);
        mRider.firstName = "Maya";
        mRider.lastName = "Lopez";
        mRider.phone = "4345550142";
    }

    @Test
    public void signOutReleasesPassesWipesTheDeviceAndReturnsToSignIn() throws Exception {
        // With mMain still null, open() signs in first, then taps the settings drawer item.
        open(R.id.text_menu_settings);
        assertTrue(screen().containsAll(Arrays.asList("My account", "Payment methods", "Further information", "Sign out")));
        // Each row takes its own height, and all of them, with Sign out, lie inside the window.
        float dp = mMain.getResources().getDisplayMetrics().density;
        // For every row, the bottom edge (top in window plus height) must not pass the window
        // height. Its height in dp must be 48 for the sign-out button and 56 for the others; for
        // example, 112 px at density 2.0 rounds to 56.
        for (int id : new int[]{R.id.setting_my_account_layout, R.id.setting_payment_method_layout,
                R.id.setting_further_information, R.id.frag_acc_profile_sign_out_btn}) {
            View row = mMain.findViewById(id);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(at[1] + row.getHeight() <= windowOf(mMain).getHeight());
            assertEquals(id == R.id.frag_acc_profile_sign_out_btn ? 48 : 56, Math.round(row.getHeight() / dp));
        }
        DatabaseHelper store = MobilityApp.get(mMain).getDataManager().getDatabaseHelper();
        // One profile row exists after sign-in, so the zero count later shows that sign-out
        // deleted it.
        assertEquals(1, store.count(Profile.class));
        WorkManager work = WorkManager.getInstance(mMain);
        // The one-hour delay keeps this pass activation work enqueued when sign-out runs. get()
        // blocks until the enqueue has completed, so cancellation has something to act on.
        OneTimeWorkRequest queued = new OneTimeWorkRequest.Builder(PassActivationWorker.class).setInitialDelay(1, TimeUnit.HOURS).build();
        work.enqueue(queued).getResult().get();

        click(R.id.frag_acc_profile_sign_out_btn);
        idleUntil("sign-out", () -> shadowOf(mMain).peekNextStartedActivity() != null);
        // The release request must reach the server before the local state is wiped.
        assertTrue(server.state().requests().contains("PATCH /mobileticket/api/v2/passes/release"));
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfoById(queued.getId()).get().getState());
        assertEquals(0, store.count(Profile.class));
        // getNextStoppedService takes the first recorded service stop, which must be the location
        // service.
        assertEquals(RmLocationService.class.getName(), shadowOf(mMain.getApplication()).getNextStoppedService().getComponent().getClassName());
        PreferencesHelper prefs = new PreferencesHelper(mMain);
        // The empty default makes a removed key and an emptied value read the same: sign-out must
        // leave no token either way.
        assertEquals("", prefs.getSharedPreferenceString(mMain.getString(R.string.const_jwt), ""));
        assertTrue(mMain.isFinishing());

        // Sign-out restarts through the splash, which in turn opens the sign-in screen with both
        // tabs.
        Activity splash = follow(mMain).get();
        assertTrue(splash instanceof SplashActivity);
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        assertTrue(texts(auth.getWindow().getDecorView()).containsAll(Arrays.asList("Log in", "Sign up")));
    }

    @Test
    public void signOutWorksAfterTheAppComesBackFromTheBackground() {
        // The controller is kept so the test can drive the lifecycle; setting mMain stops open()
        // from signing in a second time.
        ActivityController<Activity> app = signInController(EMAIL, PASSWORD);
        mMain = (BaseNavActivity) app.get();
        open(R.id.text_menu_settings);

        // Pause, stop, restart and resume is the lifecycle of leaving the app and returning.
        // settle() lets the resumed screen finish its work before the tap.
        app.pause().stop().restart().resume();
        settle();
        click(R.id.frag_acc_profile_sign_out_btn);
        idleUntil("sign-out", () -> shadowOf(mMain).peekNextStartedActivity() != null);
        assertTrue(follow(mMain).get() instanceof SplashActivity);
        assertEquals(0, MobilityApp.get(mMain).getDataManager().getDatabaseHelper().count(Profile.class));
    }

    @Test
    public void guestIsOfferedLogInInsteadOfSignOut() {
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        // Continuing as a guest asks for confirmation, given through the dialog's first footer
        // button.
        auth.findViewById(R.id.text_continue_guest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_footer_one).performClick();
        idleUntil("the guest session", () -> shadowOf(auth).peekNextStartedActivity() != null);
        mMain = (BaseNavActivity) follow(auth).get();
        settle();
        open(R.id.text_menu_settings);

        TextView button = mMain.findViewById(R.id.frag_acc_profile_sign_out_btn);
        // For a guest, the sign-out button carries the log-in label, and the payment row is
        // hidden.
        assertEquals(mMain.getString(R.string.dialog_login_to_synch_positive), button.getText().toString());
        assertEquals(View.GONE, mMain.findViewById(R.id.setting_payment_method_layout).getVisibility());
        button.performClick();
        // getNextStartedActivity consumes the recorded start. It must be the sign-in screen
        // carrying the guest session id.
        Intent next = shadowOf(mMain).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(mMain.getString(R.string.const_guest_session_id)));
        // No pass release is sent for a guest.
        assertFalse(server.state().requests().toString().contains("passes/release"));
    }

    @Test
    public void profileShowsTheRiderAndTheParatransitIdAndParatransitRidersCannotEdit() {
        // A non-zero rmid makes the app fetch that customer from the rmxs path; the paratransit id
        // shown comes from that answer.
        mRider.rmid = 501;
        openProfile();
        idleUntil("the paratransit id", () -> screen().contains("Paratransit ID: 100234"));
        assertTrue(screen().toString(), screen().containsAll(Arrays.asList("Maya Lopez", EMAIL)));
        assertTrue(server.state().requests().contains("GET /rmxs/api/customers/501"));
        // The edit button in the toolbar is hidden for a paratransit rider.
        assertEquals(View.GONE, mMain.findViewById(R.id.text_toolbar_button).getVisibility());
    }

    @Test
    public void editedProfileIsSavedAndShownAndAnInvalidNameIsRefused() {
        openProfile();
        idleUntil("the profile", () -> screen().contains("Maya Lopez"));
        // The first toolbar tap enters edit mode. A first name with a digit is refused inline at
        // once, and a save tap then brings up the validation dialog instead of a request.
        click(R.id.text_toolbar_button);
        TextView firstName = mMain.findViewById(R.id.frag_acc_profile_et_acc_fname);
        firstName.setText("J2");
        assertTrue(screen().contains(mMain.getString(R.string.error_please_enter_valid_fname)));
        click(R.id.text_toolbar_button);
        assertTrue(dialog().contains(mMain.getString(R.string.dialog_account_profile_edit_update_change_valid)));

        // A hyphenated name passes. The stub's rider record holds it once the success dialog
        // shows, and closing that dialog returns to the profile with the new full name.
        firstName.setText("Anna-Marie");
        click(R.id.text_toolbar_button);
        idleUntil("the saved profile", () -> dialog().contains(mMain.getString(R.string.dialog_account_profile_edit_updating_profile_success)));
        assertEquals("Anna-Marie", mRider.firstName);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_footer_one).performClick();
        idleUntil("the profile", () -> screen().contains("Anna-Marie Lopez"));
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() {
        openProfile();
        click(R.id.change_password_button);
        // Only the old password is wrong here. The new and confirm fields keep their text, so
        // correcting the old one is enough for the second save.
        type(R.id.frag_acc_profile_edit_et_password, "Wrong1234");
        type(R.id.frag_acc_profile_edit_et_password_new, "Transit2go");
        type(R.id.frag_acc_profile_edit_et_password_confirm, "Transit2go");
        click(R.id.text_toolbar_button);
        idleUntil("the refusal", () -> dialog().contains(
                mMain.getString(R.string.dialog_error_account_profile_edit_updating_password_wrong_password)));
        // A refused change leaves the server-side password as it was.
        assertEquals(PASSWORD, mRider.password);

        type(R.id.frag_acc_profile_edit_et_password, PASSWORD);
        click(R.id.text_toolbar_button);
        // The profile fragment key together with the rider's name shows the app went back to the
        // profile after saving.
        idleUntil("the profile again", () -> "PROFILE".equals(mMain.getCurrentFragmentKey()) && screen().contains("Maya Lopez"));
        assertEquals("Transit2go", mRider.password);
    }

    @Test
    public void furtherInfoShowsTheEnabledRowsAndTheResourceAlsoOffline() {
        server.state().setFeature("settingsFeedbackEnabled", false);
        // The about text is stored on the server for the agency under the modabout key.
        server.state().area(ResourceState.class).put(State.AGENCY, "modabout", "<p>JAUNT runs buses and vans.</p>");
        open(R.id.text_menu_settings);
        click(R.id.setting_further_information);
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.setting_terms_layout).getVisibility());
        assertEquals(View.GONE, mMain.findViewById(R.id.setting_feedback_layout).getVisibility());

        click(R.id.setting_about_layout);
        // shownResource returns null until the WebView has loaded data, so the wait continues
        // rather than failing.
        idleUntil("the about text", () -> "<p>JAUNT runs buses and vans.</p>".equals(shownResource()));
        // Offline, the copy kept on the device is shown.
        server.stop();
        // With the server stopped, going back and opening about again can only show a copy the app
        // kept from the first load.
        mMain.onBackPressed();
        // A null lookup means the previous screen is not back yet.
        idleUntil("further information", () -> mMain.findViewById(R.id.setting_about_layout) != null);
        click(R.id.setting_about_layout);
        idleUntil("the kept about text", () -> "<p>JAUNT runs buses and vans.</p>".equals(shownResource()));
    }

    private String shownResource() {
        WebView page = mMain.findViewById(R.id.frag_resource_wvresource);
        // Returns null when the WebView is absent or has not been given data through
        // loadDataWithBaseURL; otherwise returns that data.
        return page == null || shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private void openProfile() {
        open(R.id.text_menu_settings);
        click(R.id.setting_my_account_layout);
    }

    /** Signs the rider in (unless a session is open) and picks the drawer item. */
    private void open(int drawerItem) {
        // Sign-in happens only once per test, and later calls reuse the same activity.
        if (mMain == null) {
            mMain = (BaseNavActivity) signIn(EMAIL, PASSWORD);
        }
        click(drawerItem);
    }

    private void click(int id) {
        // settle() follows each tap so the next lookup sees the screen the tap led to.
        mMain.findViewById(id).performClick();
        settle();
    }

    private void type(int id, String text) {
        ((TextView) mMain.findViewById(id)).setText(text);
    }

    private List<String> screen() {
        // Only texts inside the fragment container count, not the drawer or the toolbar.
        return texts(mMain.findViewById(R.id.fragment_container));
    }

    private static List<String> dialog() {
        // With no dialog yet, an empty list lets contains checks return false instead of throwing.
        return ShadowDialog.getLatestDialog() == null ? Arrays.asList()
                : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
