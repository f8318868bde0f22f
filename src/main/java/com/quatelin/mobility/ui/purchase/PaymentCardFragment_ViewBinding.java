/*
 * Connects a PaymentCardFragment to the views of its inflated layout. The constructor finds each
 * required view by id, casts it and stores it in the fragment's fields, then routes the pay
 * button's clicks to payOnClick. unbind later clears those fields and the click listener. The
 * constructor needs the layout already inflated, and unbind may run only once.
 */
package com.quatelin.mobility.ui.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class PaymentCardFragment_ViewBinding implements Unbinder {
  private PaymentCardFragment target;

  /**
   * Holds the pay button so unbind can remove the click listener set on it.
   */
  private View view2131361876;

  public PaymentCardFragment_ViewBinding(final PaymentCardFragment target, View source) {
    this.target = target;

    View view;
    target.mViewCardInput = Utils.findRequiredViewAsType(source, R.id.payment_card_common, "field 'mViewCardInput'", LinearLayout.class);
    target.mViewCardName = Utils.findRequiredViewAsType(source, R.id.view_payment_name, "field 'mViewCardName'", LinearLayout.class);
    target.mViewCardNumber = Utils.findRequiredViewAsType(source, R.id.view_payment_number, "field 'mViewCardNumber'", LinearLayout.class);
    target.mViewCardExp = Utils.findRequiredViewAsType(source, R.id.view_payment_exp, "field 'mViewCardExp'", LinearLayout.class);
    target.mViewCardCvv = Utils.findRequiredViewAsType(source, R.id.view_payment_ccv, "field 'mViewCardCvv'", LinearLayout.class);
    target.mPaymentValue = Utils.findRequiredViewAsType(source, R.id.text_payment_value, "field 'mPaymentValue'", TextView.class);
    target.mAmountHeader = Utils.findRequiredViewAsType(source, R.id.text_payment_amount_header, "field 'mAmountHeader'", TextView.class);
    // The button is fetched as a plain View first because it feeds both the nextButton field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.button_payment_pay, "field 'nextButton' and method 'payOnClick'");
    target.nextButton = Utils.castView(view, R.id.button_payment_pay, "field 'nextButton'", Button.class);
    view2131361876 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches payOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOnClick();
      }
    });
    target.mSaveCardSwitch = Utils.findRequiredViewAsType(source, R.id.switch_payment_save_card, "field 'mSaveCardSwitch'", Switch.class);
    target.mSignUpToSaveCard = Utils.findRequiredViewAsType(source, R.id.text_payment_guest_info, "field 'mSignUpToSaveCard'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentCardFragment target = this.target;
    // A second unbind finds target already null and throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewCardInput = null;
    target.mViewCardName = null;
    target.mViewCardNumber = null;
    target.mViewCardExp = null;
    target.mViewCardCvv = null;
    target.mPaymentValue = null;
    target.mAmountHeader = null;
    target.nextButton = null;
    target.mSaveCardSwitch = null;
    target.mSignUpToSaveCard = null;

    view2131361876.setOnClickListener(null);
    view2131361876 = null;
  }
}
