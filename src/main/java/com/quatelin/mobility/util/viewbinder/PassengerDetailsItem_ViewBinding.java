/*
 * Looks up the three texts of one passenger row under the given view and stores them in a
 * PassengerDetailsItem. Unbind nulls all three so the row's views are no longer held, and a second
 * unbind throws.
 */
package com.quatelin.mobility.util.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the name, mobility aids and price of one passenger details row.
 */
public class PassengerDetailsItem_ViewBinding implements Unbinder {
  private PassengerDetailsItem target;

  @UiThread
  public PassengerDetailsItem_ViewBinding(PassengerDetailsItem target, View source) {
    this.target = target;

    // Each lookup must find a view of the declared type, or construction fails with an error
    // naming the field and the later fields stay unset.
    target.tvPassengerName = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tvPassengerName'", TextView.class);
    target.tvMobilityAids = Utils.findRequiredViewAsType(source, R.id.tv_mobility_aids, "field 'tvMobilityAids'", TextView.class);
    target.tvPassengerPrice = Utils.findRequiredViewAsType(source, R.id.tv_passenger_price, "field 'tvPassengerPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PassengerDetailsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassengerName = null;
    target.tvMobilityAids = null;
    target.tvPassengerPrice = null;
  }
}
