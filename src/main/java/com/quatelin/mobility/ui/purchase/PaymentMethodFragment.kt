/*
 * Shows the user's saved cards and a cash option, writes the chosen payment method into the
 * argument Bundle and goes back to the previous screen. In onCreate, mPassedArgs is taken from
 * baseArguments. onCreateView injects the fields and inflates the layout, and onViewCreated binds
 * the fragment to it. The presenter is attached in onResume and detached in onStop. attached()
 * either asks CardsPresenter for the cards or reuses a list from the arguments, and
 * getAllCreditCardsSuccess builds the list; each selection handler sets its own result key and
 * removes the others before going back.
 */
package com.quatelin.mobility.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quatelin.debugger.RmDebugger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Card
import com.quatelin.mobility.databinding.FragmentPayMethodSelectListBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.paymentcards.CardsPresenter
import com.quatelin.mobility.ui.paymentcards.CardsView

import javax.inject.Inject

import org.parceler.Parcels

/*
 * Lets the user pick a payment method (a saved card or cash) and passes the choice back.
 */  class PaymentMethodFragment : BaseFragment(), CardsView, PaymentMethodRecyclerAdapter.OnPayMethodClickListener {

    /**
     * Assigned in onCreateView; every later view lookup and binding call depends on it.
     */
    private lateinit var mDataBinding: FragmentPayMethodSelectListBinding

    /**
     * Reassigned in onCreate; the selection handlers write their result keys into this Bundle.
     */
    var mPassedArgs: Bundle = Bundle()
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mCardsPresenter: CardsPresenter
    /**
     * Created once on the first non-empty load and reused on later loads.
     */
    private var mMethodsRcyclrViewAdt: PaymentMethodRecyclerAdapter? = null
    /**
     * Null or empty means no cards are held, which makes attached() ask the presenter unless the
     * arguments carry a list.
     */
    var mCards: List<Card>? = null
    lateinit var paymentType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPassedArgs = baseArguments
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Injection runs before anything else so mDataManager and mCardsPresenter are set before
        // the getters and onResume use them.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_pay_method_select_list,container, false)

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInfoActionBarButton()
        // executePendingBindings applies the binding at once rather than waiting for the next
        // frame.
        mDataBinding.setFragment(this)
        mDataBinding.executePendingBindings()
    }

    /*
     * Flags that a new payment method should be added and returns to the previous screen.
     */
    fun addNewPaymentMethod() {
        // Only the cash flag is cleared here, so a KEY_CARD_OBJECT written earlier stays in the
        // Bundle.
        mPassedArgs.putBoolean(KEY_PAY_ALTERIVNE, true)
        mPassedArgs.remove(KEY_CASH_ON_COLLECTION)
        baseNavActivity.onBackPressed()
    }

    /* Sets up the payment methods RecyclerView */
    private fun setUpPaymentMethods() {
        // An existing adapter keeps its original list, so cards loaded later are not passed to it;
        // only a new LayoutManager is attached.
        if (mMethodsRcyclrViewAdt != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).adapter = mMethodsRcyclrViewAdt
        } else {
            // The adapter gets a mutable copy of mCards, and context!! throws if the fragment is
            // detached.
            mMethodsRcyclrViewAdt = PaymentMethodRecyclerAdapter(mCards?.toMutableList(), this@PaymentMethodFragment, mDataManager, context!!)
            requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).adapter = mMethodsRcyclrViewAdt
            mMethodsRcyclrViewAdt!!.setOnPayMethodClickListener(this)
        }
    }

    override fun onPayMethodClick(card: Card) {
        // The card is wrapped with Parceler, and the other result keys are removed so the Bundle
        // holds one choice.
        mPassedArgs.putParcelable(KEY_CARD_OBJECT, Parcels.wrap(card))
        mPassedArgs.remove(KEY_PAY_ALTERIVNE)
        mPassedArgs.remove(KEY_CASH_ON_COLLECTION)
        baseNavActivity.onBackPressed()
        RmDebugger.i("PaymentMethodFragment::onPayMethodClick method called " + card.cardType)
    }

    /* Method called when Cash selected as payment method */
    fun onCashClick() {
        // The radio button is checked before leaving, so the user sees the choice while the screen
        // closes.
        requireView().findViewById<RadioButton>(R.id.radio_pay_cash).isChecked = true
        mPassedArgs.putBoolean(KEY_CASH_ON_COLLECTION, true)
        mPassedArgs.remove(KEY_PAY_ALTERIVNE)
        mPassedArgs.remove(KEY_CARD_OBJECT)
        baseNavActivity.onBackPressed()
    }

    // Sets the actionbar title text.
    private fun setInfoActionBarButton() {
        baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.action_payment_method)
        baseNavActivity.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.action_payment_method)
        baseNavActivity.setHomeButtonBack()
    }

    override fun onResume() {
        super.onResume()
        // The view stays attached from onResume until onStop, which limits when presenter
        // callbacks reach this fragment.
        mCardsPresenter.attachView(this@PaymentMethodFragment)
    }

    /* Detach from the presenter on stop */
    override fun onStop() {
        super.onStop()
        mCardsPresenter.detachView()
    }

    /* Loads the cards from the presenter, or takes the ones passed in the arguments */
    override fun attached() {
        // The presenter is asked for cards only when none are held and the arguments carry no
        // KEY_PAYMENT_METHODS list; otherwise the list is taken from the arguments if they carry
        // one, else the held cards are shown again.
        if ((mCards == null || mCards!!.isEmpty()) && !mPassedArgs.containsKey(KEY_PAYMENT_METHODS)) {
            getAllCreditCards()
        } else {
            if (mPassedArgs.containsKey(KEY_PAYMENT_METHODS)) {
                // A list in the arguments replaces any held cards each time this runs. With two
                // held cards and no such key, the same two cards are shown again.
                mCards = Parcels.unwrap(mPassedArgs.getParcelable(KEY_PAYMENT_METHODS))
            }
            getAllCreditCardsSuccess(mCards)
        }
    }

    override fun getAllCreditCards() {
        mCardsPresenter.getAllCreditCards()
    }

    /*
     * Shows the loaded cards, or hides the list when there are none.
     */
    override fun getAllCreditCardsSuccess(cards: List<Card>?) {
        mCards = cards
        // For both null and empty lists, only the RecyclerView is hidden.
        if (mCards == null || mCards!!.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).visibility = View.GONE
        } else {
            if (requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list) != null) {
                requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).visibility = View.VISIBLE
                setUpPaymentMethods()
            }
        }
    }

    /* Called on failure to get cards */
    override fun getAllCreditCardsFailure() {
        // A failure only hides the list; no message is shown.
        requireView().findViewById<RecyclerView>(R.id.recycler_payment_card_list).visibility = View.GONE
    }

    /* Called to delete a card */
    override fun deleteCard(cardId: Int, position: Int) {
        // This callback and the two deletion callbacks below only log.
        RmDebugger.i("PaymentMethodFragment::deleteCard method called")
    }

    /* Callback on successful card deletion */
    override fun deleteCardSuccess(position: Int) {
        RmDebugger.i("PaymentMethodFragment::deleteCardSuccess method called")
    }

    /* Callback on card deletion failure */
    override fun deleteCardFailure(position: Int) {
        RmDebugger.i("PaymentMethodFragment::deleteCardFailure method called")
    }

    val isWalletEnabled: Boolean
        get() {
            // Both feature flags must be on; if either is off, the result is false.
            return if (mDataManager.getAppFeatures().getPayReservedEnabled() && mDataManager.getAppFeatures().getPayBalanceEnabled()) {
                true
            } else false
        }

    val isPaymentsOn: Boolean
        get() = if (mDataManager.getBusinessRules().reservationPaymentOn && mDataManager.getAppFeatures().getModBookingEnabled()) {
            true
        } else false

    val isCashOption: Boolean
        get() {
            var cashOption = false
            if (mPassedArgs.containsKey(PAYMENT_TYPES_KEY)) {
                // The !! throws if the key is present but maps to null. With ["Card", "Cash"] and
                // payments on, the result is true.
                val payTypes: List<String> = mPassedArgs.getStringArrayList(PAYMENT_TYPES_KEY)!!
                if (isPaymentsOn && payTypes.contains("Cash")) {
                    cashOption = true
                }
            }
            return cashOption
        }

    val isCashOnlyOption: Boolean
        get() {
            var cashOnly = false
            if (mPassedArgs.containsKey(PAYMENT_TYPES_KEY)) {
                val payTypes: List<String> = mPassedArgs.getStringArrayList(PAYMENT_TYPES_KEY)!!
                // The list must hold exactly one entry, "Cash"; ["Cash", "Card"] gives false.
                // isPaymentsOn is not checked here.
                if (payTypes.size == 1 && payTypes.contains("Cash")) {
                    cashOnly = true
                }
            }
            return cashOnly
        }

    companion object {
        /**
         * KEY_PAYMENT_METHODS and PAYMENT_TYPES_KEY are read as input, while the other three keys
         * are written as the result.
         */
        const val KEY_PAY_ALTERIVNE = "KEY_PAY_ALTERIVNE"
        const val KEY_CASH_ON_COLLECTION = "KEY_CASH_ON_COLLECTION"
        const val KEY_PAYMENT_METHODS = "KEY_PAYMENT_METHODS"
        const val PAYMENT_TYPES_KEY = "PAYMENT_TYPES_KEY"
        const val KEY_CARD_OBJECT = "KEY_CARD_OBJECT"

        /*
         * Creates a new instance of this fragment.
         */
        fun newInstance(): PaymentMethodFragment {
            // No arguments are set here; the fragment reads them later through baseArguments.
            return PaymentMethodFragment()
        }
    }
}
