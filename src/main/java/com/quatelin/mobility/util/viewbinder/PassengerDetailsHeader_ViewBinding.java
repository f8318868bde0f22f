/*
 * Looks up the passenger count text under a header view, stores it in a PassengerDetailsHeader,
 * and nulls it again on unbind.
 */
package com.quatelin.mobility.util.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the passenger count of the passenger details header.
 */
public class PassengerDetailsHeader_ViewBinding implements Unbinder {
  private PassengerDetailsHeader target;

  @UiThread
  public PassengerDetailsHeader_ViewBinding(PassengerDetailsHeader target, View source) {
    this.target = target;

    target.tvPassengerCount = Utils.findRequiredViewAsType(source, R.id.tv_passenger_count, "field 'tvPassengerCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PassengerDetailsHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing its field makes any later unbind reach the check above
    // and throw.
    this.target = null;

    target.tvPassengerCount = null;
  }
}
