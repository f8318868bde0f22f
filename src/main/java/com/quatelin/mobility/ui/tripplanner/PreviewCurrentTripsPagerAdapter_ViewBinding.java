/*
 * Copies the views of a trip summary page into the fields of a PreviewCurrentTripsPagerAdapter and
 * later releases them. The constructor looks up each view by id in the given root and casts it to
 * the field's type, so the adapter can write trip, driver and vehicle details straight into those
 * fields once the constructor has run. unbind clears the same fields and may run only once per
 * binding object.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class PreviewCurrentTripsPagerAdapter_ViewBinding implements Unbinder {
  /**
   * The adapter whose fields are filled; unbind sets this to null so that a second unbind call can
   * be detected.
   */
  private PreviewCurrentTripsPagerAdapter target;

  public PreviewCurrentTripsPagerAdapter_ViewBinding(PreviewCurrentTripsPagerAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not in the layout under source or the
    // view is not of the given class, and the quoted field text appears in that message. Binding
    // therefore stops at the first missing view and leaves the later fields unset.
    target.mTextNextTrip = Utils.findRequiredViewAsType(source, R.id.text_next_trip, "field 'mTextNextTrip'", TextView.class);
    target.mImageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'mImageSlider'", ImageView.class);
    target.mTextTripStatus = Utils.findRequiredViewAsType(source, R.id.text_trip_status, "field 'mTextTripStatus'", TextView.class);
    target.mTextTimeStatus = Utils.findRequiredViewAsType(source, R.id.text_time_status, "field 'mTextTimeStatus'", TextView.class);
    target.mTextRideshareStatus = Utils.findRequiredViewAsType(source, R.id.text_rideshare_status, "field 'mTextRideshareStatus'", TextView.class);
    target.mTextPickupTime = Utils.findRequiredViewAsType(source, R.id.text_pickup_time, "field 'mTextPickupTime'", TextView.class);
    target.mTextArrivalTime = Utils.findRequiredViewAsType(source, R.id.text_arrival_time, "field 'mTextArrivalTime'", TextView.class);
    target.mTextOriginName = Utils.findRequiredViewAsType(source, R.id.text_origin_name, "field 'mTextOriginName'", TextView.class);
    target.mTextDestinationName = Utils.findRequiredViewAsType(source, R.id.text_destination_name, "field 'mTextDestinationName'", TextView.class);
    target.mImageDriver = Utils.findRequiredViewAsType(source, R.id.image_driver_image, "field 'mImageDriver'", ImageView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvFleetName = Utils.findRequiredViewAsType(source, R.id.tv_fleet_name, "field 'mTvFleetName'", TextView.class);
    target.mTvContactDriverButton = Utils.findRequiredViewAsType(source, R.id.tv_contact_button, "field 'mTvContactDriverButton'", TextView.class);
    target.mImageVehicle = Utils.findRequiredViewAsType(source, R.id.image_vehicle_image, "field 'mImageVehicle'", ImageView.class);
    target.mImageLyftIcon = Utils.findRequiredViewAsType(source, R.id.image_lyft_icon, "field 'mImageLyftIcon'", ImageView.class);
    target.mTvVehicleReg = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_reg, "field 'mTvVehicleReg'", TextView.class);
    target.mTvVehicleMake = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_make, "field 'mTvVehicleMake'", TextView.class);
    target.mTvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_model, "field 'mTvVehicleModel'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewCurrentTripsPagerAdapter target = this.target;
    // A second call fails here instead of silently doing nothing, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the page's views be collected while the adapter lives on;
    // any later write through these fields throws NullPointerException.
    target.mTextNextTrip = null;
    target.mImageSlider = null;
    target.mTextTripStatus = null;
    target.mTextTimeStatus = null;
    target.mTextRideshareStatus = null;
    target.mTextPickupTime = null;
    target.mTextArrivalTime = null;
    target.mTextOriginName = null;
    target.mTextDestinationName = null;
    target.mImageDriver = null;
    target.mTvDriverName = null;
    target.mTvFleetName = null;
    target.mTvContactDriverButton = null;
    target.mImageVehicle = null;
    target.mImageLyftIcon = null;
    target.mTvVehicleReg = null;
    target.mTvVehicleMake = null;
    target.mTvVehicleModel = null;
  }
}
