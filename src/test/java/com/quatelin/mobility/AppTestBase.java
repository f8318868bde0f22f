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
        Activity splash = launch(com.quatelin.mobility.ui.splash.SplashActivity.class, new Intent()).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        ((TextView) auth.findViewById(R.id.edit_login_email)).setText(email);
        ((TextView) auth.findViewById(R.id.edit_login_password)).setText(password);
        auth.findViewById(R.id.button_login).performClick();
        idleUntil("sign-in to open the next screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        return follow(auth).get();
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
}
