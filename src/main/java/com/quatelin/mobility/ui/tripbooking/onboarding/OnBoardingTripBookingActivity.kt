/*
 * Shows a short trip-booking introduction as a set of slides chosen from the app's feature flags
 * and business rules, and records in shared preferences that the introduction has been shown.
 * onCreate first settles a stable activity id, taken from saved state or from the shared counter.
 * It then reuses or builds a ConfigComponent cached under that id, derives an ActivityComponent
 * and injects the DataManager before any flag is read. onSaveInstanceState stores the id so a
 * recreated instance finds the same cached component. onDestroy drops the cache entry unless the
 * destruction is part of a configuration change, and Skip or Done close the screen.
 */
package com.quatelin.mobility.ui.tripbooking.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment

import com.quatelin.mobility.MobilityApp
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.injection.component.ActivityComponent
import com.quatelin.mobility.injection.component.ConfigComponent
import com.quatelin.mobility.injection.component.DaggerConfigComponent
import com.quatelin.mobility.injection.module.ActivityModule
import com.quatelin.mobility.ui.base.BaseActivity
import com.quatelin.onboarding.fragment.OnBoardingFragment
import com.quatelin.onboarding.model.OnBoarding
import com.quatelin.onboarding.model.OnBoardingPage

import javax.inject.Inject

/**
 * Builds on the OnBoarding screen, which hosts the fragments passed to addSlide and reports the
 * Skip and Done presses handled at the bottom of this class.
 */
class OnBoardingTripBookingActivity : OnBoarding() {
    private var mBundle: Bundle? = null

    private var mActivityComponent: ActivityComponent? = null
    /**
     * Key into sComponentsMap; it keeps its value across recreation only because it is written to
     * and read back from the saved instance state under "KEY_ACTIVITY_ID".
     */
    private var mActivityId: Long = 0

    @Inject
    lateinit var mDataManager: DataManager

    /**
     * The order matters: mDataManager is lateinit and would throw on access, so injection must run
     * before the feature flags and preferences are read further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create (ActivityId)
        mActivityId =
            savedInstanceState?.getLong("KEY_ACTIVITY_ID") ?: BaseActivity.NEXT_ID.getAndIncrement()

        // Create (ActivityComponent) from injection component
        val configComponent: ConfigComponent =
            if (OnBoardingTripBookingActivity.sComponentsMap.get(mActivityId) == null) {
                // A new ConfigComponent is built only the first time an id is seen, so a recreated
                // instance with the same restored id reuses the cached one.
                val configComponent: ConfigComponent = DaggerConfigComponent.builder()
                    .applicationComponent(MobilityApp.get(this).component)
                    .build()
                OnBoardingTripBookingActivity.sComponentsMap.put(mActivityId, configComponent)
                configComponent
            } else OnBoardingTripBookingActivity.sComponentsMap.get(mActivityId)!!
        // The ActivityComponent is created fresh for every instance, because ActivityModule wraps
        // this particular activity even when the config component is reused.
        mActivityComponent = configComponent.activityComponent(ActivityModule(this))

        // Handling dependency injection (field injection)
        (mActivityComponent as ActivityComponent).inject(this)
        showSeparator(false)
        setStatusBarIconsDark()

        // Parse extra data from bundle
        mBundle = intent.extras

        // Adding views...
        val modBookingEnabled = mDataManager.appFeatures.modBookingEnabled
        val paraBookingEnabled = mDataManager.appFeatures.paraBookingEnabled
        val paymentsEnabled = mDataManager.appFeatures.isPaymentsEnabled
        // A new OnBoardingPage is created before each further slide, so every slide gets its own
        // object instead of one shared and mutated instance.
        var onBoardingPage = OnBoardingPage()

        // Mark the on boarding page for 'Booking Trip' as 'completed'.
        mDataManager.preferencesHelper.setSharedPreferenceBoolean(
            OnBoardingTripBookingActivity.KEY_COMPLETED_TRIP_BOOKING_ONBOARDING,
            true
        )
        // The completion flag above is written before this check, so it is set even when no branch
        // adds a slide and the screen finishes. With only the MOD flag on, this branch adds three
        // slides, plus a fourth payment slide when reservationPaymentOn is true.
        if (modBookingEnabled || paraBookingEnabled) {
            onBoardingPage.title = getString(R.string.title_onboarding_book_journey_home)
            // Text and image follow the flag combination: both enabled, only para, or otherwise
            // only MOD, since the outer check guarantees at least one is on.
            if (modBookingEnabled && paraBookingEnabled) {
                onBoardingPage.description = getString(R.string.msg_onboarding_para_mod_home)
                onBoardingPage.imageDrawable = R.drawable.home_book_on_demand_paratransit_journey
            } else if (paraBookingEnabled) {
                // ADA Booking enabled..
                onBoardingPage.description = getString(R.string.msg_onboarding_para_home)
                onBoardingPage.imageDrawable = R.drawable.home_book_paratransit_journey
            } else {
                // MOD booking enabled..
                onBoardingPage.description = getString(R.string.msg_onboarding_mod_home)
                onBoardingPage.imageDrawable = R.drawable.home_book_on_demand_journey
            }
            onBoardingPage.bgColor = R.color.color_white
            addSlide(OnBoardingFragment.newInstance(onBoardingPage))

            // Another page
            onBoardingPage = OnBoardingPage()
            onBoardingPage.title = getString(R.string.title_onboarding_complete_journey)
            onBoardingPage.description = getString(R.string.msg_onboarding_complete_journey)
            onBoardingPage.imageDrawable = R.drawable.home_complete_journey
            onBoardingPage.bgColor = R.color.color_white
            addSlide(OnBoardingFragment.newInstance(onBoardingPage))

            // Another page
            onBoardingPage = OnBoardingPage()
            onBoardingPage.title = getString(R.string.title_onboarding_upcoming_journey)
            onBoardingPage.description = getString(R.string.msg_onboarding_upcoming_journey)
            onBoardingPage.imageDrawable = R.drawable.home_next_upcoming_journey
            onBoardingPage.bgColor = R.color.color_white
            addSlide(OnBoardingFragment.newInstance(onBoardingPage))

            // If reservation payment is enabled
            val reservationPaymentOn = mDataManager.businessRules.reservationPaymentOn
            // The payment slide repeats the same three-way choice of text and image as the first
            // slide, so the wording matches the enabled booking types.
            if (reservationPaymentOn) {
                // Another page
                onBoardingPage = OnBoardingPage()
                onBoardingPage.title = getString(R.string.title_onboarding_pay_for_journey)
                if (modBookingEnabled && paraBookingEnabled) {
                    // This is Shown, when both the MOD and ADA is enabled.
                    onBoardingPage.description = getString(R.string.msg_onboarding_pay_for_para_or_mod_journey)
                    onBoardingPage.imageDrawable = R.drawable.home_pay_on_demand_paratransit
                } else if (paraBookingEnabled) {
                    // This is Shown when only ADA Booking is enabled.
                    onBoardingPage.description = getString(R.string.msg_onboarding_pay_for_para_journey)
                    onBoardingPage.imageDrawable = R.drawable.home_pay_paratransit
                } else {
                    // This is Shown, when only the MOD is enabled.
                    onBoardingPage.description = getString(R.string.msg_onboarding_pay_for_mod_journey)
                    onBoardingPage.imageDrawable = R.drawable.home_pay_on_demand
                }
                onBoardingPage.bgColor = R.color.color_white
                addSlide(OnBoardingFragment.newInstance(onBoardingPage))
            }
        } else if (paymentsEnabled) {
            // Payments without any booking type get a single planning slide, with the app name and
            // the stored agency name formatted into its description.
            val agencyName =
                mDataManager.preferencesHelper.getSharedPreferenceString("AGENCY_NAME", "")
            onBoardingPage.bgColor = R.color.color_white
            onBoardingPage.title = getString(R.string.msg_onboarding_how_to_plan_journey)
            onBoardingPage.description =
                getString(R.string.msg_onboarding_plan_journey, getString(R.string.app_name), agencyName)
            onBoardingPage.imageDrawable = R.drawable.plan_a_journey
            addSlide(OnBoardingFragment.newInstance(onBoardingPage))
        } else {
            // With neither booking nor payments enabled there is nothing to show, so the screen
            // closes right after creation.
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the id is what lets the next onCreate look up the same cache entry after a
        // configuration change.
        outState.putLong("KEY_ACTIVITY_ID", mActivityId)
    }

    override fun onDestroy() {
        // During a configuration change the entry is kept for the next instance; otherwise it is
        // removed so the static map does not keep entries for closed screens.
        if (!isChangingConfigurations) {
            OnBoardingTripBookingActivity.sComponentsMap.remove(mActivityId)
        }
        super.onDestroy()
    }

    private fun setStatusBarIconsDark() {
        // The light status bar flag, which darkens the icons, exists only from API 23; older
        // devices get a dark status bar colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            setStatusBarColor(resources.getColor(R.color.color_dark))
        }
    }

    override fun setStatusBarColor(statusColor: Int) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // finally change the color
        window.statusBarColor = statusColor
    }

    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
        // Both Skip and Done end the screen after the base class has handled the press; the
        // completion flag was already saved in onCreate.
        finish()
    }

    override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        finish()
    }

    /**
     * sComponentsMap is shared by all instances and lives as long as the process, which is why
     * onDestroy must remove entries explicitly.
     */
    companion object {
        // Constants, related with navigation...
        const val KEY_COMPLETED_TRIP_BOOKING_ONBOARDING = "KEY_COMPLETED_TRIP_BOOKING_ONBOARDING"

        // Cache (Activity Component (s))...
        private val sComponentsMap =
            LongSparseArray<ConfigComponent>()
    }
}
