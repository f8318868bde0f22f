/*
 * Shows the outcome of a purchase and then navigates away. On each resume it copies the arguments
 * bundle into fields: a saved card, newly entered card details, product lists, payment type and
 * amount, and the balance and pass flags. It then clears the arguments and, on the first resume
 * only, picks a path. Cash bookings log an analytics event and show success on timers, other
 * payment types build a request for PaymentPresenter, and a missing payment type goes straight to
 * navigation. The presenter answers through purchaseOrdersSuccess or purchaseOrdersFailed, which
 * fade in the matching texts and schedule goToLocationFragment, whose destination depends on the
 * balance and pass flags.
 */
package com.quatelin.mobility.ui.purchase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.payment.Customer;
import com.quatelin.mobility.data.model.payment.PaymentKeysModel;
import com.quatelin.mobility.data.model.payment.PurchaseModel;
import com.quatelin.mobility.data.model.payment.PurchaseProduct;
import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.data.model.payment.TokenizedCard;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.payment.PaymentPresenter;
import com.quatelin.mobility.ui.payment.PaymentView;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.views.RmToastUtil;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.parceler.Parcels;

public class PaymentConfirmedFragment extends BaseFragment implements PaymentView {

    @Inject
    DataManager mDataManager;

    @Inject
    PaymentPresenter mPaymentPresenter;

    // ********************************************************************
    // Fields
    // ********************************************************************
    private Context mContext;
    private Activity mActivity;
    private BaseNavActivity mBaseActivity;
    private Bundle mBundle;
    /**
     * Filled from getArguments() on every resume, unlike mBundle, which is read once in onCreate.
     */
    private Bundle mPassedArgs;

    private List<PurchaseProduct> mPurchaseProducts;
    private List<ProductCatalog> mProducts;
    private boolean mAreReservationPaymentsEnabled;
    private Card mCard;
    private boolean mIsProductBalance = false;
    private boolean mIsProductPass = false;
    /**
     * Boxed value that is set only when TOPUP_AMOUNT_KEY is present, and is formatted into the
     * funds-added message on the balance success path.
     */
    private Long mTopupAmount;

    /**
     * Holds the time of construction or of the last onStop, and onResume cancels the screen when
     * too much time has passed since then.
     */
    private DateTime mInactiveTimeLapsed;

    //transition variables
    private TransitionDrawable mTransitionGradient;
    /**
     * Changed only inside animateBackgroundChange, and only while mTransitionGradient is non-null:
     * set true for success, false for failure.
     */
    private boolean mPrimaryDrawableInFocus = true;
    boolean animationStarted = true;

    private String mPaymentType;
    /**
     * The PAYMENT_TYPE_KEY argument is compared with these by case-sensitive equals, so any
     * non-null value other than Cash takes the purchaseOrders path in onResume.
     */
    public static final String PAYMENT_TYPE_CASH = "Cash";
    public static final String PAYMENT_TYPE_CARD = "Card";
    private String mPaymentAmount;

    @BindView(R.id.processing_icon)
    ProgressBar mProcessingIcon;

    @BindView(R.id.image_payment_icon)
    ImageView mPaymentIcon;

    @BindView(R.id.text_title_payment_confirmed)
    TextView mTitlePaymentConfirmed;

    @BindView(R.id.text_payment_confirmed)
    TextView mMsgPaymentConfirmed;

    @BindView(R.id.text_amount_due)
    TextView mMsgAmountDue;

    /**
     * Taken from PAYMENT_CARD_FRAGMENT_KEY, and when true with no saved Card passed,
     * purchaseOrders sends the entered card fields below instead of a token.
     */
    private boolean mIsfromPaymentCardFragment = false;
    private String mCardFullame;
    private String mCardCardNumber;
    private String mCardExp;
    private String mCardCardVerification;

    private String mCardExpirationMonth;
    private String mCardExpirationYear;
    /**
     * Sent as the save flag in both the keys model and the purchase model, and it also gates the
     * card-added analytics events in both result callbacks.
     */
    private boolean mCardSaveCard;
    private String mCardCardBrand;

    /**
     * Set after the first resume whichever path runs, so later resumes skip the purchase and only
     * schedule navigation.
     */
    private boolean mIsPurchaseOrdersCalled = false;

    // ********************************************************************
    // Constructor
    // ********************************************************************
    public PaymentConfirmedFragment() {
        // Starting the inactivity clock here means the first onResume measures the gap from
        // construction.
        mInactiveTimeLapsed = DateTime.now();
    }

    public static PaymentConfirmedFragment newInstance() {
        PaymentConfirmedFragment fragment = new PaymentConfirmedFragment();
        return fragment;
    }

    //**********************************************************************
    // PaymentView Methods
    //**********************************************************************

    @Override
    public void attached() {
        mPaymentPresenter.initPurchaseActivityLisenter();

    }

    @Override
    public void purchaseStillProcessing() {
        // Responds to a still-processing notice by asking the presenter for the receipts again
        // rather than changing the UI.
        mPaymentPresenter.purchaseReceipts();
    }

    @Override
    public void cancel() {
        // Shows the cancelled toast, passing the bottom action sheet height integer resource to
        // the toast helper, then navigates with no delay through onBackPressed.
        RmToastUtil.getCustomToast(getBaseNavActivity(), getString(R.string.msg_purchase_cancelled),getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
        onBackPressed();
    }

    @Override
    public void setTimerText(String text) {
        // Always throws, so the presenter must not call this method for this view.
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    // ********************************************************************
    // Lifecycle Methods
    // ********************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection has to come before any use of mDataManager or mPaymentPresenter, because both
        // stay null until it runs.
        activityComponent().inject(this);
        View rootView = inflater.inflate(R.layout.fragment_payment_confirmed, container, false);
        ButterKnife.bind(this, rootView);

        mContext = getContext();
        mActivity = getActivity();
        mBaseActivity = getBaseNavActivity();
        mBaseActivity.closeSoftKeyboard();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing arguments bundle becomes an empty one, so later containsKey checks never see
        // null.
        mBundle = getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the app has been inactive for an extended period of time, cancel and go back to the landing page.
        if ((DateTime.now().getMillis() - mInactiveTimeLapsed.getMillis()) > getResources().getInteger(R.integer.const_sixty_seconds)) {
            cancel();
        }

        mBaseActivity.hideAppBarLayout();

        // Attaching here pairs with detachView in onStop, so presenter callbacks reach this view
        // only between those calls.
        mPaymentPresenter.attachView(this);

        // On resumes after the first, the arguments were cleared below, so this gives an empty
        // bundle and every field keeps its earlier value.
        mPassedArgs = getArguments() == null ? new Bundle() : getArguments();

        if (mPassedArgs.containsKey("CARD_KEY")) {
            mCard = Parcels.unwrap(mPassedArgs.getParcelable("CARD_KEY"));
        }

        // The card detail keys are read only when the PAYMENT_CARD_FRAGMENT_KEY marker is present.
        // Without it they stay null and the entered-card branch of purchaseOrders does not run.
        if (mPassedArgs.containsKey("PAYMENT_CARD_FRAGMENT_KEY")) {
            mIsfromPaymentCardFragment = mPassedArgs.getBoolean("PAYMENT_CARD_FRAGMENT_KEY");

            if (mPassedArgs.containsKey("PAYMENT_CARD_FULL_NAME_KEY")) {
                mCardFullame = mPassedArgs.getString("PAYMENT_CARD_FULL_NAME_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_CARD_NUMBER_KEY")) {
                mCardCardNumber = mPassedArgs.getString("PAYMENT_CARD_CARD_NUMBER_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_CARD_EXP_KEY")) {
                mCardExp = mPassedArgs.getString("PAYMENT_CARD_CARD_EXP_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_CARD_EXPIRATION_MONTH_KEY")) {
                mCardExpirationMonth = mPassedArgs.getString("PAYMENT_CARD_CARD_EXPIRATION_MONTH_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_CARD_EXPIRATION_YEAR_KEY")) {
                mCardExpirationYear = mPassedArgs.getString("PAYMENT_CARD_CARD_EXPIRATION_YEAR_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_CARD_VERIFICATION_KEY")) {
                mCardCardVerification = mPassedArgs.getString("PAYMENT_CARD_CARD_VERIFICATION_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_SAVE_CARD_KEY")) {
                mCardSaveCard = mPassedArgs.getBoolean("PAYMENT_CARD_SAVE_CARD_KEY");
            }
            if (mPassedArgs.containsKey("PAYMENT_CARD_CARD_BRAND_KEY")) {
                mCardCardBrand = mPassedArgs.getString("PAYMENT_CARD_CARD_BRAND_KEY");
            }
        }

        if (mPassedArgs.containsKey("RESERVATION_PAYMENTS_ENABLED_KEY")) {
            mAreReservationPaymentsEnabled = mPassedArgs.getBoolean("RESERVATION_PAYMENTS_ENABLED_KEY");
        }
        if (mPassedArgs.containsKey("IS_PRODUCT_BALANCE_KEY")) {
            mIsProductBalance = mPassedArgs.getBoolean("IS_PRODUCT_BALANCE_KEY");
        }
        if (mPassedArgs.containsKey("TOPUP_AMOUNT_KEY")) {
            mTopupAmount = mPassedArgs.getLong("TOPUP_AMOUNT_KEY");
        }
        if (mPassedArgs.containsKey("IS_PRODUCT_PASS_KEY")) {
            mIsProductPass = mPassedArgs.getBoolean("IS_PRODUCT_PASS_KEY");
        }
        if (mPassedArgs.containsKey("PAYMENT_TYPE_KEY")) {
            mPaymentType = mPassedArgs.getString("PAYMENT_TYPE_KEY");
        }
        if (mPassedArgs.containsKey("PAYMENT_AMOUNT_KEY")) {
            mPaymentAmount = mPassedArgs.getString("PAYMENT_AMOUNT_KEY");
        }
        // When the catalog list is passed under identifier, the purchase products are read too;
        // otherwise only the purchase products are read, if present.
        if (mPassedArgs.containsKey("identifier")) {
            mProducts = Parcels.unwrap(mPassedArgs.getParcelable("identifier"));
            mPurchaseProducts = Parcels.unwrap(mPassedArgs.getParcelable("PURCHASE_PRODUCTS_KEY"));
        } else if (mPassedArgs.containsKey("PURCHASE_PRODUCTS_KEY")) {
            mPurchaseProducts = Parcels.unwrap(mPassedArgs.getParcelable("PURCHASE_PRODUCTS_KEY"));
        }

        // Clearing the arguments keeps a later resume from reading the same purchase inputs again.
        setArguments(null);

        getBaseNavActivity().mToolbar.setVisibility(View.GONE);

        // A Cash payment logs the trip event and shows success after a delay. Any other non-null
        // type sends the order through the presenter. A null type skips the purchase and navigates
        // after 2000 ms.
        if (!mIsPurchaseOrdersCalled) {
            if (mPaymentType != null) {
                if (mPaymentType.equals(PAYMENT_TYPE_CASH)) {
                    reportTripScheduledWithPaymentMethod();
                    delayConfirmForCashBooking();
                } else {
                    purchaseOrders();
                }
            } else {
                goToLocationFragment(2000);
            }
            mIsPurchaseOrdersCalled = true;
        } else {
            // purchase already handled, go to the next screen
            goToLocationFragment(2000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once, with no delay, to the same destination chosen by the balance and
        // pass flags.
        goToLocationFragment(0);
    }

    private void reportTripScheduledWithPaymentMethod() {
        // Logs only when the list exists, is non-empty and the first product has an id, which is
        // then narrowed to an int.
        if (mPurchaseProducts != null && !mPurchaseProducts.isEmpty() && mPurchaseProducts.get(0).getId() != null) {
            FirebaseEventUtil.reportTripScheduledWithPaymentMethod(mContext, mPurchaseProducts.get(0).getId().intValue(), mPaymentType);
        }
    }

    private void delayConfirmForCashBooking() {
        // The success UI appears at 3000 ms. The second task fires at 4000 ms and posts navigation
        // with a further 2000 ms, so the screen leaves about 6000 ms after resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setUpPaymentSuccessUI();
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToLocationFragment(2000);
            }
        }, 4000);
    }

    /*
     *   Setup the processing UI
     */
    private void setUpPaymentProcessingUI() {
        mTitlePaymentConfirmed.setText(getResources().getString(R.string.title_payment_processing));
        mMsgPaymentConfirmed.setText(getResources().getString(R.string.msg_payment_processing));
        animateBackgroundChange(true);
        animationStarted = true;
    }

    /*
     *   Setup the failed UI
     */
    private void setUpPaymentFailureUI() {

        // Balance top-ups show a sad face icon and a funds-failed message, and every other
        // purchase shows the declined title and text.
        if (mIsProductBalance) {
            mPaymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sad_face));
            mTitlePaymentConfirmed.setText(getString(R.string.dialog_error_opps));
            mMsgPaymentConfirmed.setText(getString(R.string.dialog_error_message_funds_failed));
        } else {
            mTitlePaymentConfirmed.setText(getResources().getString(R.string.title_payment_declined));
            mMsgPaymentConfirmed.setText(getResources().getString(R.string.msg_payment_declined));
       }

        animateBackgroundChange(false);

        // Each of the three views is set fully transparent first, so the following animate calls
        // fade it back to full opacity.
        mProcessingIcon.setAlpha(0f);
        mTitlePaymentConfirmed.setAlpha(0f);
        mMsgPaymentConfirmed.setAlpha(0f);

        mProcessingIcon.animate()
                .alpha(1f);

        mTitlePaymentConfirmed.animate()
                .alpha(1f);

        mMsgPaymentConfirmed.animate()
                .alpha(1f);

        animationStarted = false;
    }

    /*
     *   Setup the success UI
     */
    private void setUpPaymentSuccessUI() {
        // Dismisses any dialog held by the base fragment before the result texts are shown.
        mRmDialogController.dismissDialog();

        // Calls equals on mPaymentType, so it must still be non-null here. The method sets
        // mPaymentType to null at its end, so a second call would fail at this line.
        if (mPaymentType.equals(PAYMENT_TYPE_CASH)) {
            mTitlePaymentConfirmed.setText(getResources().getString(R.string.title_journey_confirmed));
            mMsgPaymentConfirmed.setText(getResources().getString(R.string.msg_payment_confirmed));
            // Only cash bookings make the amount-due line visible, with mPaymentAmount formatted
            // into the string resource.
            mMsgAmountDue.setVisibility(View.VISIBLE);
            mMsgAmountDue.setText(getResources().getString(R.string.msg_amount_due, mPaymentAmount));

        } else {
            // The pass check comes first, so a purchase flagged as both pass and balance shows the
            // pass message.
            if (mIsProductPass) {
                mProcessingIcon.setVisibility(View.GONE);
                mTitlePaymentConfirmed.setText(getString(R.string.dialog_success_title));
                mMsgPaymentConfirmed.setText(getString(R.string.msg_payment_complete));
                mPaymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_tick));
            } else if (mIsProductBalance) {
                mProcessingIcon.setVisibility(View.GONE);
                mTitlePaymentConfirmed.setText(getString(R.string.dialog_success_title));
                // The top-up amount is turned into a display string by
                // RmCurrencyUtil.getFareInDollars before it goes into the funds-added message.
                mMsgPaymentConfirmed.setText(getString(R.string.dialog_message_funds_added, RmCurrencyUtil.getFareInDollars(mTopupAmount)));
                mPaymentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_tick));
            } else {
                mTitlePaymentConfirmed.setText(getResources().getString(R.string.title_payment_confirmed));
                mMsgPaymentConfirmed.setText(getResources().getString(R.string.msg_payment_confirmed));
            }
        }

        animateBackgroundChange(true);

        mProcessingIcon.setAlpha(0f);
        mTitlePaymentConfirmed.setAlpha(0f);
        mMsgPaymentConfirmed.setAlpha(0f);

        mProcessingIcon.animate()
                .alpha(1f);

        mTitlePaymentConfirmed.animate()
                .alpha(1f);

        mMsgPaymentConfirmed.animate()
                .alpha(1f);

        animationStarted = false;

        // reset
        mPaymentType = null;
    }

    /*
     *  Animate background
     */
    private void animateBackgroundChange(boolean success) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with zero delay, so the flag changes on a later pass of the main looper,
                // after the calling method returns.
                if (mTransitionGradient != null) {
                    if (success) {
                        if (!mPrimaryDrawableInFocus) {
                            mPrimaryDrawableInFocus = true;
                        }
                    } else {
                        if (mPrimaryDrawableInFocus) {
                            mPrimaryDrawableInFocus = false;
                        }
                    }
                }
            }
        }, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void purchaseOrdersSuccess(PurchaseReceipt purchaseReceipt) {
        // Reads mPaymentType before setUpPaymentSuccessUI resets it to null. Moving these calls
        // after that reset would throw.
        if (mPaymentType.equals(PAYMENT_TYPE_CARD)) {
            reportTripScheduledWithPaymentMethod();
            if (mCardSaveCard) {
                FirebaseEventUtil.reportPaymentCardAdded(getContext());
            }
        }
        setUpPaymentSuccessUI();
        goToLocationFragment(2000);
    }

    @Override
    public void purchaseOrdersFailed() {
        // The save flag is checked first, and the failure event is logged only for card payments
        // where saving was requested.
        if (mCardSaveCard && mPaymentType.equals(PAYMENT_TYPE_CARD)) {
            FirebaseEventUtil.reportPaymentCardAddedFailure(getContext());
        }
        setUpPaymentFailureUI();
        goToLocationFragment(2000);
    }

    private void goToLocationFragment(long delay) {
        new Handler().postDelayed(() -> {
            // Balance wins over pass, and both fall back to SELECT_LOCATION. Each branch empties
            // the back stack first, so this screen cannot be returned to.
            if (mIsProductBalance) {
                mBaseActivity.emptyBackStack();
                mBaseActivity.loadFragment("WALLET", false, new Bundle());
            } else if (mIsProductPass) {
                mBaseActivity.emptyBackStack();
                mBaseActivity.loadFragment("MY_PASSES", false, new Bundle());
            } else {
                mBaseActivity.emptyBackStack();
                mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
            }
        }, delay);
    }

    @Override
    public void purchaseOrders() {
        // The processing mode comes from the business rules held by DataManager and is passed into
        // each PurchaseModel built below.
        String paymentMode = mDataManager.getBusinessRules().getPaymentProcessingMode();
        // Announces the processing message for accessibility before any request is built.
        TextSpeaker textToSpeech = TextSpeaker.getInstance(getContext());
        textToSpeech.accessibilityMessage(getString(R.string.accessibilty_proccess_paymnent));

        // A saved card is sent as a new TokenizedCard copying payer account, payment method and
        // token ids, together with an empty PaymentKeysModel.
        if (mCard != null) {
            PurchaseModel purchaseModel = new PurchaseModel(paymentMode);
            purchaseModel.setPurchaseProducts(mPurchaseProducts);
            Customer customer = new Customer();
            TokenizedCard tokenizedCard = new TokenizedCard();
            tokenizedCard.setPayerAccountId(mCard.getTokenizedCard().getPayerAccountId());
            tokenizedCard.setPaymentMethodID(mCard.getTokenizedCard().getPaymentMethodID());
            tokenizedCard.setTokenId(mCard.getTokenizedCard().getTokenId());
            customer.setTokenizedCard(tokenizedCard);
            purchaseModel.setCustomer(customer);
            PaymentKeysModel keysModel = new PaymentKeysModel();
            mPaymentPresenter.purchaseOrders(purchaseModel, keysModel);
        } else if (mIsfromPaymentCardFragment) {

            PurchaseModel purchaseModel = new PurchaseModel(paymentMode);
            purchaseModel.setPurchaseProducts(mPurchaseProducts);
            PaymentKeysModel keysModel = new PaymentKeysModel();

            keysModel.setFullName(mCardFullame);
            keysModel.setCardNumber(mCardCardNumber);
            keysModel.setCardExp(mCardExp);
            keysModel.setCardExpirationMonth(mCardExpirationMonth);
            keysModel.setCardExpirationYear(mCardExpirationYear);
            keysModel.setCardVerification(mCardCardVerification);
            keysModel.setSaveCard(mCardSaveCard);
            // The save choice is recorded on the purchase model as well as on the keys model.
            purchaseModel.setSavedCard(mCardSaveCard);
            keysModel.setCardBrand(mCardCardBrand);

            mPaymentPresenter.purchaseOrders(purchaseModel, keysModel);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here stops presenter callbacks while the fragment is stopped, and the
        // timestamp taken next starts the inactivity check that the next onResume applies.
        mPaymentPresenter.detachView();
        mInactiveTimeLapsed = DateTime.now();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the app bar that onResume hid, so other screens show it again.
        mBaseActivity.showAppBarLayout();
    }

}
