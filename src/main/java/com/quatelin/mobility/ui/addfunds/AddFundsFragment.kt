/*
 * Lets the user type a top-up amount, asks the add-funds presenter to create the top-up, and then
 * sends the user to the payment screen, either directly or after a confirmation dialog. A text
 * watcher reformats the typed digits as a cents amount. The add button calls addFunds, which turns
 * the text into cents and passes it to the presenter. On addFundsSuccess the returned Topups is
 * stored, and setUpPaymentBundle writes the product, card and payment type into the shared
 * mPassedArgs bundle, which is handed to the next screen. In parallel, the cards presenter loads
 * saved cards into mCards, which decides whether the dialog is shown and which card is previewed.
 */
package com.quatelin.mobility.ui.addfunds

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import com.quatelin.debugger.RmDebugger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Card
import com.quatelin.mobility.data.model.Topups
import com.quatelin.mobility.data.model.payment.PurchaseProduct
import com.quatelin.mobility.databinding.FragmentAddFundsBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.paymentcards.CardsPresenter
import com.quatelin.mobility.ui.paymentcards.CardsView
import com.quatelin.mobility.ui.wallet.WalletFragment
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity
import com.quatelin.mobility.util.CardsUtil
import com.quatelin.mobility.util.DialogUtil
import com.quatelin.utils.RmCurrencyUtil
import com.quatelin.utils.network.NetworkUtil
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToLong
import org.apache.commons.text.WordUtils
import org.parceler.Parcels

class AddFundsFragment: BaseFragment(), AddFundsView, CardsView{

    /**
     * Set to an empty list in onViewCreated and replaced by getAllCreditCardsSuccess;
     * addFundsSuccess dereferences it with !!, so it must be set before the top-up result arrives.
     */
    private var mCards: MutableList<Card>? = null
    private var mSelectedCreditCard: Card? = null
    /**
     * True when the arguments ask for an alternate card; in that mode the loaded card list is
     * emptied so no saved card gets preselected.
     */
    private var isNewCard: Boolean = false
    /**
     * Amount in cents, set by addFunds and shown in the confirmation dialog.
     */
    private var amount: Long? = null
    private lateinit var balance: String

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mAddFundsPresenter: AddFundsPresenter

    @Inject
    lateinit var mCardsPresenter: CardsPresenter

    private lateinit var mDataBinding: FragmentAddFundsBinding
    /**
     * Arguments bundle that is mutated in place and forwarded to the payment screens; most uses
     * force it non-null.
     */
    private var mPassedArgs: Bundle? = null

    private var mTopups: Topups? = null
    private var purchaseProduct: PurchaseProduct? = null
    /**
     * Reused on every payment setup; it is cleared first, so it only ever holds the latest top-up.
     */
    private val products: ArrayList<PurchaseProduct> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activityComponent().inject(this)
        mPassedArgs = baseArguments

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_funds, container, false)

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseNavActivity.setSoftKeyboardMode(view, SOFT_INPUT_ADJUST_RESIZE)

        baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.title_add_funds)
        baseNavActivity.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.desc_my_wallet_heading)

        baseNavActivity.setHomeButtonMenu()

        baseNavActivity.showSoftKeyboard()

        mDataBinding.fragment = this
        mDataBinding.executePendingBindings()

        setInfoActionBarButton()

        baseNavActivity.setHomeButtonBack()

        mCards = ArrayList()

        // Shown exactly as passed; an absent key gives an empty label.
        val balanceDescription = mPassedArgs!!.getString("balance", "")
        requireView().findViewById<TextView>(R.id.available_balance).text = balanceDescription

        requireView().findViewById<EditText>(R.id.edit_funds_amount).requestFocus()
        requireView().findViewById<EditText>(R.id.edit_funds_amount).addTextChangedListener(addFundsTextWatcher)

        // The button starts disabled; afterTextChanged enables it once the field holds text.
        requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).disable(context)
    }

    override fun onResume() {
        super.onResume()
        mAddFundsPresenter.attachView(this)
        mCardsPresenter.attachView(this)

        // Only the presence of the key matters; its value is never read.
        if (mPassedArgs!!.containsKey("KEY_PAY_ALTERIVNE")) {
            isNewCard = true
            mSelectedCreditCard = null
        } else {
            // Otherwise the card chosen earlier is taken back from the forwarded bundle.
            mSelectedCreditCard = Parcels.unwrap(mPassedArgs?.getParcelable<Parcelable>("KEY_CARD_OBJECT"))
        }
    }

    /**
     * Presenters are detached here and reattached in onResume, so their callbacks reach this view
     * only between those two calls.
     */
    override fun onStop() {
        super.onStop()
        mAddFundsPresenter.detachView()
        mCardsPresenter.detachView()
        baseNavActivity.closeSoftKeyboard()
        baseNavActivity.setSecondaryButtonGone()

        baseNavActivity.setDefaultSoftKeyboardMode(view)
    }

    /**
     * The getter builds a new watcher on each read. It is read once, and inside afterTextChanged
     * `this` is that registered instance, so removing and re-adding it pairs up correctly.
     */
    private val addFundsTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (context != null) {
                    requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).setBackgroundColor(resources.getColor(R.color.color_grey_lighter))
                    requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).setTextColor(resources.getColor(R.color.color_dark))
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (s.toString() != "") {
                    requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).isEnabled = true
                    val userInput = s.toString()
                    // The listener is removed before setText, because setText would fire
                    // afterTextChanged again and recurse without end.
                    requireView().findViewById<EditText>(R.id.edit_funds_amount).removeTextChangedListener(this)
                    // Treat the typed digits as cents and show them as an amount without the currency symbol
                    val cleanString = userInput.replace("[$,.]".toRegex(), "")
                    // Example: the field shows "1.23" and the user types 4, giving "1.234", then
                    // "1234", then 1234.00 / 100 = 12.34. Typing 7 after "1,234.56" gives
                    // "1234567", which becomes 12345.67.
                    val numberWithDecimal = BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(BigDecimal(100), BigDecimal.ROUND_FLOOR)
                    val formatter = NumberFormat.getCurrencyInstance(Locale.US)
                    var formattedString = formatter.format(numberWithDecimal)
                    // The US currency format starts with "$"; dropping the first character leaves
                    // "12,345.67".
                    formattedString = formattedString.substring(1, formattedString.length)
                    requireView().findViewById<EditText>(R.id.edit_funds_amount).setText(formattedString)
                    // The cursor is placed at the end, so the next digit is appended and shifts
                    // the cents left.
                    requireView().findViewById<EditText>(R.id.edit_funds_amount).setSelection(formattedString.length)
                    requireView().findViewById<EditText>(R.id.edit_funds_amount).addTextChangedListener(this)

                    if (context != null) {
                        requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).setBackgroundColor(resources.getColor(R.color.color_primary))
                        requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).setTextColor(resources.getColor(R.color.color_white))
                    }

                    requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).setOnClickListener(View.OnClickListener {
                        addFunds()
                    })
                } else {
                    // An empty field disables the button again.
                    requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).isEnabled = false
                }
            }
        }

    /**
     * Wraps the top-up as a single "balance" product with quantity 1 and records its amount under
     * TOPUP_AMOUNT_KEY; topup.id must not be null.
     */
    private fun createTopupPurchaseProduct(topup: Topups): List<PurchaseProduct> {

        purchaseProduct = PurchaseProduct("balance", topup.id!!, 1, RmCurrencyUtil.getFareInDollars(topup.amount))

        products.clear()
        products.add(purchaseProduct!!)

        mPassedArgs?.putLong(TOPUP_AMOUNT_KEY, topup.amount)

        return products
    }

    /**
     * Confirmation shown when saved cards exist. Confirming opens the payment container, and
     * cancelling only dismisses the dialog.
     */
    private fun paymentDialog() {
        mRmDialogController.build(activity!!, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.dialog_title_add_funds, RmCurrencyUtil.getFareInDollars(amount)))
                .setBodyText(getString(R.string.dialog_message_funds_to_be_added, RmCurrencyUtil.getFareInDollars(amount)))
                .setBtnOneText(getString(R.string.dialog_action_add_funds))
                .setFooterLinkText(getString(R.string.dialog_action_cancel))
                .setFooterButtonOneOnClickListener(object : View.OnClickListener{
                    override  fun onClick(view: View){
                        loadPaymentContainerFragment()
                        mRmDialogController.dismissDialog()
                    }
                })
                .setOnFooterLinkClickListener(object : View.OnClickListener{
                    override  fun onClick(view: View){
                        mRmDialogController.dismissDialog()
                    }
                })
                .showDialog()
    }

    fun loadPaymentContainerFragment(){
        baseNavActivity.loadFragmentAnim("PAYMENT_CONTAINER",true, setUpPaymentBundle(),
                R.anim.anim_slide_in_up, R.anim.anim_slide_in_down, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down)
    }

    /**
     * Needs mTopups, so it may only run after addFundsSuccess. It fills and returns the same
     * mPassedArgs bundle rather than a copy.
     */
    fun setUpPaymentBundle(): Bundle{
        // The fragment-level products list now holds this top-up alone.
        val purchaseProducts = createTopupPurchaseProduct(mTopups!!)
        mPassedArgs?.putParcelable("PURCHASE_PRODUCTS_KEY", Parcels.wrap(purchaseProducts))
        mPassedArgs?.putBoolean(IS_PRODUCT_BALANCE_KEY, true)

        // CARD_KEY is written only when a card is selected; in new-card mode no card is added.
        if (mSelectedCreditCard != null) {
            mPassedArgs?.putParcelable("CARD_KEY", Parcels.wrap(mSelectedCreditCard))
        }

        mPassedArgs?.putString(PAYMENT_TYPE_KEY, PAYMENT_TYPE_CARD)

        return mPassedArgs!!
    }

    /**
     * Marks the bundle as a wallet top-up, stores the result and shows the success state before
     * moving on.
     */
    override fun addFundsSuccess(topups: Topups) {
        mPassedArgs?.putString(TOPUP_KEY, WALLET_TOPUP)

        mTopups = topups

        requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).showSuccess()

        // In new-card mode getAllCreditCardsSuccess emptied mCards, so that path skips the dialog
        // and opens the payment container directly. Otherwise the first saved card is used when
        // none was chosen.
        if (mCards!!.isNotEmpty()) {
            if (mSelectedCreditCard == null) {
                mSelectedCreditCard = mCards!![0]
            }

            paymentDialog()
        } else {
            loadPaymentContainerFragment()
        }
    }

    /**
     * Rounds rather than truncates, because doubles are inexact: 0.29 * 100 is 28.999999999999996,
     * which truncation would turn into 28 but rounding turns into 29. A null input gives 0.
     */
    fun getFareInCents(dollars: Double?): Long {
        return if (dollars != null) (dollars * 100.0).roundToLong() else 0

    }

    /**
     * With no network, the no-connection dialog is shown and the presenter is never called.
     */
    override fun addFunds() {
        if (NetworkUtil.isNetworkConnected(context!!)) {

            balance = requireView().findViewById<EditText>(R.id.edit_funds_amount).text.toString()

            // Commas from the watcher's formatting are removed before parsing: "12,345.67" becomes
            // 12345.67, which is 1234567 cents. Text that does not parse becomes 0.
            balance = balance.replace(",", "")
            amount = getFareInCents(balance.toDoubleOrNull())
            mAddFundsPresenter.addFunds(amount!!)
        } else {
            DialogUtil.getNoConnectionDialog(activity, mRmDialogController).dialog
        }
    }

    /**
     * The button shows its failure state for the one-second integer resource, then an error dialog
     * follows.
     */
    override fun addFundsFailure() {
        requireView().findViewById<MightyMorphinButton>(R.id.button_add_funds).showFailure(resources.getInteger(R.integer.const_one_second))

        mRmDialogController.build(activity!!, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_unsuccessful_title))
                .setBodyText(getString(R.string.error_purchase))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog()
    }

    /**
     * mCards keeps the same list reference the presenter passed, so clearing it in new-card mode
     * empties that list too.
     */
    override fun getAllCreditCardsSuccess(cards: MutableList<Card>?) {
        mCards = cards

        if (isNewCard) {
            // The preview then shows the alternate-card message with no card image.
            mCards?.clear()
            requireView().findViewById<Group>(R.id.group_card_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_card_num_preview).text = getString(R.string.message_pay_alternate_card)
            requireView().findViewById<ImageView>(R.id.image_credit_card).visibility = View.GONE

        } else {
            if (mCards != null && mCards!!.isNotEmpty()) {
                if (requireView().findViewById<Group>(R.id.group_card_info) != null
                        && mSelectedCreditCard != null) {
                    requireView().findViewById<ImageView>(R.id.image_credit_card).visibility = View.VISIBLE
                    requireView().findViewById<Group>(R.id.group_card_info).visibility = View.VISIBLE
                    // capitalizeFully turns a type such as "VISA" into "Visa", so the preview
                    // reads like "Visa " plus the masked number.
                    requireView().findViewById<TextView>(R.id.text_card_num_preview).text = WordUtils.capitalizeFully(mSelectedCreditCard?.cardType) + " " + mSelectedCreditCard?.cardNumberMasked
                    requireView().findViewById<ImageView>(R.id.image_credit_card).setImageResource(CardsUtil.getImageResource(mSelectedCreditCard?.cardType))
                } else if (requireView().findViewById<Group>(R.id.group_card_info) != null) {
                    requireView().findViewById<ImageView>(R.id.image_credit_card).visibility = View.VISIBLE
                    requireView().findViewById<Group>(R.id.group_card_info).visibility = View.VISIBLE
                    // With no card selected, the first saved card is previewed.
                    // mSelectedCreditCard stays null until addFundsSuccess picks that same first
                    // card.
                    requireView().findViewById<TextView>(R.id.text_card_num_preview).text = WordUtils.capitalizeFully(cards!![0].cardType) + " " + cards[0].cardNumberMasked
                    requireView().findViewById<ImageView>(R.id.image_credit_card).setImageResource(CardsUtil.getImageResource(mCards?.get(0)?.cardType))
                }
            } else {
                requireView().findViewById<Group>(R.id.group_card_info).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.image_credit_card).visibility = View.GONE
            }
        }
    }

    /**
     * Adds the toolbar info button, which opens the wallet onboarding activity with the wallet
     * flag taken from WalletFragment.
     */
    private fun setInfoActionBarButton() {
        val bundle = Bundle()
        bundle.putBoolean("KEY_ONBOARDING_WALLET", WalletFragment.KEY_WALLET)
        val intent: Intent = Intent(baseNavActivity.applicationContext, OnBoardingWalletActivity::class.java)
        intent.putExtras(bundle)
        baseNavActivity.setSecondaryButtonIcon(R.drawable.vd_outline_info_24dp, getString(R.string.title_wallet_onboarding), View.OnClickListener {
            startActivity(intent)
        })
    }

    /**
     * Leaving new-card mode only resets the flag. Otherwise the current card list is passed to the
     * payment-methods screen in the shared bundle.
     */
    fun changeCard() {
        if (isNewCard) {
            isNewCard = false
        } else {
            mPassedArgs?.putParcelable("KEY_PAYMENT_METHODS", Parcels.wrap(mCards))
        }

        baseNavActivity.loadFragmentAnim("PAYMENT_METHODS", true, mPassedArgs,
                R.anim.anim_slide_in_up, R.anim.anim_slide_in_down, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down)
    }

    /**
     * Requests the saved cards; their result arrives in getAllCreditCardsSuccess or
     * getAllCreditCardsFailure.
     */
    override fun attached() {
        getAllCreditCards()
    }

    override fun getAllCreditCards() {
        mCardsPresenter!!.getAllCreditCards()
    }

    /**
     * On failure the card preview is hidden, and mCards stays as it was.
     */
    override fun getAllCreditCardsFailure() {
        requireView().findViewById<Group>(R.id.group_card_info).visibility = View.GONE
    }

    /**
     * Card deletion callbacks from CardsView only log here.
     */
    override fun deleteCard(cardId: Int, position: Int) {
        RmDebugger.i("AddFundsFragment::deleteCard method called")
    }

    override fun deleteCardSuccess(position: Int) {
        RmDebugger.i("AddFundsFragment::deleteCardSuccess method called")

    }

    override fun deleteCardFailure(position: Int) {
        RmDebugger.i("AddFundsFragment::deleteCardFailure method called")
    }


    /**
     * Bundle keys and values shared with the payment screens that read mPassedArgs.
     */
    companion object {
        const val PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY"
        const val PAYMENT_TYPE_CASH = "Cash"
        const val PAYMENT_TYPE_CARD = "Card"
        const val TOPUP_AMOUNT_KEY = "TOPUP_AMOUNT_KEY"
        const val IS_PRODUCT_BALANCE_KEY = "IS_PRODUCT_BALANCE_KEY"
        const val TOPUP_KEY = "TOPUP_KEY"
        const val WALLET_TOPUP = "WALLET_TOPUP"
    }
}
