/*
 * Wires PaymentCardsFragment to its layout: each annotated field is looked up by id, and the
 * lookup fails if the view is absent or of the wrong type. Clicks on the pay button reach
 * nextButtonOnClick through a debouncing listener. unbind undoes all of this by nulling the fields
 * and removing the listener, and a second call throws.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class PaymentCardsFragment_ViewBinding implements Unbinder {
  private PaymentCardsFragment target;

  /**
   * Held separately so unbind can still remove the click listener after it has nulled the target's
   * nextButton field.
   */
  private View nextButtonView;

  public PaymentCardsFragment_ViewBinding(final PaymentCardsFragment target, View source) {
    this.target = target;

    View view;
    target.mViewCardInput = Utils
        .findRequiredViewAsType(source, R.id.payment_card_common, "field 'mViewCardInput'",
        LinearLayout.class);
    // The quoted strings name the field and method, so a missing or mistyped view produces an
    // error message that identifies which binding failed.
    view = Utils
        .findRequiredView(source, R.id.view_payment_name, "field 'mViewCardName'");
    target.mViewCardName = Utils
        .castView(view, R.id.view_payment_name, "field 'mViewCardName'", LinearLayout.class);

    view = Utils
        .findRequiredView(source, R.id.view_payment_number, "field 'mViewCardNumber'");
    target.mViewCardNumber = Utils
        .castView(view, R.id.view_payment_number, "field 'mViewCardNumber'", LinearLayout.class);

    view = Utils
        .findRequiredView(source, R.id.view_payment_exp, "field 'mViewCardExp'");
    target.mViewCardExp = Utils
        .castView(view, R.id.view_payment_exp, "field 'mViewCardExp'", LinearLayout.class);

    view = Utils
        .findRequiredView(source, R.id.view_payment_ccv, "field 'mViewCardCvv'");
    target.mViewCardCvv = Utils
        .castView(view, R.id.view_payment_ccv, "field 'mViewCardCvv'", LinearLayout.class);

    view = Utils
        .findRequiredView(source, R.id.button_payment_pay, "field 'nextButton' and method 'nextButtonOnClick'");
    target.nextButton = Utils
        .castView(view, R.id.button_payment_pay, "field 'nextButton'", Button.class);

    nextButtonView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a burst of
    // taps leads to a single nextButtonOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextButtonOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCardsFragment target = this.target;
    // A null target marks the bindings as already released, so calling unbind a second time throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewCardInput = null;
    target.mViewCardName = null;
    target.mViewCardNumber = null;
    target.mViewCardExp = null;
    target.mViewCardCvv = null;
    target.nextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
