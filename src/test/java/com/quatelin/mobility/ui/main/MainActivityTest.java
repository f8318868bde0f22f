/*
 * Drives the main activity against a stub server whose state each test sets up. A rider is added,
 * server data such as balance, feature flags or minimum version is set, and the rider signs in.
 * The test then inspects which fragment is shown, which drawer entries are visible and which
 * dialogs appear. Dialog texts come from Robolectric's record of the latest dialog. The location
 * test registers the service's binder with the shadow application beforehand so the activity's
 * bind call is answered.
 */
package com.quatelin.mobility.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quatelin.location.service.RmLocationService;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.injection.module.RestModule;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.favourites.FavouritesFragment;
import com.quatelin.mobility.ui.mypasses.MyPassesFragment;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopFragment;
import com.quatelin.mobility.ui.settings.SettingsMenuFragment;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.mobility.ui.ticketing.passes.PassSelectFragment;
import com.quatelin.mobility.ui.tripplanner.SelectLocationFragment;
import com.quatelin.mobility.ui.trips.MyTripsFragment;
import com.quatelin.mobility.ui.wallet.WalletFragment;
import com.quatelin.stubserver.MoneyState;
import com.quatelin.stubserver.State;
import com.quatelin.utils.RmCurrencyUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shell after sign-in: drawer, first screen, header balance, dialogs and location binding. */
public class MainActivityTest extends AppTestBase {

    /**
     * Every test registers a rider with these credentials on the stub server before signing in.
     */
    private static final String EMAIL = "rider@example.com";
    private static final String PASSWORD = "Secret123!";

    @Test
    public void drawerOpensEachScreenAndHeaderShowsBalance() {
        State.Rider rider = server.state().addRider(EMAIL, PASSWORD);
        // The expected text is built with the same string resource and formatter as the app, so
        // the check does not depend on how 1250 is rendered.
        server.state().area(MoneyState.class).balance(rider).available = 1250;
        Activity main = signIn(EMAIL, PASSWORD);
        // Right after sign-in the first screen is My Passes.
        assertTrue(screenOf(main) instanceof MyPassesFragment);
        TextView balance = main.findViewById(R.id.text_nav_drawer_wallet_balance);
        // The balance is fetched from the server after sign-in, so its view only turns visible
        // once that answer is in.
        idleUntil("the balance", () -> balance.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.title_balance, RmCurrencyUtil.format(1250L, "USD")), balance.getText().toString());

        // Each pair holds a drawer entry's id and the fragment class that clicking it must show.
        // Buy Passes comes first, so the first click moves away from the starting My Passes
        // screen; the later My Passes entry brings it back.
        Object[][] items = {{R.id.text_menu_buy_passes, PassSelectFragment.class}, {R.id.text_menu_my_wallet, WalletFragment.class},
                {R.id.text_menu_planner, SelectLocationFragment.class}, {R.id.text_menu_stops_nearby, NearbyStopFragment.class},
                {R.id.text_menu_favorites, FavouritesFragment.class}, {R.id.text_menu_settings, SettingsMenuFragment.class},
                {R.id.text_menu_my_passes, MyPassesFragment.class}, {R.id.text_menu_my_trips, MyTripsFragment.class}};
        for (Object[] item : items) {
            View entry = main.findViewById((Integer) item[0]);
            assertEquals(View.VISIBLE, entry.getVisibility());
            entry.performClick();
            // screenOf is read again on each check, so the wait ends once the fragment swap has
            // happened.
            idleUntil(item[1] + " to show", () -> ((Class<?>) item[1]).isInstance(screenOf(main)));
            settle();
        }

        // A separate MainActivity started with the extra naming SETTING_MENU must open on
        // Settings, not on My Passes.
        Intent settings = new Intent(main, MainActivity.class).putExtra(BaseNavActivity.KEY_PARCEL_MAIN_FRAGMENT, BaseNavActivity.SETTING_MENU);
        Activity second = launch(MainActivity.class, settings).get();
        idleUntil("the screen the extra names", () -> screenOf(second) instanceof SettingsMenuFragment);
    }

    @Test
    public void featureTurnedOffOnServerHidesItsDrawerItem() {
        server.state().addRider(EMAIL, PASSWORD);
        // The flags are switched off before sign-in, so the app already sees them on its first
        // fetch after signing in.
        for (String feature : new String[]{"payWalletEnabled", "payReservedEnabled", "modStopsNearbyEnabled",
                "modFavouritesEnabled", "modMyTripsEnabled"}) {
            server.state().setFeature(feature, false);
        }
        Activity main = signIn(EMAIL, PASSWORD);
        idleUntil("the first screen", () -> screenOf(main) != null);
        // My Passes and Buy Passes are hidden too, though neither has its own flag here, so one of
        // the listed flags also controls them.
        for (int id : new int[]{R.id.text_menu_my_passes, R.id.text_menu_buy_passes, R.id.text_menu_my_wallet,
                R.id.text_menu_stops_nearby, R.id.text_menu_favorites, R.id.text_menu_my_trips}) {
            // The entry's resource name is the failure message, so a failure names the item that
            // stayed visible.
            assertEquals(main.getResources().getResourceEntryName(id), View.GONE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_menu_planner).getVisibility());
        // INVISIBLE, not GONE: the header keeps the balance's space while hiding it.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.text_nav_drawer_wallet_balance).getVisibility());
        // With the wallet off no balance request is sent at all; the server records each request
        // as a method and path line.
        assertTrue(server.state().requests().stream().noneMatch(r -> r.startsWith("GET /balance/")));
    }

    @Test
    public void locationIsBoundWhileShownAndAuthErrorShowsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before sign-in, so the activity starts with them
        // in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RmLocationService service = Robolectric.buildService(RmLocationService.class).create().get();
        // A real service is created and its binder registered for that component, so the
        // activity's bindService call is answered with it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RmLocationService.class), service.onBind(null));
        server.state().addRider(EMAIL, PASSWORD);
        MainActivity main = (MainActivity) signIn(EMAIL, PASSWORD);
        // The connection object the activity holds must be among those bound once it is shown.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(main.mRmLocationServiceConnection));

        // An auth failure is signalled by a local broadcast with RestModule's action and category;
        // the activity answers it with the auth error dialog.
        Intent authError = new Intent(RestModule.BROADCAST_ACTION).addCategory(RestModule.BROADCAST_CATEGORY);
        LocalBroadcastManager.getInstance(main).sendBroadcast(authError);
        idleUntil("the auth error dialog", () -> dialogTexts().contains(main.getString(R.string.dialog_auth_body_error)));

        // Pausing must unbind the same connection, so the service stays bound only while the
        // screen is in front.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(main.mRmLocationServiceConnection));
    }

    @Test
    public void tooOldAppShowsMinimumVersionDialogInsteadOfScreens() {
        server.state().addRider(EMAIL, PASSWORD);
        signIn(EMAIL, PASSWORD);
        // Raised after the first sign-in, so the relaunch below is the first start that sees the
        // new minimum.
        server.state().agency(State.AGENCY).minVersion = "99.0.0";
        // The rider opens the app again: the splash flags the version, sign-in is kept.
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Splash starts the sign-in activity; with the saved sign-in, that goes straight on to the
        // main activity with no credentials typed.
        Activity auth = follow(splash).get();
        Activity main = follow(auth).get();
        idleUntil("the version dialog", () -> dialogTexts().contains(main.getString(R.string.dialog_min_version_body)));
        assertTrue(main instanceof MainActivity);
        // No fragment is placed while the version dialog holds the screen.
        assertEquals(null, screenOf(main));
    }

    @Test
    public void deepLinkOpensPassesWithTheClaim() {
        server.state().addRider(EMAIL, PASSWORD);
        // The view intent carries a claim link and arrives before anyone has signed in. The claim
        // must survive the splash and the sign-in form and come up as a dialog on the main screen.
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("vajaunt://claim/3f2a-77"))).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        ((TextView) auth.findViewById(R.id.edit_login_email)).setText(EMAIL);
        ((TextView) auth.findViewById(R.id.edit_login_password)).setText(PASSWORD);
        auth.findViewById(R.id.button_login).performClick();
        idleUntil("sign-in", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Activity main = follow(auth).get();
        idleUntil("the claim dialog", () -> dialogTexts().contains(main.getString(R.string.dialog_transfer_claim_pass)));
        assertTrue(screenOf(main) instanceof MyPassesFragment);
    }

    /**
     * Returns the latest dialog's texts only while that dialog is still showing, and an empty list
     * otherwise. A dismissed dialog then never satisfies a wait on its text.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : List.of();
    }
}
