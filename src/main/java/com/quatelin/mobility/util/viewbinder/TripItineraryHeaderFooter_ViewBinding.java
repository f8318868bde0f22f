/*
 * Fills a TripItineraryHeaderFooter with the time text, place icon and place text found under a
 * header or footer view, and clears them on unbind. The binding object keeps the target only until
 * unbind, which may run once.
 */
package com.quatelin.mobility.util.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the time, icon and place name of an itinerary header or footer.
 */
public class TripItineraryHeaderFooter_ViewBinding implements Unbinder {
  private TripItineraryHeaderFooter target;

  @UiThread
  public TripItineraryHeaderFooter_ViewBinding(TripItineraryHeaderFooter target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The icon is looked up as an ImageView, so the layout's view with this id must be one, or the
    // constructor fails.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    TripItineraryHeaderFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivLocation = null;
    target.tvLocation = null;
  }
}
