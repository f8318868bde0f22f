/*
 * Tests the splash's start-up against the stub server. A claim link resolves to SplashActivity
 * through the manifest; the splash fetches features and rules, stores the link's code and opens
 * sign-in shaped by them. A stopped server with nothing cached leaves the splash on an agency
 * error with nothing started. A minimum version above the app's is recorded as a flag, yet sign-in
 * still opens. Secret-menu preferences for agency and URL send the rule request to another server.
 * Each test sets server state or preferences before the launch, then waits for the splash to
 * record a started activity.
 */
package com.quatelin.mobility.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.injection.BusinessRuleProvider;
import com.quatelin.mobility.ui.auth.AuthActivity;
import com.quatelin.stubserver.State;
import com.quatelin.stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    /**
     * A claim link opens the splash (manifest filter), which loads the agency's rules and
     * features, keeps the link's code and opens the sign-in tabs shaped by those features.
     */
    @Test
    public void launcherReachesSignIn() {
        // Guests are turned off, so sign-in must leave out the continue-as-guest option; the rule
        // gives a value that is checked after start-up.
        server.state().setFeature("guestsEnabled", false);
        server.state().rule("MAX-NUMBER-GUESTS").addProperty("maxGuests", 5);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vajaunt://claim/ABC123"));
        // resolveActivity with no flags asks the package manager which activity the manifest's
        // intent filters give the link to.
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        Activity splash = launch(SplashActivity.class, link).get();
        idleUntil("the splash to start sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        // Idling the main looper lets the sign-in screen finish what it posted, such as the claim
        // dialog checked below.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(auth instanceof AuthActivity);
        List<String> shown = texts(auth.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("Log in", "Sign up")));
        assertFalse(shown.contains(app().getString(R.string.title_continue_as_guest)));
        PreferencesHelper prefs = new PreferencesHelper(app());
        // A fresh provider reads the rules back from preferences, which shows the splash stored
        // them and did not only hold them in memory.
        assertEquals(5, new BusinessRuleProvider(prefs).getBusinessRules().getMaxGuests());
        // The code from the link's path is kept under the DEEPLINK key.
        assertEquals("ABC123", prefs.getSharedPreferenceString("DEEPLINK", null));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app().getString(R.string.dialog_msg_login_claim_pass)));
    }

    @Test
    public void serverDownWithNothingCachedShowsTheAgencyError() {
        // Stopping the server before launch leaves the splash no agency answer to load.
        server.stop();
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        // The dialog must be showing and must carry the agency error text; a dialog merely created
        // does not count.
        idleUntil("the agency error", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView())
                    .contains(app().getString(R.string.dialog_agency_info_error));
        });
        // No activity start is recorded, so the splash stays put behind its error.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void tooOldAppIsFlaggedAndStillOpensSignIn() {
        // A minimum version of 99.0 is above the app's version, so the splash records the flag but
        // still continues.
        server.state().agency(State.AGENCY).minVersion = "99.0";
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        idleUntil("the splash to start sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(AuthActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(new PreferencesHelper(app()).getSharedPreferenceBoolean(
                app().getString(R.string.prefs_const_not_min_version_cached), false));
    }

    /** The secret menu's agency and URL decide where the directory lookup and the API calls go. */
    @Test
    public void secretMenuChoicesRouteTheCalls() throws Exception {
        StubServer custom = StubServer.start(0);
        try {
            PreferencesHelper prefs = new PreferencesHelper(app());
            // Both preferences are written before the launch so the splash reads them on start-up.
            prefs.setSharedPreferenceString("CUSTOM_AGENCY", "us_va_demo");
            prefs.setSharedPreferenceString("CUSTOM_URL", custom.url());
            Activity splash = launch(SplashActivity.class, new Intent()).get();
            idleUntil("the splash to start sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);

            // The directory lookup for the chosen agency still goes to the inherited server.
            assertTrue(server.state().requests().contains("GET /agencies/us_va_demo"));
            assertTrue(custom.state().requests().stream().anyMatch(r -> r.startsWith("GET /businessrules/api/v1/rules?")
                    && r.contains("agency=us_va_demo")));
            // The inherited server must get no business-rule request at all; only the custom
            // server gets one.
            assertFalse(server.state().requests().stream().anyMatch(r -> r.contains("businessrules")));
        } finally {
            custom.stop();
        }
    }

    /**
     * The Robolectric application, shared by each check that needs a context or string resources.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
