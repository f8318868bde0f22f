package com.quatelin.mobility.ui.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.ui.auth.AuthActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherReachesSignIn() {
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        idleUntil("the splash to start sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        assertTrue(auth instanceof AuthActivity);
        assertTrue(texts(auth.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Log in", "Sign up")));
    }
}
