/*
 * The constructor looks up each view in the source view by its id and stores it in a field of the
 * fragment. unbind later nulls those fields and drops the fragment. So the constructor runs first,
 * and unbind runs once after it.
 */
package com.quatelin.mobility.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the progress icon, the result icon and the three texts of PaymentConfirmedFragment.
 */
public class PaymentConfirmedFragment_ViewBinding implements Unbinder {
  private PaymentConfirmedFragment target;

  @UiThread
  public PaymentConfirmedFragment_ViewBinding(PaymentConfirmedFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails if the view is missing or has another type; the quoted
    // field name says which binding failed.
    target.mProcessingIcon = Utils.findRequiredViewAsType(source, R.id.processing_icon, "field 'mProcessingIcon'", ProgressBar.class);
    target.mPaymentIcon = Utils.findRequiredViewAsType(source, R.id.image_payment_icon, "field 'mPaymentIcon'", ImageView.class);
    target.mTitlePaymentConfirmed = Utils.findRequiredViewAsType(source, R.id.text_title_payment_confirmed, "field 'mTitlePaymentConfirmed'", TextView.class);
    target.mMsgPaymentConfirmed = Utils.findRequiredViewAsType(source, R.id.text_payment_confirmed, "field 'mMsgPaymentConfirmed'", TextView.class);
    target.mMsgAmountDue = Utils.findRequiredViewAsType(source, R.id.text_amount_due, "field 'mMsgAmountDue'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentConfirmedFragment target = this.target;
    // Because target is cleared below, a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the fragment holds no references to the unbound layout's views.
    target.mProcessingIcon = null;
    target.mPaymentIcon = null;
    target.mTitlePaymentConfirmed = null;
    target.mMsgPaymentConfirmed = null;
    target.mMsgAmountDue = null;
  }
}
