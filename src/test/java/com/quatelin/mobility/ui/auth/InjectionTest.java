/*
 * Launches the forgot-password screen through the app's normal start-up and checks its wiring. The
 * data manager and dialog controller it holds must be the very instances the application component
 * returns. Its presenter must already have the activity as its view once launch returns.
 */
package com.quatelin.mobility.ui.auth;

import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.injection.component.ApplicationComponent;

import org.junit.Test;

/** The app's real graph: DaggerApplicationComponent, and DaggerConfigComponent per activity. */
public class InjectionTest extends AppTestBase {

    @Test
    public void activityIsInjectedFromTheAppsGraph() {
        ForgotPasswordActivity activity = launch(ForgotPasswordActivity.class, new Intent()).get();
        ApplicationComponent app = MobilityApp.get(activity).getComponent();
        // assertSame compares identity, so a second instance built for the activity fails here
        // even if it behaves the same.
        assertSame(app.dataManager(), activity.mDataManager);
        assertSame(app.rmDialogController(), activity.mRmDialogController);
        assertSame(activity, activity.mForgotPasswordPresenter.getMvpView());
    }
}
