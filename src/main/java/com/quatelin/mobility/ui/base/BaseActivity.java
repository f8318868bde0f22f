package com.quatelin.mobility.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.injection.component.ActivityComponent;
import com.quatelin.mobility.injection.component.ConfigComponent;
import com.quatelin.mobility.injection.component.DaggerConfigComponent;
import com.quatelin.mobility.injection.module.ActivityModule;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationActivity;

import org.parceler.Parcels;

import java.util.concurrent.atomic.AtomicLong;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * Base activity of the app. It builds the activity's injection component (kept across
 * configuration changes), and offers the soft keyboard helpers and the pass counts shared by the
 * screens.
 */
public class BaseActivity extends AppCompatActivity implements MvpView {

    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
    private static final String PASS_STATE_DB_KEY = "state";
    private static final String PASS_LOCKED_REASON_DB_KEY = "attributes.lockedReason";
    private static final String LOCKED_REASON_TEMPORARY = "temporary";

    /**
     * Source of the activity ids the component cache is keyed by.
     */
    public static final AtomicLong NEXT_ID = new AtomicLong(0);
    /**
     * Level 2 component cache so orientation changes don't create a new component
     */
    private static final LongSparseArray<ConfigComponent> sComponentsMap = new LongSparseArray<>();

    @Inject
    public DataManager mDataManager;
    @Inject
    public RmDialogController mRmDialogController;

    private ActivityComponent mActivityComponent;
    private long mActivityId;
    /**
     * The soft input mode the window was created with, restored by setDefaultSoftKeyboardMode.
     */
    private int mDefaultSoftInputMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityId = (savedInstanceState != null)
                ? savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();
        ConfigComponent configComponent = sComponentsMap.get(mActivityId);
        if (configComponent == null) {
            configComponent = DaggerConfigComponent.builder()
                    .applicationComponent(MobilityApp.get(this).getComponent())
                    .build();
            sComponentsMap.put(mActivityId, configComponent);
        }
        mActivityComponent = configComponent.activityComponent(new ActivityModule(this));
        mDefaultSoftInputMode = getWindow().getAttributes().softInputMode;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }

    @Override
    protected void onDestroy() {
        // On rotation the cached component is kept for the next instance.
        if (!isChangingConfigurations()) {
            sComponentsMap.remove(mActivityId);
        }
        super.onDestroy();
    }

    public ActivityComponent activityComponent() {
        return mActivityComponent;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public void closeSoftKeyboard() {
        View view = getCurrentFocus();
        closeSoftKeyboard(view != null ? view : getWindow().getDecorView());
    }

    public void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the focused view.
     */
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null) {
            imm.showSoftInput(view != null ? view : getWindow().getDecorView(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Sets how the window reacts to the soft keyboard (a WindowManager.LayoutParams
     * SOFT_INPUT_ADJUST_* value) while the given screen view is shown.
     */
    public void setSoftKeyboardMode(View view, int softInputMode) {
        getWindow().setSoftInputMode(softInputMode);
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * Restores the soft keyboard mode the window was created with.
     */
    public void setDefaultSoftKeyboardMode(View view) {
        setSoftKeyboardMode(view, mDefaultSoftInputMode);
    }

    /**
     * @return number of ACTIVE and GRACE passes stored
     */
    public long getActivePassesCount(Realm realm) {
        return realm.where(Pass.class)
                .in(PASS_STATE_DB_KEY, new String[]{"ACTIVE", "GRACE"})
                .count();
    }

    /**
     * @return number of AVAILABLE passes stored
     */
    public long getAvailablePassesCount(Realm realm) {
        return realm.where(Pass.class)
                .equalTo(PASS_STATE_DB_KEY, "AVAILABLE")
                .count();
    }

    /**
     * @return number of passes LOCKED for a temporary reason
     */
    public long getTempLockedPassesCount(Realm realm) {
        return realm.where(Pass.class)
                .equalTo(PASS_STATE_DB_KEY, "LOCKED")
                .equalTo(PASS_LOCKED_REASON_DB_KEY, LOCKED_REASON_TEMPORARY)
                .count();
    }

    /**
     * Opens the ticket screen: for a single pass when pass is given, else for the group of passes
     * with the given ids.
     */
    public void loadTicketActivation(Pass pass, long[] groupedPassIds) {
        Intent intent = new Intent(this, TicketActivationActivity.class);
        if (pass != null) {
            intent.putExtra(getString(R.string.const_pass_parcel_key), Parcels.wrap(pass));
        } else {
            intent.putExtra(getString(R.string.const_grouped_passes_parcel_key), groupedPassIds);
        }
        startActivity(intent);
    }
}
