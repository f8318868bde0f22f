package com.quatelin.mobility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatelin.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app in its host against the stub server: a fresh server per test, reached through the
 * agency directory setting, and helpers to let the main looper and the network settle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // The host plays the phone: Retrofit then hands its callbacks to the main looper, as on
        // a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("agency.directory.url", server.url());
    }

    @After
    public void stopServer() {
        // Answers still on their way would reach the next test's app.
        settle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, or fails after thirty seconds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Launches an activity the way the launcher would and follows it to the next one it starts. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activity the given one started last, launched in turn. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the app from the launcher, signs the rider in on the Log in tab and returns the
     * screen sign-in leads to.
     */
    protected Activity signIn(String email, String password) {
        return signInController(email, password).get();
    }

    /** As signIn, handing back the controller of the screen sign-in leads to. */
    protected ActivityController<Activity> signInController(String email, String password) {
        Activity splash = launch(com.quatelin.mobility.ui.splash.SplashActivity.class, new Intent()).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        ((TextView) auth.findViewById(R.id.edit_login_email)).setText(email);
        ((TextView) auth.findViewById(R.id.edit_login_password)).setText(password);
        auth.findViewById(R.id.button_login).performClick();
        idleUntil("sign-in to open the next screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        ActivityController<Activity> next = follow(auth);
        settle();
        return next;
    }

    /** Runs the main looper until the server has had no request in flight for a while (the screen has loaded). */
    protected void settle() {
        int[] quiet = {0};
        idleUntil("the app to settle", () -> (quiet[0] = server.busy() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    // ---- Added with the passes jobs: a fresh phone per test ----

    /**
     * The local store (the Realm stand-in) lives in the class loader, which the host keeps from
     * one test to the next: empty it, so each test starts as a fresh install does.
     */
    @Before
    public void wipeLocalStore() {
        MobilityApp.get(org.robolectric.RuntimeEnvironment.getApplication()).getComponent().dataManager().getDatabaseHelper().deleteAllData();
    }

    // ---- Host helpers: location, services and views (travel) ----

    /**
     * Gives the app the location permissions and puts the device at the point: a fresh, accurate
     * GPS fix that is also the last known location.
     */
    protected static void placeDevice(double latitude, double longitude) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager =
                (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Lets the app bind these services as the system would: each bind gets the binder of a
     * created instance (the host binds nothing by itself).
     */
    @SafeVarargs
    protected static void serveBindings(Class<? extends android.app.Service>... types) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Service> type : types) {
            Intent intent = new Intent(app, type);
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> served =
                    Robolectric.buildService(type, intent).create();
            sServed.add(served);
            android.app.Service service = served.get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new android.content.ComponentName(app, type), service.onBind(intent));
        }
    }

    private static final List<org.robolectric.android.controller.ServiceController<?>> sServed = new ArrayList<>();

    /** Ends the services {@link #serveBindings} created, as the system does when the app ends. */
    @After
    public void destroyServedBindings() {
        for (org.robolectric.android.controller.ServiceController<?> served : sServed) {
            served.destroy();
        }
        sServed.clear();
    }

    /**
     * Runs the services the app started since the last call, as the system would (the host only
     * records them).
     */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends android.app.Service> type =
                        (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first visible view under root showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible text (its nearest clickable view). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("No view shows " + text + ": " + texts(root));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The activity's whole window. */
    protected static View windowOf(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the navigation activity shows the screen (its fragment key), resumed. */
    protected static void awaitScreen(Activity main, String screen) {
        idleUntil("the screen " + screen, () -> screen.equals(((com.quatelin.mobility.ui.base.BaseNavActivity) main)
                .getCurrentFragmentKey()) && screenOf(main) != null && screenOf(main).isResumed());
    }

    /** The screen the navigation activity shows. */
    protected static androidx.fragment.app.Fragment screenOf(Activity main) {
        return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /** True when the latest dialog is showing and shows this text. */
    protected static boolean dialogWith(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }
}
