/*
 * Fills the view fields of a PreviewTripsPagerAdapter from a summary card's root view and clears
 * them again. ButterKnife.bind creates one of these for each page the adapter instantiates, so the
 * fields follow the newest card. unbind resets all ten fields and may run only once.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class PreviewTripsPagerAdapter_ViewBinding implements Unbinder {
  /**
   * The bound adapter; this is null once unbind has run.
   */
  private PreviewTripsPagerAdapter target;

  public PreviewTripsPagerAdapter_ViewBinding(PreviewTripsPagerAdapter target, View source) {
    this.target = target;

    // Any id missing from the card layout, or a view of another class, makes this throw
    // IllegalStateException naming the quoted field.
    target.mDriverVehiclesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.linear_driver_and_vehicle, "field 'mDriverVehiclesDetailsLayout'", LinearLayout.class);
    target.mTextNextTrip = Utils.findRequiredViewAsType(source, R.id.text_next_trip, "field 'mTextNextTrip'", TextView.class);
    target.mImageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'mImageSlider'", ImageView.class);
    target.mTextTripStatus = Utils.findRequiredViewAsType(source, R.id.text_trip_status, "field 'mTextTripStatus'", TextView.class);
    target.mTextTimeStatus = Utils.findRequiredViewAsType(source, R.id.text_time_status, "field 'mTextTimeStatus'", TextView.class);
    target.mTextRideshareStatus = Utils.findRequiredViewAsType(source, R.id.text_rideshare_status, "field 'mTextRideshareStatus'", TextView.class);
    target.mTextPickupTime = Utils.findRequiredViewAsType(source, R.id.text_pickup_time, "field 'mTextPickupTime'", TextView.class);
    target.mTextArrivalTime = Utils.findRequiredViewAsType(source, R.id.text_arrival_time, "field 'mTextArrivalTime'", TextView.class);
    target.mTextOriginName = Utils.findRequiredViewAsType(source, R.id.text_origin_name, "field 'mTextOriginName'", TextView.class);
    target.mTextDestinationName = Utils.findRequiredViewAsType(source, R.id.text_destination_name, "field 'mTextDestinationName'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewTripsPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail on the check above.
    this.target = null;

    // After this the adapter holds no card views, and its setters would throw NullPointerException
    // until it binds again.
    target.mDriverVehiclesDetailsLayout = null;
    target.mTextNextTrip = null;
    target.mImageSlider = null;
    target.mTextTripStatus = null;
    target.mTextTimeStatus = null;
    target.mTextRideshareStatus = null;
    target.mTextPickupTime = null;
    target.mTextArrivalTime = null;
    target.mTextOriginName = null;
    target.mTextDestinationName = null;
  }
}
