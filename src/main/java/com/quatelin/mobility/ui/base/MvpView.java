package com.quatelin.mobility.ui.base;

import android.content.Context;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. Presenters reach the screen's context and its hosting activity through
 * it.
 */
public interface MvpView {

    Context getContext();

    BaseActivity getBaseActivity();
}
