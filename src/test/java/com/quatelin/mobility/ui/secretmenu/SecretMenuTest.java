/*
 * Tests for the secret menu. The first checks that ten taps on the sign-in logo start no activity.
 * The second starts the menu directly, picks an agency and a custom server URL, and checks that
 * the restarted splash sends its directory lookup to the inherited stub server and its
 * business-rule request to the custom one. The third checks that the feature and rule screens
 * print the values the stub server served. startToSignIn runs the splash until it starts sign-in
 * and returns that screen.
 */
package com.quatelin.mobility.ui.secretmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.stubserver.StubServer;

import java.util.Arrays;

import org.junit.Test;

/** The secret menu: closed in this build, and what it does when started directly. */
public class SecretMenuTest extends AppTestBase {

    static {
        // The spinners report a choice as a phone does: after layout, with the chosen row's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void logoTapsDoNotOpenTheSecretMenuInThisBuild() {
        Activity auth = startToSignIn();
        // The ten taps go in one burst, with no idling between them.
        for (int tap = 0; tap < 10; tap++) {
            auth.findViewById(R.id.Logo).performClick();
        }
        // The condition is already true, so this call is used only for its idling before the
        // check, not for waiting.
        idleUntil("the taps", () -> true);
        // A null here means no activity start was recorded at all, by the taps or by anything they
        // posted.
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void chosenAgencyAndUrlAreSavedAndTheSplashRestartsOnThem() throws Exception {
        // This second stub server gets the calls routed to the custom URL, apart from the
        // inherited server. The finally block stops it even when an assertion fails.
        StubServer custom = StubServer.start(0);
        try {
            Activity menu = launch(SecretMenuActivity.class, new Intent()).get();
            Spinner agencies = menu.findViewById(R.id.spinner_agency_change);
            // The spinner has no adapter until the directory's agency list has loaded, so the test
            // waits for one before reading its rows.
            idleUntil("the directory's agencies", () -> agencies.getAdapter() != null);
            assertEquals(Arrays.asList("us_va_demo", "us_va_jaunt"),
                    Arrays.asList(agencies.getAdapter().getItem(0), agencies.getAdapter().getItem(1)));
            // Before any choice, the menu sits on the second entry rather than the first.
            assertEquals("us_va_jaunt", agencies.getSelectedItem());

            ((Spinner) menu.findViewById(R.id.spinner_environment_change)).setSelection(6);
            TextView url = menu.findViewById(R.id.edit_input_custom_url);
            // The URL field shows only once the environment choice has been delivered. With real
            // spinner selection that happens after layout, so the test has to wait.
            idleUntil("the custom URL field", () -> url.getVisibility() == View.VISIBLE);
            url.setText(custom.url());
            // Row 0 is the other agency, us_va_demo, which the requests below must name.
            agencies.setSelection(0);
            menu.findViewById(R.id.button_change_url).performClick();
            // Tapping change finishes the menu, and follow then picks up the splash it started.
            assertTrue(menu.isFinishing());

            Activity splash = follow(menu).get();
            assertTrue(splash instanceof SplashActivity);
            idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
            // The directory lookup for the chosen agency still goes to the inherited server, while
            // the rule request carrying that agency goes only to the custom one.
            assertTrue(server.state().requests().contains("GET /agencies/us_va_demo"));
            assertTrue(custom.state().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /businessrules/api/v1/rules") && r.endsWith("agency=us_va_demo")));
        } finally {
            custom.stop();
        }
    }

    @Test
    public void featureAndRuleScreensShowWhatTheAppHolds() {
        // Both values are set before the splash runs, so they are part of what the app fetches and
        // stores.
        server.state().setFeature("settingsFeedbackEnabled", false);
        server.state().rule("MAX-NUMBER-GUESTS").addProperty("maxGuests", 5);
        startToSignIn();
        Activity menu = launch(SecretMenuActivity.class, new Intent()).get();

        menu.findViewById(R.id.button_view_features).performClick();
        // Each button starts an info screen, and follow takes that newly started activity to read
        // its text.
        String features = ((TextView) follow(menu).get().findViewById(R.id.text_secret_menu_info)).getText().toString();
        // One feature changed to false and one left at its served value of true must both appear.
        assertTrue(features, features.contains("\"settingsFeedbackEnabled\": false")
                && features.contains("\"settingsAboutEnabled\": true"));

        menu.findViewById(R.id.button_view_rules).performClick();
        String rules = ((TextView) follow(menu).get().findViewById(R.id.text_secret_menu_info)).getText().toString();
        // Rule properties appear flattened as rule name, a dot, then the property name.
        assertTrue(rules, rules.contains("\"MAX-NUMBER-GUESTS.maxGuests\": 5"));
    }

    /**
     * Launches the splash, waits until it records a started activity, and returns that activity
     * (the sign-in screen).
     */
    private Activity startToSignIn() {
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash).get();
    }
}
