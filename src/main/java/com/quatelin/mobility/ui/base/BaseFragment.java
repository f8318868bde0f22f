package com.quatelin.mobility.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.injection.component.ActivityComponent;

import javax.inject.Inject;

/**
 * Base fragment of the app's screens. It reaches the hosting activity and its injection
 * component, and receives the user interactions and touches the drawer activity passes on.
 */
public class BaseFragment extends Fragment {

    @Inject
    public RmDialogController mRmDialogController;

    /** The activity this screen was last attached to; screens still reach it once removed. */
    private Activity mHostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHostActivity = getActivity();
    }

    /**
     * @return the hosting activity as the drawer activity; only valid for screens it hosts. Kept
     * after the screen is removed, as callers go on navigating after clearing the screens.
     */
    public BaseNavActivity getBaseNavActivity() {
        return (BaseNavActivity) mHostActivity;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) mHostActivity;
    }

    public ActivityComponent activityComponent() {
        return getBaseActivity().activityComponent();
    }

    /**
     * @return the fragment's arguments, or an empty bundle when it has none
     */
    public Bundle getBaseArguments() {
        Bundle arguments = getArguments();
        return (arguments != null) ? arguments : new Bundle();
    }

    /**
     * @return the name this screen is put on the back stack under
     */
    public String tag() {
        return getClass().getSimpleName();
    }

    /**
     * Goes back as the hosting activity's back key does.
     */
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * Called by the drawer activity on every user interaction while this screen is shown.
     */
    public void onUserInteraction() {
    }

    /**
     * Sees every touch of the drawer activity first while this screen is shown.
     *
     * @return true to consume the event
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
