/*
 * Collects a new payment card (name, number, expiry, CVV) on a purchase screen, shows the amount
 * due and then either pays through the injected PaymentPresenter or passes the typed details in a
 * Bundle to the "PAYMENT_CONFIRMED" fragment. The text watchers built by CardsUtil receive this
 * fragment, and the setValid… setters are the only shown way the four validity flags change;
 * allDetailsValid combines them to gate the pay button. Each onResume reads the arguments, clears
 * the inputs, attaches the presenter and rebuilds the input binders. onStop detaches the presenter
 * and stamps the time used for the inactivity cancel. Presenter callbacks show the progress,
 * success and failure dialogs and navigate.
 */
package com.quatelin.mobility.ui.purchase;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.payment.PaymentKeysModel;
import com.quatelin.mobility.data.model.payment.PurchaseModel;
import com.quatelin.mobility.data.model.payment.PurchaseProduct;
import com.quatelin.mobility.data.model.payment.PurchaseReceipt;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.payment.PaymentPresenter;
import com.quatelin.mobility.ui.payment.PaymentView;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsView;
import com.quatelin.mobility.util.CardsUtil;
import com.quatelin.mobility.util.CommonInputUtil;
import com.quatelin.mobility.util.DrawableClickListener;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.mobility.util.viewbinder.CommonInputBinder;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.views.RmToastUtil;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.parceler.Parcels;

/**
 * Serves as both the PaymentView that the presenter reports purchase results to and the
 * PaymentCardsView whose validity accessors the card text watchers use.
 */
public class PaymentCardFragment extends BaseFragment implements PaymentView, PaymentCardsView {

    /**
     * Bundle keys that loadPaymentConfirmedFragment fills with the typed card details for the
     * confirmation screen. PAYMENT_CARD_FRAGMENT_KEY is always stored as true.
     */
    public static final String PAYMENT_CARD_FRAGMENT_KEY = "PAYMENT_CARD_FRAGMENT_KEY";
    public static final String PAYMENT_CARD_FULL_NAME_KEY = "PAYMENT_CARD_FULL_NAME_KEY";
    public static final String PAYMENT_CARD_CARD_BRAND_KEY = "PAYMENT_CARD_CARD_BRAND_KEY";
    public static final String PAYMENT_CARD_CARD_NUMBER_KEY = "PAYMENT_CARD_CARD_NUMBER_KEY";
    /**
     * Holds month and year joined with no slash; for example "08/27" is stored as "0827".
     */
    public static final String PAYMENT_CARD_CARD_EXP_KEY = "PAYMENT_CARD_CARD_EXP_KEY";
    public static final String PAYMENT_CARD_CARD_EXPIRATION_MONTH_KEY = "PAYMENT_CARD_CARD_EXPIRATION_MONTH_KEY";
    public static final String PAYMENT_CARD_CARD_EXPIRATION_YEAR_KEY = "PAYMENT_CARD_CARD_EXPIRATION_YEAR_KEY";
    public static final String PAYMENT_CARD_CARD_VERIFICATION_KEY = "PAYMENT_CARD_CARD_VERIFICATION_KEY";
    public static final String PAYMENT_CARD_SAVE_CARD_KEY = "PAYMENT_CARD_SAVE_CARD_KEY";

    @BindView(R.id.switch_payment_save_card)
    Switch mSaveCardSwitch;

    /**
     * Container for all four card inputs; initNewCardPayment makes it visible on every resume.
     */
    @BindView(R.id.payment_card_common)
    LinearLayout mViewCardInput;

    /**
     * These four containers are bound a second time, each to its own CommonInputBinder, in
     * onCreateView.
     */
    @BindView(R.id.view_payment_number)
    LinearLayout mViewCardNumber;

    @BindView(R.id.view_payment_ccv)
    LinearLayout mViewCardCvv;

    @BindView(R.id.view_payment_exp)
    LinearLayout mViewCardExp;

    @BindView(R.id.view_payment_name)
    LinearLayout mViewCardName;

    /**
     * Enabled only by setButtonActive and purchaseOrdersFailed, and disabled while a purchase is
     * being sent.
     */
    @BindView(R.id.button_payment_pay)
    Button nextButton;

    @BindView(R.id.text_payment_guest_info)
    TextView mSignUpToSaveCard;

    @BindView(R.id.text_payment_amount_header)
    TextView mAmountHeader;

    @BindView(R.id.text_payment_value)
    TextView mPaymentValue;

    /**
     * Fragment arguments, or an empty Bundle when there are none. The success dialog also reads it
     * later to pick where to navigate.
     */
    private Bundle mPassedArgs;
    /**
     * Chooses the "funds added" body text over the plain completion text in purchaseOrdersSuccess.
     */
    private boolean mIsProductBalance;
    /**
     * The four flags start false and change only through the setValid… methods. allDetailsValid
     * needs all four to be true.
     */
    private boolean mValidCardName = false;
    private boolean mValidCardNumber = false;
    private boolean mValidExpDate = false;
    private boolean mValidCvvNumber = false;
    /**
     * When true and the save switch is visible, onResume turns the switch on by default.
     */
    private boolean mNoStoredCards = false;
    /**
     * Stays null unless TOPUP_AMOUNT_KEY was passed. It is formatted only in the balance-top-up
     * success message.
     */
    private Long mTopupAmount;
    /**
     * Set only from the "identifier" argument and used to total the displayed price.
     */
    private List<ProductCatalog> mProducts;
    /**
     * The list sent with the purchase or forwarded to the confirmation screen.
     */
    private List<PurchaseProduct> mPurchaseProducts;

    @Inject
    PaymentPresenter mPaymentPresenter;
    /**
     * Never read here except to forward it into the confirmation Bundle.
     */
    private String mPaymentType;
    /**
     * Picks the route in payOnClick: confirmation fragment when true, direct purchase when false.
     */
    private boolean mAreReservationPaymentsEnabled;

    @Inject
    DataManager mDataManager;

    /**
     * Starts at construction and is reset in onStop. onResume compares it with now to cancel after
     * a period of inactivity.
     */
    private DateTime mInactiveTimeLapsed = DateTime.now();

    /**
     * Created in onCreateView, replaced by the value initNewCardPayment gets back from
     * CommonInputUtil on each resume, and nulled in onDestroy.
     */
    private CommonInputBinder mPayInputCardBinder;
    private CommonInputBinder mPayInputExpBinder;
    private CommonInputBinder mPayInputCvvBinder;
    private CommonInputBinder mPayInputNameBinder;
    /**
     * Stays 0 until onCreateView reads the business rules. The save-switch listener compares the
     * stored card count against it with >=.
     */
    private int mMaxSavedCreditCards = 0;

    /**
     * Sets no arguments, so onResume falls back to an empty Bundle unless the caller adds some.
     */
    public static PaymentCardFragment newInstance() {
        return new PaymentCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run first because mDataManager is read later in this method, before the
        // view is returned.
        activityComponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_payment_card, container, false);
        getBaseNavActivity().setDefaultSoftKeyboardMode(view);

        mPayInputNameBinder = new CommonInputBinder();
        mPayInputCardBinder = new CommonInputBinder();
        mPayInputExpBinder = new CommonInputBinder();
        mPayInputCvvBinder = new CommonInputBinder();

        // Binds the fragment first so the four container views exist before each binder is bound
        // inside its container.
        ButterKnife.bind(this, view);

        ButterKnife.bind(mPayInputNameBinder, mViewCardName);
        ButterKnife.bind(mPayInputCardBinder, mViewCardNumber);
        ButterKnife.bind(mPayInputExpBinder, mViewCardExp);
        ButterKnife.bind(mPayInputCvvBinder, mViewCardCvv);

        // Caps input length: name 384 characters, number 20, expiry 7 including the slash that the
        // split("/") calls later expect, and CVV 4.
        mPayInputNameBinder.textInputItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(384)});
        mPayInputCardBinder.textInputItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mPayInputExpBinder.textInputItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        mPayInputCvvBinder.textInputItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        mViewCardName.setContentDescription(getString(R.string.msg_card_name_help));
        mViewCardNumber.setContentDescription(getString(R.string.msg_card_number_help));
        mViewCardExp.setContentDescription(getString(R.string.msg_exp_date_help));
        mViewCardCvv.setContentDescription(getString(R.string.msg_cvv_help));

        // The listener can immediately undo a check when the saved-card limit has been reached;
        // see getOnCheckedChangeListener.
        mSaveCardSwitch.setOnCheckedChangeListener(getOnCheckedChangeListener());

        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_enter_your_card_info));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.desc_payment_heading));

        getBaseNavActivity().setSecondaryButtonGone();

        // The toolbar back arrow goes through this fragment's onBackPressed, so a parent
        // PaymentFragment gets the event first.
        getBaseNavActivity().setHomeButtonBack(v -> onBackPressed());

        // Must be read before the user can check the save switch; until then the limit is 0 and
        // every check would be reverted.
        mMaxSavedCreditCards = mDataManager.getBusinessRules().getMaxSavedCreditCards();

        // The root view has to be focusable and focused to receive the key events that the
        // listener below handles.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Consumes the back key and routes it like the toolbar arrow; any other key returns
            // false and is not handled here.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            return false;
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lock app bar open
        getBaseNavActivity().lockAppBar();

        // The elapsed time is measured from when this fragment object was created or last
        // stopped, since mInactiveTimeLapsed is reset in onStop. Once more than
        // R.integer.const_sixty_seconds milliseconds have passed, resuming cancels the purchase
        // and goes back.
        if ((DateTime.now().getMillis() - mInactiveTimeLapsed.getMillis()) > getResources().getInteger(R.integer.const_sixty_seconds)) {
            cancel();
        }

        // Using an empty Bundle in place of null lets every containsKey check below run without a
        // null test.
        mPassedArgs = getArguments() == null ? new Bundle() : getArguments();

        // Clears any card text on each resume. initNewCardPayment may then prefill number and
        // expiry from the arguments.
        mPayInputNameBinder.textInputItem.setText("");
        mPayInputCardBinder.textInputItem.setText("");
        mPayInputExpBinder.textInputItem.setText("");
        mPayInputCvvBinder.textInputItem.setText("");

        // Attached before the rest of setup; onStop detaches it, so attach and detach pair up
        // across resume and stop.
        mPaymentPresenter.attachView(this);

        // Each field is overwritten only when its key is present, so a missing key keeps the value
        // from an earlier resume or the field default.
        if (mPassedArgs.containsKey("RESERVATION_PAYMENTS_ENABLED_KEY")) {
            mAreReservationPaymentsEnabled = mPassedArgs.getBoolean("RESERVATION_PAYMENTS_ENABLED_KEY");
        }

        if (mPassedArgs.containsKey("PAYMENT_TYPE_KEY")) {
            mPaymentType = mPassedArgs.getString("PAYMENT_TYPE_KEY");
        }

        if (mPassedArgs.containsKey("PAYMENT_NO_CARDS_STORED_KEY"))
            mNoStoredCards = mPassedArgs.getBoolean("PAYMENT_NO_CARDS_STORED_KEY");

        if (mPassedArgs.containsKey("IS_PRODUCT_BALANCE_KEY")) {
            mIsProductBalance = mPassedArgs.getBoolean("IS_PRODUCT_BALANCE_KEY");
        }

        if (mPassedArgs.containsKey("TOPUP_AMOUNT_KEY")) {
            mTopupAmount = mPassedArgs.getLong("TOPUP_AMOUNT_KEY");
        }

        // With products passed, the shown amount is the sum of count times unit price, skipping
        // zero counts. For example, 2 × 2.50 plus 0 × 5.00 gives 5.00.
        if (mPassedArgs.containsKey("identifier")) {
            mProducts = (List<ProductCatalog>) Parcels.unwrap(mPassedArgs.getParcelable("identifier"));
            mPurchaseProducts = (List<PurchaseProduct>) Parcels.unwrap(mPassedArgs.getParcelable("PURCHASE_PRODUCTS_KEY"));
            double price = 0f;
            for (ProductCatalog product : mProducts) {
                if (product.getCount() > 0) {
                    price += product.getCount() * product.getAttributes().getPrice().getAmount();
                }
            }
            // The currency comes from the first product in the list, whatever its count.
            mPaymentValue.setText(RmCurrencyUtil.format(price, mProducts.get(0).getAttributes().getPrice().getCurrency()));
        } else if (mPassedArgs.containsKey("PURCHASE_PRODUCTS_KEY")) {
            mPurchaseProducts = (List<PurchaseProduct>) Parcels.unwrap(mPassedArgs.getParcelable("PURCHASE_PRODUCTS_KEY"));
            if (mPurchaseProducts != null && mPurchaseProducts.size() > 0) {
                mPaymentValue.setText(RmCurrencyUtil.format(mPurchaseProducts.get(0).getPrice().doubleValue()));
            }
        }

        initNewCardPayment();

        mAmountHeader.setAllCaps(true);

        // The button state comes from the stored validity flags, not from the text just cleared
        // above.
        if (allDetailsValid()) {
            setButtonActive();
        } else {
            setButtonInactive();
        }

        // This must come after initNewCardPayment, which sets the switch to off for signed-in
        // riders. Turning it on here still goes through the max-cards listener, so it can be
        // turned straight back off. For a phantom rider the switch is hidden and left unchecked.
        if (mNoStoredCards && mSaveCardSwitch.getVisibility() == View.VISIBLE) {
            mSaveCardSwitch.setChecked(true);
        }
    }

    /**
     * Stamping the time here starts the inactivity window that the next onResume checks.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPaymentPresenter.detachView();
        mInactiveTimeLapsed = DateTime.now();
        getBaseNavActivity().setDefaultSoftKeyboardMode(getView());
        getBaseNavActivity().unlockAppBar();

    }

    /**
     * Releases the binders that hold references to the inflated input views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayInputNameBinder = null;
        mPayInputCardBinder = null;
        mPayInputExpBinder = null;
        mPayInputCvvBinder = null;
    }

    /**
     * Makes the card inputs visible, sets up the save-card area for guest or signed-in riders,
     * then rebuilds the four binders with hints, accessibility text, input types, watchers and IME
     * actions. It attaches a left-drawable help dialog to each input and prefills number and
     * expiry from the arguments.
     */
    private void initNewCardPayment() {

        mViewCardInput.setVisibility(View.VISIBLE);

        // Phantom riders get the sign-up prompt in place of the save switch. Signed-in riders get
        // the switch reset to unchecked.
        if (ProfileUtil.isPhantomRider(new PreferencesHelper(getContext()))) {
            mSaveCardSwitch.setVisibility(View.GONE);
            mSignUpToSaveCard.setVisibility(View.VISIBLE);
        } else {
            mSaveCardSwitch.setVisibility(View.VISIBLE);
            mSaveCardSwitch.setChecked(false);
            mSignUpToSaveCard.setVisibility(View.GONE);
        }

        // card name init
        mPayInputNameBinder = CommonInputUtil.initCommonInputBinder(mPayInputNameBinder,
                getString(R.string.msg_card_name),
                getString(R.string.desc_name_number_access),
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                CardsUtil.getNameTextWatcher(getContext(), mPayInputNameBinder, getString(R.string.error_name), this),
                EditorInfo.IME_ACTION_NEXT, true);

        // Tapping the left drawable opens a one-button help dialog. Returning true consumes the
        // touch.
        mPayInputNameBinder.textInputItem.setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(mPayInputNameBinder.textInputItem) {
            @Override
            public boolean onDrawableClick() {
                mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                        .setHeaderText(getString(R.string.msg_card_name))
                        .setBodyText(getString(R.string.msg_card_name_help))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(true)
                        .setFooterButtonOneOnClickListener(view -> mRmDialogController.dismissDialog())
                        .showDialog();
                return true;
            }
        });

        // card number init
        mPayInputCardBinder = CommonInputUtil.initCommonInputBinder(mPayInputCardBinder,
                getString(R.string.msg_card_number),
                getString(R.string.desc_card_number_access),
                InputType.TYPE_CLASS_NUMBER,
                CardsUtil.getCardNumberTextWatcher(getContext(), mPayInputCardBinder, this),
                EditorInfo.IME_ACTION_NEXT, true);

        mPayInputCardBinder.textInputItem.setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(mPayInputCardBinder.textInputItem) {
            @Override
            public boolean onDrawableClick() {
                mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                        .setHeaderText(getString(R.string.msg_card_number))
                        .setBodyText(getString(R.string.msg_card_number_help))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(true)
                        .setFooterButtonOneOnClickListener(view -> mRmDialogController.dismissDialog())
                        .showDialog();
                return true;
            }
        });

        // exp date init
        mPayInputExpBinder = CommonInputUtil.initCommonInputBinder(mPayInputExpBinder,
                getString(R.string.msg_exp_date),
                getString(R.string.desc_exp_date_access),
                InputType.TYPE_CLASS_NUMBER,
                CardsUtil.getCardExpTextWatcher(getContext(), mPayInputExpBinder, this),
                EditorInfo.IME_ACTION_NEXT, true);

        mPayInputExpBinder.textInputItem.setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(mPayInputExpBinder.textInputItem) {
            @Override
            public boolean onDrawableClick() {
                mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                        .setHeaderText(getString(R.string.msg_exp_date))
                        .setBodyText(getString(R.string.msg_exp_date_help))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(true)
                        .setFooterButtonOneOnClickListener(view -> mRmDialogController.dismissDialog())
                        .showDialog();
                return true;
            }
        });

        // cvv init
        TextWatcher cardCvvTextWatcher = CardsUtil.getCardCvvTextWatcher(getContext(), mPayInputCvvBinder, this);
        mPayInputCvvBinder = CommonInputUtil.initCommonInputBinder(mPayInputCvvBinder,
                getString(R.string.msg_cvv),
                getString(R.string.msg_cvv),
                InputType.TYPE_CLASS_NUMBER,
                cardCvvTextWatcher,
                EditorInfo.IME_ACTION_DONE, true);

        // On Done, closes the keyboard, sets the binder's check-error flag and reruns the CVV
        // watcher on the current text. This makes validation run even when the text has not
        // changed. Other actions return false and are left to default handling.
        mPayInputCvvBinder.textInputItem.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getBaseNavActivity().closeSoftKeyboard();
                mPayInputCvvBinder.setCheckError(true);
                cardCvvTextWatcher.afterTextChanged(mPayInputCvvBinder.textInputItem.getText());
                return true;
            }
            return false;
        });

        mPayInputCvvBinder.textInputItem.setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(mPayInputCvvBinder.textInputItem) {
            @Override
            public boolean onDrawableClick() {
                mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                        .setHeaderText(getString(R.string.msg_cvv))
                        .setBodyText(getString(R.string.msg_cvv_help))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(true)
                        .setFooterButtonOneOnClickListener(view -> mRmDialogController.dismissDialog())
                        .showDialog();
                return true;
            }
        });

        // Prefilling runs after the binders have been rebuilt, so the text set here goes into the
        // freshly set-up inputs.
        if (mPassedArgs.containsKey("CARD_NUMBER_KEY")) {
            mPayInputCardBinder.textInputItem.setText(mPassedArgs.getString("CARD_NUMBER_KEY"));
        }

        if (mPassedArgs.containsKey("CARD_EXP_KEY")) {
            mPayInputExpBinder.textInputItem.setText(mPassedArgs.getString("CARD_EXP_KEY"));
        }

    }

    /**
     * Disabled unless setButtonActive ran, so this normally runs only after all four fields were
     * reported valid.
     */
    @OnClick(R.id.button_payment_pay)
    public void payOnClick() {
        if (mAreReservationPaymentsEnabled) {
            loadPaymentConfirmedFragment();
        } else {
            purchaseOrders();
        }
    }

    /**
     * Copies the raw field text and switch state into a Bundle and opens "PAYMENT_CONFIRMED". The
     * expiry text must contain a slash: "08/27" splits into month "08" and year "27", which are
     * also joined as "0827".
     */
    private void loadPaymentConfirmedFragment() {
        Bundle data = new Bundle();
        data.putBoolean(PaymentCardFragment.PAYMENT_CARD_FRAGMENT_KEY, true);
        data.putString(PaymentCardFragment.PAYMENT_CARD_FULL_NAME_KEY,
                mPayInputNameBinder.textInputItem.getText().toString());
        data.putString(PaymentCardFragment.PAYMENT_CARD_CARD_NUMBER_KEY,
                mPayInputCardBinder.textInputItem.getText().toString());
        String[] cardExpSplit = mPayInputExpBinder.textInputItem.getText().toString().split("/");
        data.putString(PaymentCardFragment.PAYMENT_CARD_CARD_EXP_KEY, cardExpSplit[0] + cardExpSplit[1]);
        data.putString(PaymentCardFragment.PAYMENT_CARD_CARD_EXPIRATION_MONTH_KEY, cardExpSplit[0]);
        data.putString(PaymentCardFragment.PAYMENT_CARD_CARD_EXPIRATION_YEAR_KEY, cardExpSplit[1]);
        // Forwarded only when a payment type came in the arguments.
        if (mPaymentType != null)
            data.putString("PAYMENT_TYPE_KEY", mPaymentType);
        data.putString(PaymentCardFragment.PAYMENT_CARD_CARD_VERIFICATION_KEY,
                mPayInputCvvBinder.textInputItem.getText().toString());
        data.putBoolean(PaymentCardFragment.PAYMENT_CARD_SAVE_CARD_KEY, mSaveCardSwitch.isChecked());
        // The brand comes from a no-argument CardsUtil call, not from the number text read here.
        data.putString(PaymentCardFragment.PAYMENT_CARD_CARD_BRAND_KEY, CardsUtil.getCardBrand());
        data.putParcelable("PURCHASE_PRODUCTS_KEY", Parcels.wrap(mPurchaseProducts));
        getBaseNavActivity().loadFragment("PAYMENT_CONFIRMED", true, data);
    }

    @Override
    public boolean allDetailsValid() {
        return mValidCardName && mValidCardNumber && mValidExpDate && mValidCvvNumber;
    }

    @Override
    public void setButtonActive() {
        nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        nextButton.setBackgroundResource(R.drawable.btn_primary_selector);
        nextButton.setEnabled(true);
    }

    @Override
    public void setButtonInactive() {
        nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        nextButton.setBackgroundResource(R.drawable.btn_blank_selector);
        nextButton.setEnabled(false);
    }

    /**
     * Returns a fixed tag. The getBaseNavActivity result is not used.
     */
    @Override
    public String tag() {
        getBaseNavActivity();
        return "PAYMENT_CARD";
    }

    /**
     * saveCard and the two callbacks after it throw UnsupportedOperationException. Saving happens
     * only through the save flag sent with a purchase.
     */
    @Override
    public void saveCard() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void saveCardsSuccess() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void saveCardFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    /**
     * Shows a cancellation toast positioned using the bottom-sheet height resource, then goes back
     * the same way as the back key.
     */
    @Override
    public void cancel() {
        RmToastUtil.getCustomToast(getBaseNavActivity(),
                getString(R.string.msg_purchase_cancelled),
                getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();

        onBackPressed();
    }

    /**
     * These getters and setters are the PaymentCardsView contract that the card watchers, which
     * receive this fragment, use to report each field's validity.
     */
    @Override
    public boolean isValidCvv() {
        return mValidCvvNumber;
    }

    @Override
    public void setValidCvv(boolean valid) {
        mValidCvvNumber = valid;
    }

    @Override
    public boolean isValidName() {
        return mValidCardName;
    }

    @Override
    public void setValidName(boolean valid) {
        mValidCardName = valid;
    }

    @Override
    public boolean isValidExp() {
        return mValidExpDate;
    }

    @Override
    public void setValidExp(boolean valid) {
        mValidExpDate = valid;
    }

    @Override
    public boolean isValidNumber() {
        return mValidCardNumber;
    }

    @Override
    public void setValidNumber(boolean valid) {
        mValidCardNumber = valid;
    }

    /**
     * Starts the presenter's purchase listener when the presenter reports that the view is
     * attached.
     */
    @Override
    public void attached() {
        mPaymentPresenter.initPurchaseActivityLisenter();
    }

    /**
     * User activity restarts the presenter's purchase handler by stopping and starting it, but
     * only while this view is attached.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if ((mPaymentPresenter != null) && mPaymentPresenter.isViewAttached()) {
            mPaymentPresenter.stopHandlerPurchase();
            mPaymentPresenter.startHandlerPurchase();
        }
    }

    /**
     * Left empty, so timer updates from the presenter are ignored on this screen.
     */
    @Override
    public void setTimerText(String time) {
    }

    /**
     * Shows the success dialog. Its Done button returns home with a cleared stack, or only empties
     * the back stack when the arguments carry TOPUP_KEY.
     */
    @Override
    public void purchaseOrdersSuccess(PurchaseReceipt purchaseReceipt) {
        RmDialogController rmDialogController = mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                .setHeaderImage(getResources().getDrawable(R.drawable.ic_success_tick))
                .setHeaderText(getString(R.string.dialog_success_title))
                .setBtnOneText(getString(R.string.action_done))
                .setFooterButtonOneOnClickListener(v -> {
                    mRmDialogController.dismissDialog();
                    if (!mPassedArgs.containsKey("TOPUP_KEY")) {
                        getBaseNavActivity().clearStack();
                        getBaseNavActivity().loadHomeFragment(null);
                    } else {
                        getBaseNavActivity().emptyBackStack();
                    }
                });

        // Balance top-ups show the amount formatted from mTopupAmount; other purchases show a
        // generic completion message.
        if (mIsProductBalance) {
            rmDialogController.setBodyText(getString(R.string.dialog_message_funds_added,
                    RmCurrencyUtil.getFareInDollars(mTopupAmount)));
        } else {
            rmDialogController.setBodyText(getString(R.string.msg_payment_complete));
        }

        rmDialogController.showDialog();
    }

    /**
     * Re-enables the button without restyling it, then shows an error dialog whose OK button goes
     * back through the activity.
     */
    @Override
    public void purchaseOrdersFailed() {
        nextButton.setEnabled(true);
        mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_unsuccessful_title))
                .setBodyText(getString(R.string.error_purchase))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneOnClickListener(v -> {
                    mRmDialogController.dismissDialog();
                    getBaseNavActivity().onBackPressed();
                })
                .showDialog();
    }

    /**
     * Disables the button so a second tap cannot start another purchase while this one is in
     * flight, shows a progress dialog, and builds the purchase and card-key models from the field
     * text.
     */
    @Override
    public void purchaseOrders() {
        nextButton.setEnabled(false);
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS_HEADER")
                .setBodyText(getString(R.string.dialog_message_payment_processing))
                .showDialog();

        // The processing mode is taken from the business rules each time a purchase is built.
        PurchaseModel purchaseModel = new PurchaseModel(mDataManager.getBusinessRules().getPaymentProcessingMode());
        purchaseModel.setPurchaseProducts(mPurchaseProducts);

        PaymentKeysModel paymentKeysModel = new PaymentKeysModel();
        paymentKeysModel.setFullName(mPayInputNameBinder.textInputItem.getText().toString());
        paymentKeysModel.setCardNumber(mPayInputCardBinder.textInputItem.getText().toString());
        // Same expiry split as the confirmation route: "08/27" gives month "08", year "27" and
        // combined "0827".
        String[] cardExpSplit = mPayInputExpBinder.textInputItem.getText().toString().split("/");
        paymentKeysModel.setCardExp(cardExpSplit[0] + cardExpSplit[1]);
        paymentKeysModel.setCardExpirationMonth(cardExpSplit[0]);
        paymentKeysModel.setCardExpirationYear(cardExpSplit[1]);
        paymentKeysModel.setCardVerification(mPayInputCvvBinder.textInputItem.getText().toString());
        // The switch state is written into both models.
        paymentKeysModel.setSaveCard(mSaveCardSwitch.isChecked());
        purchaseModel.setSavedCard(mSaveCardSwitch.isChecked());
        paymentKeysModel.setCardBrand(CardsUtil.getCardBrand());

        mPaymentPresenter.purchaseOrders(purchaseModel, paymentKeysModel);
    }

    /**
     * Inside a PaymentFragment the parent handles back; otherwise the activity does. The cast
     * assumes any parent is a PaymentFragment.
     */
    @Override
    public void onBackPressed() {
        PaymentFragment parent = (PaymentFragment) getParentFragment();
        if (parent != null) {
            parent.onBackPressed();
        } else {
            getBaseNavActivity().onBackPressed();
        }
    }

    /**
     * When the presenter reports the purchase still processing, asks it to fetch receipts.
     */
    @Override
    public void purchaseStillProcessing() {
        mPaymentPresenter.purchaseReceipts();
    }

    /**
     * Turning the switch on when the stored Card count is already at or above the limit flips it
     * back off. For example, with a limit of 3 and 3 cards stored, it reverts. An error is then
     * shown on the switch and cleared after const_five_second milliseconds. The inner
     * setChecked(false) calls this listener again with false, which does nothing.
     */
    private CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return (v, value) -> {
            if (value && (mDataManager.getDatabaseHelper().count(Card.class) >= mMaxSavedCreditCards)) {
                mSaveCardSwitch.setChecked(false);
                v.setError(getString(R.string.error_max_cards_saved));
                new Handler().postDelayed(() -> v.setError(null), getContext().getResources().getInteger(R.integer.const_five_second));
            }
        };
    }
}
