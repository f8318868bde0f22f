package com.quatelin.mobility.injection.module;

import android.app.Activity;

import dagger.Provides;

/**
 * This module provides the activity an ActivityComponent was created for
 */
@dagger.Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
