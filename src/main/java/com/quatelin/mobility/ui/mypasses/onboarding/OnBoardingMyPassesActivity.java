/*
 * Builds the onboarding carousel for the passes area and records in shared preferences which
 * onboarding was shown. The slides depend on which key is present in the launching intent's
 * extras. onCreate first gets or builds a config-level dependency component, keyed by an activity
 * id that survives configuration changes through the saved state. It then injects the data manager
 * and adds the slides. onSaveInstanceState keeps the id, and onDestroy drops the cached component
 * only when the activity is not being recreated, so a rotation reuses the same component. Skip and
 * done both close the screen.
 */
package com.quatelin.mobility.ui.mypasses.onboarding;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;

import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.injection.component.ActivityComponent;
import com.quatelin.mobility.injection.component.ConfigComponent;
import com.quatelin.mobility.injection.component.DaggerConfigComponent;
import com.quatelin.mobility.injection.module.ActivityModule;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.onboarding.fragment.OnBoardingFragment;
import com.quatelin.onboarding.model.OnBoarding;
import com.quatelin.onboarding.model.OnBoardingPage;

import javax.inject.Inject;

public class OnBoardingMyPassesActivity extends OnBoarding {
    /**
     * Extras of the launching intent; null when the intent carries none, which selects the full
     * carousel below.
     */
    private Bundle mBundle;

    @Inject
    DataManager mDataManager;

    /**
     * component handler for this activity
     */
    private ActivityComponent mActivityComponent;
    /**
     * Activity id
     */
    private long mActivityId;
    /**
     * Level 2 component cache so orientation changes don't create a new component
     */
    private static final LongSparseArray<ConfigComponent> sComponentsMap = new LongSparseArray<>();


    /**
     * Used both as an intent extra key that selects the single transfer slide and as the
     * preference key marking that slide as shown.
     */
    public static final String KEY_ONBOARDING_TRANSFER = "KEY_ONBOARDING_TRANSFER";
    /**
     * Same dual role as the transfer key, for the single group slide.
     */
    public static final String KEY_ONBOARDING_GROUP = "KEY_ONBOARDING_GROUP";
    /**
     * Only a preference key, set when the full carousel is built.
     */
    public static final String KEY_COMPLETED_ONBOARDING = "KEY_COMPLETED_ONBOARDING";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // create id of the activity
        mActivityId = (savedInstanceState != null) ?
                savedInstanceState.getLong("KEY_ACTIVITY_ID") : BaseActivity.NEXT_ID.getAndIncrement();

        // get the level 2 component or a new one
        ConfigComponent component;
        // A fresh launch takes a new id from NEXT_ID, so no entry exists yet and a component is
        // built. For example, the first launch gets id 7, a rotation restores 7 from the saved
        // state, and the lookup returns the component cached for 7.
        if (sComponentsMap.get(mActivityId) == null) {
            component = DaggerConfigComponent.builder()
                    .applicationComponent(MobilityApp.get(this).getComponent())
                    .build();
            sComponentsMap.put(mActivityId, component);
        } else {
            component = sComponentsMap.get(mActivityId);
        }

        // create and inject the activity into component
        mActivityComponent = component.activityComponent(new ActivityModule(this));
        // Injection must happen before the mDataManager calls below, since the data manager is
        // only set here.
        mActivityComponent.inject(this);

        // hide the separator
        showSeparator(false);
        // set status bar icons to dark
        setStatusBarIconsDark();

        mBundle = getIntent().getExtras();
        // The transfer key is checked first, so if both keys are present only the transfer branch
        // runs. If the transfer feature is off, no slide is added and the transfer preference is
        // not written.
        if (mBundle != null && mBundle.containsKey(KEY_ONBOARDING_TRANSFER)) {
            if(mDataManager.getAppFeatures().getTransferPassEnabled()) {
                // show only 1 slide
                OnBoardingPage transferPage = new OnBoardingPage();
                transferPage.setTitle(getString(R.string.title_onboarding_transfer_pass));
                transferPage.setImageDrawable(R.drawable.onboarding_transfer_pass);
                transferPage.setBgColor(R.color.color_white);
                // The transfer flag is written only when the slide is actually built.
                mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(KEY_ONBOARDING_TRANSFER, true);
                transferPage.setDescription(getString(R.string.msg_onboarding_transfer_pass));

                setGotItButtonText(getString(R.string.msg_got_it));
                addSlide(OnBoardingFragment.newInstance(transferPage));
            }
        } else if (mBundle != null && mBundle.containsKey(KEY_ONBOARDING_GROUP)) {
            // show only 1 slide
            mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(KEY_ONBOARDING_GROUP, true);
            // This branch does not check the transfer feature and always adds exactly one slide.
            OnBoardingPage groupPage = new OnBoardingPage();
            groupPage.setTitle(getString(R.string.title_onboarding_group_pass));
            groupPage.setDescription(getString(R.string.msg_onboarding_group_pass));
            groupPage.setImageDrawable(R.drawable.onboarding_group_pass);
            groupPage.setBgColor(R.color.color_white);
            addSlide(OnBoardingFragment.newInstance(groupPage));
        } else {
            // show all 3 slides ... then one more for Transfer if featureFlags say it is available.
                mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(KEY_COMPLETED_ONBOARDING, true);
                // The three slides (activating, validating, group) are always added in this order.
                // The completed flag is set before they are built, and this path does not set the
                // per-slide transfer or group flags.
                OnBoardingPage activatingPage = new OnBoardingPage();
                activatingPage.setTitle(getString(R.string.title_onboarding_activating_pass));
                activatingPage.setDescription(getString(R.string.msg_onboarding_activating_pass));
                activatingPage.setImageDrawable(R.drawable.onboarding_active_pass);
                activatingPage.setBgColor(R.color.color_white);
                addSlide(OnBoardingFragment.newInstance(activatingPage));

                OnBoardingPage validatingPage = new OnBoardingPage();
                validatingPage.setTitle(getString(R.string.title_onboarding_validate_pass));
                validatingPage.setDescription(getString(R.string.msg_onboarding_validate_pass));
                validatingPage.setImageDrawable(R.drawable.onboarding_validate_pass);
                validatingPage.setBgColor(R.color.color_white);
                addSlide(OnBoardingFragment.newInstance(validatingPage));

                OnBoardingPage groupPage = new OnBoardingPage();
                groupPage.setTitle(getString(R.string.title_onboarding_group_pass));
                groupPage.setDescription(getString(R.string.msg_onboarding_group_pass));
                groupPage.setImageDrawable(R.drawable.onboarding_group_pass);
                groupPage.setBgColor(R.color.color_white);
                addSlide(OnBoardingFragment.newInstance(groupPage));

                // The same feature check as the single-slide branch decides whether a fourth slide
                // is appended.
                if (mDataManager.getAppFeatures().getTransferPassEnabled()) {
                    OnBoardingPage transferPage = new OnBoardingPage();
                    transferPage.setTitle(getString(R.string.title_onboarding_transfer_pass));
                    transferPage.setImageDrawable(R.drawable.onboarding_transfer_pass);
                    transferPage.setBgColor(R.color.color_white);
                    transferPage.setDescription(getString(R.string.msg_onboarding_transfer_pass));

                    addSlide(OnBoardingFragment.newInstance(transferPage));
                }
            }
    }


    /**
     * On API 23 and up, the light-status-bar flag makes the status bar icons dark. Older versions
     * instead color the status bar with color_dark through the overridden setStatusBarColor.
     */
    public void setStatusBarIconsDark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // setSystemUiVisibility sets the whole flag value, so this call leaves only the
            // light-status-bar flag in effect.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // We're running Lollipop
            setStatusBarColor(getResources().getColor(R.color.color_dark));
        }
    }

    @Override
    public void setStatusBarColor(int color) {
        // Each setSystemUiVisibility call sets the full flag value, so the flags passed in the
        // later call are the ones that stay in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Window.setStatusBarColor needs API 21 or higher.
        getWindow().setStatusBarColor(color);
    }


    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // After the base handling, the activity closes and control returns to whatever screen
        // launched it.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets the recreated activity find its cached component in onCreate.
        outState.putLong("KEY_ACTIVITY_ID", mActivityId);
    }

    @Override
    protected void onDestroy() {
        // isChangingConfigurations is true during a rotation, so the cached component is kept
        // then. On a real finish the entry is removed so the static map does not keep the
        // component.
        if (!isChangingConfigurations()) {
            sComponentsMap.remove(mActivityId);
        }
        super.onDestroy();
    }

}
