/*
 * Shows the user's available and reserved balance and when it was last updated, and leads to the
 * add-funds and wallet onboarding screens. Injection and inflation happen in onCreateView.
 * onViewCreated then sets the toolbar title, binds the fragment, installs the info button and
 * wires the add-funds click. Each onResume attaches this view to WalletPresenter and asks for the
 * balance, which comes back through getBalanceSuccess or getBalanceFailure. onStop detaches the
 * view again, and a successful fetch is also pushed to the host activity.
 */
package com.quatelin.mobility.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Balance
import com.quatelin.mobility.data.model.passes.Pass
import com.quatelin.mobility.databinding.FragmentWalletBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity
import com.quatelin.utils.RmCurrencyUtil
import com.quatelin.utils.time.RmDateTimeUtils
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class WalletFragment :
    BaseFragment(),
    WalletView {

    private lateinit var mDataBinding: FragmentWalletBinding
    /**
     * Reused on every add-funds click. Its "balance" entry is overwritten each time with the label
     * text as shown, not with a numeric value.
     */
    var mPassedArgs: Bundle
    private var lastTopup: Date? = null

    @Inject
    lateinit var mWalletPresenter: WalletPresenter

    @Inject
    lateinit var mDataManager: DataManager

    companion object {
        val KEY_ONBOARDING_WALLET_ACTIVE = "KEY_ONBOARDING_WALLET_ACTIVE"

        /**
         * Used as the value of the "KEY_ONBOARDING_WALLET" flag in the onboarding intent's extras.
         */
        val KEY_WALLET = true
    }

    init {
        mPassedArgs = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the presenter or data manager is touched. setInfoActionBarButton, called
        // from onViewCreated, and onResume both depend on these injected fields.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseNavActivity().apply {
            mCollapseToolbarLayoutTitle.title = getString(R.string.action_my_wallet)
            mCollapseToolbarLayoutTitle.contentDescription =
                getString(R.string.desc_my_wallet_heading)

        }
        getBaseNavActivity().apply {
            setHomeButtonMenu()
            closeSoftKeyboard()
        }
        mDataBinding.fragment = this

        // Applies the pending binding immediately instead of on the next frame, so the bound
        // fragment is in place before the lookups below.
        mDataBinding.executePendingBindings()
        setInfoActionBarButton()

        requireView().findViewById<Button>(R.id.btn_add_funds)
            .setOnClickListener {
                // Takes the formatted amount text from the screen. If no balance has arrived yet,
                // this is whatever the layout initially shows.
                mPassedArgs.putString(
                    "balance",
                    requireView().findViewById<TextView>(R.id.text_available_amount).text.toString()
                )
                getBaseNavActivity().loadFragment(
                    "ADD_FUNDS",
                    true,
                    mPassedArgs
                )
            }


    }

    override fun onResume() {
        super.onResume()
        mWalletPresenter.attachView(this)
        // Clears any dialog still showing, such as an earlier balance error, before a new request
        // can raise another.
        mRmDialogController.dismissDialog()
        // Comes after attachView because the presenter reports its result to the attached view.
        mWalletPresenter.getBalance()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the attach in onResume, so each resume and stop cycle attaches and detaches
        // once.
        mWalletPresenter.detachView()
    }

    private fun setInfoActionBarButton() {
        val bundle = Bundle()
        bundle.putBoolean("KEY_ONBOARDING_WALLET",
            KEY_WALLET
        )

        val i = Intent(
            getBaseNavActivity().applicationContext,
            OnBoardingWalletActivity::class.java
        )
        i.putExtras(bundle)


        getBaseNavActivity().setSecondaryButtonIcon(
            R.drawable.vd_outline_info_24dp,
            getString(R.string.title_wallet_onboarding)
        ) { startActivity(i) }

        // The preference defaults to false when unset, so onboarding opens on its own until the
        // flag is stored as true. Because this runs from onViewCreated, the check repeats every
        // time the view is recreated.
        if (!mDataManager.getPreferencesHelper()
                .getSharedPreferenceBoolean("KEY_ONBOARDING_WALLET", false)
        ) {
            startActivity(i)
        }


    }

    override fun getBalanceSuccess(balance: Balance) {
        // Both amounts are formatted with the currency value taken from resources.
        requireView().findViewById<TextView>(R.id.text_available_amount)
            .setText(
                RmCurrencyUtil.format(
                    balance.availableBalance!!,
                    getString(R.string.const_currency_usd_value)
                )
            )
        requireView().findViewById<TextView>(R.id.text_reserved_amount)
            .setText(
                RmCurrencyUtil.format(
                    balance.reservedBalance!!,
                    getString(R.string.const_currency_usd_value)
                )
            )

        // The descriptions are read back from the labels after setText, so screen readers announce
        // the formatted amounts just shown.
        requireView().findViewById<TextView>(R.id.text_available_amount).contentDescription =
            getString(
                R.string.desc_balance_available,
                requireView().findViewById<TextView>(R.id.text_available_amount).text
            )
        requireView().findViewById<TextView>(R.id.text_reserved_amount).contentDescription =
            getString(
                R.string.desc_balance_available,
                requireView().findViewById<TextView>(R.id.text_reserved_amount).text
            )

        // The "updated" line is made visible only when last_updated is non-null; otherwise its
        // visibility is left untouched.
        balance.last_updated?.let {
            requireView().findViewById<TextView>(R.id.text_balance_updated)
                .visibility = View.VISIBLE

            // Uses the agency time zone id stored in preferences, falling back to the device's
            // default zone id when none is saved.
            val agencyTz = mDataManager.getPreferencesHelper().getSharedPreferenceString(
                getString(R.string.const_prefs_agency_timezone_key),
                TimeZone.getDefault().id
            )

            val date = RmDateTimeUtils.getDateFromRestStr(
                balance.last_updated
            )

            // The parsed server date and the agency zone id go through
            // Pass.stripAndReplaceTimeZone, and its result is what gets formatted below.
            val lastUpdated = Pass.stripAndReplaceTimeZone(date.toDate(), agencyTz)
            requireView().findViewById<TextView>(R.id.text_balance_updated)
                .text = getString(
                R.string.msg_balance_updated,
                RmDateTimeUtils.formatDate(
                    lastUpdated,
                    resources.getString(R.string.const_date_hour_day_month_year_new)
                )
            )
        }

        // Hands the same balance to the host activity once the labels are filled.
        getBaseNavActivity().updateBalance(balance)
    }

    override fun getBalanceFailure() {

        // The error dialog has the tag "RMDIALOG_ERROR" and a single OK button that dismisses it.
        // Any dialog left open is also cleared by dismissDialog on the next onResume.
        mRmDialogController.build(requireActivity(), "RMDIALOG_ERROR")
            .setHeaderImage(resources.getDrawable(R.drawable.ic_error_outline_24dp))
            .setHeaderText(getString(R.string.dialog_error_balance))
            .setBodyText(getString(R.string.dialog_error_balance_body))
            .setBtnOneText(getString(R.string.dialog_action_ok))
            .setFooterButtonOneDismissOnClick()
            .showDialog(R.fraction.const_dialog_height_full)

    }
}
