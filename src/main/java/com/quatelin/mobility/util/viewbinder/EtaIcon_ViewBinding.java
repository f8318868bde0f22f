/*
 * Fills an EtaIcon's ETA and distance texts from views under the badge view passed in, and clears
 * them again through unbind, which throws if called twice.
 */
package com.quatelin.mobility.util.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the ETA and distance texts of the ETA badge into an EtaIcon.
 */
public class EtaIcon_ViewBinding implements Unbinder {
  private EtaIcon target;

  @UiThread
  public EtaIcon_ViewBinding(EtaIcon target, View source) {
    this.target = target;

    target.tvTripEta = Utils.findRequiredViewAsType(source, R.id.tv_trip_eta, "field 'tvTripEta'", TextView.class);
    target.tvTripDist = Utils.findRequiredViewAsType(source, R.id.tv_trip_dist, "field 'tvTripDist'", TextView.class);
  }

  @Override
  public void unbind() {
    EtaIcon target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTripEta = null;
    target.tvTripDist = null;
  }
}
