/*
 * Collects a card holder name, card number, expiry date and security code in four input rows, and
 * enables the pay button only when all four validity flags are true. The CardsUtil text watchers
 * receive this fragment as their view, and the flags are read and written through the isValid and
 * setValid methods. onCreateView injects dependencies, binds the rows and sets length caps;
 * onResume configures each input, pre-fills the number and expiry from the arguments and attaches
 * the presenter; onStop detaches the presenter and records when it happened. A pay click builds a
 * PaymentKeysModel for the presenter, which answers through saveCardsSuccess or saveCardFailure.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.payment.PaymentKeysModel;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.util.CardsUtil;
import com.quatelin.mobility.util.CommonInputUtil;
import com.quatelin.mobility.util.DrawableClickListener;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.mobility.util.viewbinder.CommonInputBinder;
import com.quatelin.utils.views.RmToastUtil;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Displays and retrieves card details: card number, name, expiration date and security code.
 */
public class PaymentCardsFragment extends BaseFragment implements PaymentCardsView {

  /**
   * The four flags start false, so the button begins disabled. They change only through the
   * setValid methods, and allDetailsValid needs every one of them to be true.
   */
  private boolean mValidCardName = false;
  private boolean mValidCardNumber = false;
  private boolean mValidExpDate = false;
  private boolean mValidCvvNumber = false;
  private Bundle mPassedArgs;
  /**
   * Set again in every onStop and compared in onResume. Starting at creation time makes the first
   * onResume see a gap close to zero, so it does not cancel.
   */
  private DateTime mInactiveTimeLapsed = DateTime.now();
  /**
   * Created fresh in onCreateView, then passed through CommonInputUtil.initCommonInputBinder and
   * reassigned on every onResume.
   */
  private CommonInputBinder mPayInputNameBinder, mPayInputCardBinder;
  private CommonInputBinder mPayInputExpBinder, mPayInputCvvBinder;
  @BindView(R.id.button_payment_pay)
  Button nextButton;
  @BindView(R.id.payment_card_common)
  LinearLayout mViewCardInput;
  @BindView(R.id.view_payment_name)
  LinearLayout mViewCardName;
  @BindView(R.id.view_payment_number)
  LinearLayout mViewCardNumber;
  @BindView(R.id.view_payment_exp)
  LinearLayout mViewCardExp;
  @BindView(R.id.view_payment_ccv)
  LinearLayout mViewCardCvv;


  /**
   * Both injected fields are filled by activityComponent().inject at the start of onCreateView, so
   * they are null before that call.
   */
  @Inject
  DataManager mDataManager;
  @Inject
  PaymentCardsPresenter mSaveCardPresenter;


  public static PaymentCardsFragment newInstance() {
    return new PaymentCardsFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * Reverses onResume: unlocks the app bar, detaches the presenter and clears the activity bundle.
   * Any open help or progress dialog is dismissed so it does not outlive the screen.
   */
  @Override
  public void onStop() {
    super.onStop();
    mRmDialogController.dismissDialog();
    mSaveCardPresenter.detachView();
    getBaseNavActivity().unlockAppBar();
    getBaseNavActivity().setBundle(null);
    mInactiveTimeLapsed = DateTime.now();
  }

  @Override
  public void onResume() {
    super.onResume();
    getBaseNavActivity().lockAppBar();

    // The gap is a difference of getMillis values, so the integer resource is read as
    // milliseconds. cancel() does not return from this method, so the rest of the setup still runs
    // after it.
    if (DateTime.now().getMillis() - mInactiveTimeLapsed.getMillis()
        > getResources().getInteger(R.integer.const_sixty_seconds)) {
      cancel();
    }

    // Missing arguments become an empty Bundle, so the containsKey checks further down always have
    // an object to query.
    mPassedArgs = (getArguments() == null) ? new Bundle() : getArguments();

    // The name row uses the person-name input type and moves focus on with the Next action. Its
    // watcher also gets the error text to show and this fragment as its callback.
    mPayInputNameBinder = CommonInputUtil.initCommonInputBinder(mPayInputNameBinder,
        getString(R.string.msg_card_name), getString(R.string.desc_name_number_access),
        InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        CardsUtil.getNameTextWatcher(getContext(), mPayInputNameBinder,
            getString(R.string.error_name), this), EditorInfo.IME_ACTION_NEXT, true);

    // A touch on the left drawable opens a help dialog for the field. Returning true consumes the
    // touch; the same pattern repeats for the other three rows.
    mPayInputNameBinder.textInputItem
        .setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(
            mPayInputNameBinder.textInputItem) {
          @Override
          public boolean onDrawableClick() {
            mRmDialogController
                .build(getActivity(), "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.msg_card_name))
                .setBodyText(getString(R.string.msg_card_name_help))
                .setBtnOneText(getString(R.string.action_okay))
                .setCancelable(true)
                .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                .showDialog();
            return true;
          }
        });

    mPayInputCardBinder = CommonInputUtil.initCommonInputBinder(mPayInputCardBinder,
        getString(R.string.msg_card_number), getString(R.string.desc_card_number_access),
        InputType.TYPE_CLASS_NUMBER, CardsUtil
            .getCardNumberTextWatcher(getContext(), mPayInputCardBinder, this),
        EditorInfo.IME_ACTION_NEXT, true);

    mPayInputCardBinder.textInputItem
        .setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(
            mPayInputCardBinder.textInputItem) {
          @Override
          public boolean onDrawableClick() {
            mRmDialogController
                .build(getActivity(), "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.msg_card_number))
                .setBodyText(getString(R.string.msg_card_number_help))
                .setBtnOneText(getString(R.string.action_okay))
                .setCancelable(true)
                .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                .showDialog();
            return true;
          }
        });

    mPayInputExpBinder = CommonInputUtil.initCommonInputBinder(mPayInputExpBinder,
        getString(R.string.msg_exp_date), getString(R.string.desc_exp_date_access),
        InputType.TYPE_CLASS_NUMBER, CardsUtil
            .getCardExpTextWatcher(getContext(), mPayInputExpBinder, this),
        EditorInfo.IME_ACTION_NEXT, true);

    mPayInputExpBinder.textInputItem
        .setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(
            mPayInputExpBinder.textInputItem) {
          @Override
          public boolean onDrawableClick() {
            mRmDialogController
                .build(getActivity(), "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.msg_exp_date))
                .setBodyText(getString(R.string.msg_exp_date_help))
                .setBtnOneText(getString(R.string.action_okay))
                .setCancelable(true)
                .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                .showDialog();
            return true;
          }
        });

    // Kept in a local variable so the Done handler below can run the same watcher again on demand.
    final TextWatcher cardCvvTextWatcher = CardsUtil
        .getCardCvvTextWatcher(getContext(), mPayInputCvvBinder, this);

    mPayInputCvvBinder = CommonInputUtil.initCommonInputBinder(mPayInputCvvBinder,
        getString(R.string.msg_cvv), getString(R.string.msg_cvv), InputType.TYPE_CLASS_NUMBER,
        cardCvvTextWatcher, EditorInfo.IME_ACTION_DONE, true);

    // On Done, the keyboard closes, error display is switched on and the watcher is re-run on the
    // current text. This flags a bad or empty code at once, even without a new edit. Other actions
    // return false and fall through to default handling.
    mPayInputCvvBinder.textInputItem.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        getBaseNavActivity().closeSoftKeyboard();
        mPayInputCvvBinder.setCheckError(true);
        cardCvvTextWatcher.afterTextChanged(mPayInputCvvBinder.textInputItem.getText());
        return true;
      }
      return false;
    });

    mPayInputCvvBinder.textInputItem
        .setOnTouchListener(new DrawableClickListener.LeftDrawableClickListener(
            mPayInputCvvBinder.textInputItem) {
          @Override
          public boolean onDrawableClick() {
            mRmDialogController
                .build(getActivity(), "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.msg_cvv))
                .setBodyText(getString(R.string.msg_cvv_help))
                .setBtnOneText(getString(R.string.action_okay))
                .setCancelable(true)
                .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                .showDialog();
            return true;
          }
        });

    // Only the number and expiry can be pre-filled from the arguments; the name and security code
    // always start as they are.
    if (null != mPassedArgs && mPassedArgs.containsKey("CARD_NUMBER_KEY")) {
      mPayInputCardBinder.textInputItem.setText(mPassedArgs.getString("CARD_NUMBER_KEY"));
    }
    if (null != mPassedArgs && mPassedArgs.containsKey("CARD_EXP_KEY")) {
      mPayInputExpBinder.textInputItem.setText(mPassedArgs.getString("CARD_EXP_KEY"));
    }

    // The flags are fields, so they survive between onStop and onResume, and the button state is
    // restored from them.
    if (allDetailsValid()) {
      setButtonActive();
    } else {
      setButtonInactive();
    }
    mSaveCardPresenter.attachView(this);
    getBaseNavActivity().updateMenuMessage();
  }

  /**
   * Injection runs first so the presenter exists before any later call uses it. The fragment is
   * bound before the binders because the row layouts it finds are the roots that each binder is
   * bound against.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activityComponent().inject(this);
    View view = inflater.inflate(R.layout.fragment_account_save_card, container, false);

    mPayInputNameBinder = new CommonInputBinder();
    mPayInputCardBinder = new CommonInputBinder();
    mPayInputExpBinder = new CommonInputBinder();
    mPayInputCvvBinder = new CommonInputBinder();

    ButterKnife.bind(this, view);

    ButterKnife.bind(mPayInputNameBinder, mViewCardName);
    ButterKnife.bind(mPayInputCardBinder, mViewCardNumber);
    ButterKnife.bind(mPayInputExpBinder, mViewCardExp);
    ButterKnife.bind(mPayInputCvvBinder, mViewCardCvv);

    // Length caps are 384 for the name, 20 for the number, 7 for the expiry ("12/2027" is exactly
    // 7 characters) and 4 for the code.
    mPayInputNameBinder.textInputItem.setFilters(
        new InputFilter[]{new InputFilter.LengthFilter(384)});

    mPayInputCardBinder.textInputItem.setFilters(
        new InputFilter[]{new InputFilter.LengthFilter(20)});

    mPayInputExpBinder.textInputItem.setFilters(
        new InputFilter[]{new InputFilter.LengthFilter(7)});

    mPayInputCvvBinder.textInputItem.setFilters(
        new InputFilter[]{new InputFilter.LengthFilter(4)});

    mViewCardName.setContentDescription(getString(R.string.msg_card_name_help));
    mViewCardNumber.setContentDescription(getString(R.string.msg_card_number_help));
    mViewCardExp.setContentDescription(getString(R.string.msg_exp_date_help));
    mViewCardCvv.setContentDescription(getString(R.string.msg_cvv_help));

    getBaseNavActivity().mCollapseToolbarLayoutTitle
        .setTitle(getString(R.string.action_account_profile_add_creditcard));
    getBaseNavActivity().mCollapseToolbarLayoutTitle
        .setContentDescription(getString(R.string.desc_add_credit_card));
    getBaseNavActivity().setSecondaryButtonGone();
    getBaseNavActivity().setHomeButtonBack();
    return view;
  }

  @OnClick(R.id.button_payment_pay)
  public void nextButtonOnClick() {
    saveCard();
  }

  @Override
  public boolean allDetailsValid() {
    return mValidCardName && mValidCardNumber && mValidExpDate && mValidCvvNumber;
  }

  @Override
  public void setButtonActive() {
    nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    nextButton.setBackgroundResource(R.drawable.btn_primary_rectangle_shape);
    nextButton.setEnabled(true);
  }

  @Override
  public void setButtonInactive() {
    nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey));
    nextButton.setBackgroundResource(R.drawable.btn_blank_rounded_rectangle_shape);
    nextButton.setEnabled(false);
  }

  /**
   * The button is disabled first so repeated taps cannot send a second request while the progress
   * dialog shows. Only the error dialog's button enables it again.
   */
  @Override
  public void saveCard() {
    setButtonInactive();

    mRmDialogController.dismissDialog();
    mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
    PaymentKeysModel paymentKeysModel = new PaymentKeysModel();
    paymentKeysModel.setFullName(mPayInputNameBinder.textInputItem.getText().toString());
    paymentKeysModel.setCardNumber(mPayInputCardBinder.textInputItem.getText().toString());
    // The expiry is split on "/". For example, "12/27" gives month "12", year "27" and a combined
    // cardExp of "1227". Index 1 needs the text to contain a slash.
    String[] monthYearString = mPayInputExpBinder.textInputItem.getText().toString().split("/");
    paymentKeysModel.setCardExpirationMonth(monthYearString[0]);
    paymentKeysModel.setCardExpirationYear(monthYearString[1]);
    paymentKeysModel.setCardExp(monthYearString[0] + monthYearString[1]);
    paymentKeysModel.setCardVerification(mPayInputCvvBinder.textInputItem.getText().toString());
    // Every submission asks for the card to be stored, and the brand comes from a static CardsUtil
    // call rather than from the entered number.
    paymentKeysModel.setSaveCard(true);
    paymentKeysModel.setCardBrand(CardsUtil.getCardBrand());
    mSaveCardPresenter.saveCard(paymentKeysModel);
  }

  /**
   * The analytics event for an added card is sent only when the user taps the dialog's button.
   * That tap also navigates back.
   */
  @Override
  public void saveCardsSuccess() {
    mRmDialogController.dismissDialog();
    mRmDialogController
        .build(getActivity(), "RMDIALOG_SUCCESS")
        .setHeaderText(getString(R.string.dialog_success_title))
        .setBodyText(getString(R.string.dialog_saved_card_body))
        .setBtnOneText(getString(R.string.action_okay))
        .setFooterButtonOneOnClickListener(v -> {
          mRmDialogController.dismissDialog();
          getBaseNavActivity().onBackPressed();
          FirebaseEventUtil.reportPaymentCardAdded(getContext());
        })
        .showDialog();
  }


  /**
   * The failure event is reported straight away, while the error dialog is posted to the UI
   * thread, so this callback may arrive on another thread.
   */
  @Override
  public void saveCardFailure() {
    FirebaseEventUtil.reportPaymentCardAddedFailure(getContext());
    getBaseNavActivity().runOnUiThread(this::dialogErrorSavingCard);
  }

  /**
   * Shows a toast positioned by an integer resource, then replaces this screen with the home
   * fragment.
   */
  @Override
  public void cancel() {
    RmToastUtil.getCustomToast(getBaseNavActivity(),
        getString(R.string.msg_billingdetails_add_card_cancelled),
        getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
    getBaseNavActivity().loadHomeFragment(null);
  }

  @Override
  public boolean isValidCvv() {
    return mValidCvvNumber;
  }

  @Override
  public void setValidCvv(boolean validCvvNumber) {
    mValidCvvNumber = validCvvNumber;
  }

  @Override
  public boolean isValidName() {
    return mValidCardName;
  }

  @Override
  public void setValidName(boolean validCardName) {
    mValidCardName = validCardName;
  }

  @Override
  public boolean isValidExp() {
    return mValidExpDate;
  }

  @Override
  public void setValidExp(boolean validExpDate) {
    mValidExpDate = validExpDate;
  }

  @Override
  public boolean isValidNumber() {
    return mValidCardNumber;
  }

  @Override
  public void setValidNumber(boolean validCardNumber) {
    mValidCardNumber = validCardNumber;
  }

  /**
   * Returns a fixed tag; the getBaseNavActivity result is discarded.
   */
  @Override
  public String tag() {
    getBaseNavActivity();
    return "SAVE_CARD";
  }

  /**
   * The go-back button enables the pay button again without re-checking allDetailsValid, so the
   * user can retry with the same input.
   */
  private void dialogErrorSavingCard() {
    mRmDialogController.dismissDialog();
    mRmDialogController
        .build(getActivity(), "RMDIALOG_ERROR")
        .setHeaderText(getString(R.string.msg_unsuccessful))
        .setBodyText(getString(R.string.error_problem_with_add_card))
        .setBtnOneText(getString(R.string.action_go_back_add_card))
        .setFooterButtonOneOnClickListener(v -> {
          mRmDialogController.dismissDialog();
          setButtonActive();
        })
        .showDialog();
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    // The presenter is attached only between onResume and onStop, so interaction outside that
    // window leaves the save-card handler alone.
    if (mSaveCardPresenter != null && mSaveCardPresenter.isViewAttached()) {
      // Restart the save card handler on user interaction
      mSaveCardPresenter.stopHandlerSaveCard();
      mSaveCardPresenter.startHandlerSaveCard();
    }
  }
}
