/*
 * Connects a PaymentCardsListFragment to its layout. The constructor finds and casts the card
 * list, the amount texts and the pay button into the fragment's fields and routes button clicks to
 * payOnClick; unbind clears them, once.
 */
package com.quatelin.mobility.ui.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.vajaunt.R;

/**
 * Binds PaymentCardsListFragment. The recycler id comes from com.quatelin.vajaunt.R and the
 * other ids from com.quatelin.mobility.R, matching the fragment's annotations.
 */
public class PaymentCardsListFragment_ViewBinding implements Unbinder {
  private PaymentCardsListFragment target;

  /**
   * Kept so unbind can detach the pay button's click listener.
   */
  private View view2131361876;

  public PaymentCardsListFragment_ViewBinding(final PaymentCardsListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerCardsList = Utils.findRequiredViewAsType(source, R.id.recycler_payment_card_list, "field 'mRecyclerCardsList'", RecyclerView.class);
    target.mPaymentValue = Utils.findRequiredViewAsType(source, com.quatelin.mobility.R.id.text_payment_value, "field 'mPaymentValue'", TextView.class);
    target.mAmountHeader = Utils.findRequiredViewAsType(source, com.quatelin.mobility.R.id.text_payment_amount_header, "field 'mAmountHeader'", TextView.class);
    // Fetched as a View first because the button feeds both the nextButton field and the click
    // handler.
    view = Utils.findRequiredView(source, com.quatelin.mobility.R.id.button_payment_pay, "field 'nextButton' and method 'payOnClick'");
    target.nextButton = Utils.castView(view, com.quatelin.mobility.R.id.button_payment_pay, "field 'nextButton'", Button.class);
    view2131361876 = view;
    // Debounced clicks mean a fast double tap reaches payOnClick once, and the fragment then
    // disables the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCardsListFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCardsList = null;
    target.mPaymentValue = null;
    target.mAmountHeader = null;
    target.nextButton = null;

    view2131361876.setOnClickListener(null);
    view2131361876 = null;
  }
}
