package com.quatelin.mobility.ui.wallet.onboardingwallet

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
 * Onboarding slides for the wallet: the balance, adding funds, and the reserved balance when the
 * agency holds money for booked trips. Opening it marks the wallet onboarding as seen, so the
 * wallet screen stops opening it by itself.
 */
class OnBoardingWalletActivity : OnBoarding() {

    private var mActivityComponent: ActivityComponent? = null
    private var mActivityId: Long = 0

    @Inject
    lateinit var mDataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivityId =
            savedInstanceState?.getLong("KEY_ACTIVITY_ID") ?: BaseActivity.NEXT_ID.getAndIncrement()

        // The component cached under this id is reused, so a recreated screen keeps its scoped
        // objects.
        val configComponent: ConfigComponent = sComponentsMap.get(mActivityId)
            ?: DaggerConfigComponent.builder()
                .applicationComponent(MobilityApp.get(this).component)
                .build()
                .also { sComponentsMap.put(mActivityId, it) }
        mActivityComponent = configComponent.activityComponent(ActivityModule(this))
        (mActivityComponent as ActivityComponent).inject(this)

        showSeparator(false)
        setStatusBarIconsDark()

        mDataManager.preferencesHelper.setSharedPreferenceBoolean(KEY_ONBOARDING_WALLET, true)

        var onBoardingPage = OnBoardingPage()
        onBoardingPage.title = getString(R.string.title_onboarding_wallet_balance)
        onBoardingPage.description = getString(R.string.msg_onboarding_wallet_balance)
        onBoardingPage.imageDrawable = R.drawable.onboarding_wallet_balance
        onBoardingPage.bgColor = R.color.color_white
        addSlide(OnBoardingFragment.newInstance(onBoardingPage))

        onBoardingPage = OnBoardingPage()
        onBoardingPage.title = getString(R.string.title_onboarding_wallet_add_funds)
        onBoardingPage.description = getString(R.string.msg_onboarding_wallet_add_funds)
        onBoardingPage.imageDrawable = R.drawable.onboarding_wallet_add_funds
        onBoardingPage.bgColor = R.color.color_white
        addSlide(OnBoardingFragment.newInstance(onBoardingPage))

        if (mDataManager.businessRules.payEnableReservedBalances) {
            onBoardingPage = OnBoardingPage()
            onBoardingPage.title = getString(R.string.title_onboarding_wallet_reserved)
            onBoardingPage.description = getString(R.string.msg_onboarding_wallet_reserved)
            onBoardingPage.imageDrawable = R.drawable.onboarding_wallet_reserved
            onBoardingPage.bgColor = R.color.color_white
            addSlide(OnBoardingFragment.newInstance(onBoardingPage))
        }
    }

    override fun onDestroy() {
        // On a configuration change the recreated screen still needs the cached component.
        if (!isChangingConfigurations) {
            sComponentsMap.remove(mActivityId)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("KEY_ACTIVITY_ID", mActivityId)
    }

    private fun setStatusBarIconsDark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            setStatusBarColor(resources.getColor(R.color.color_dark))
        }
    }

    override fun setStatusBarColor(statusColor: Int) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = statusColor
    }

    /**
     * Skip and Done both close the screen; the onboarding was marked seen in onCreate.
     */
    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
        finish()
    }

    override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        finish()
    }

    companion object {
        /**
         * The preference the wallet screen reads to decide whether to open this screen by itself.
         */
        private const val KEY_ONBOARDING_WALLET = "KEY_ONBOARDING_WALLET"

        private val sComponentsMap = LongSparseArray<ConfigComponent>()
    }
}
