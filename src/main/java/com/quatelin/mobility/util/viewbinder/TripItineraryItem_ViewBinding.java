/*
 * Copies twelve views found in one transit-leg row into the public fields of a TripItineraryItem,
 * all at construction, and clears them again in unbind. The binding object keeps the holder only
 * so that unbind can reach it, so it is built once per holder and row, then unbound at most once.
 */
package com.quatelin.mobility.util.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the views of one transit leg of an itinerary.
 */
public class TripItineraryItem_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; set to null by unbind, which marks the binding as
   * cleared.
   */
  private TripItineraryItem target;

  @UiThread
  public TripItineraryItem_ViewBinding(TripItineraryItem target, View source) {
    // If a later lookup throws, the constructor fails, but the fields assigned before the failing
    // lookup stay set on the holder.
    this.target = target;

    // Each lookup throws if the id is missing or has a different type. The quoted name labels the
    // field in that error.
    target.groupOrigin = Utils.findRequiredViewAsType(source, R.id.group_origin, "field 'groupOrigin'", Group.class);
    // Both groups are ConstraintLayout Group views, so their visibility applies to every view they
    // reference in the row.
    target.groupDestination = Utils.findRequiredViewAsType(source, R.id.group_destination, "field 'groupDestination'", Group.class);
    target.ivProgressLine = Utils.findRequiredViewAsType(source, R.id.iv_progress_line, "field 'ivProgressLine'", ImageView.class);
    target.ivTransitTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_transit_type_icon, "field 'ivTransitTypeIcon'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartLocMain = Utils.findRequiredViewAsType(source, R.id.tv_start_loc_main, "field 'tvStartLocMain'", TextView.class);
    target.tvStartLocSub = Utils.findRequiredViewAsType(source, R.id.tv_start_loc_sub, "field 'tvStartLocSub'", TextView.class);
    target.tvEndLoc = Utils.findRequiredViewAsType(source, R.id.tv_end_loc, "field 'tvEndLoc'", TextView.class);
    target.tvTransitType = Utils.findRequiredViewAsType(source, R.id.tv_transit_type, "field 'tvTransitType'", TextView.class);
    target.tvTransitAgency = Utils.findRequiredViewAsType(source, R.id.tv_transit_agency, "field 'tvTransitAgency'", TextView.class);
    target.tvTripDuration = Utils.findRequiredViewAsType(source, R.id.tv_trip_duration, "field 'tvTripDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first, so its fields can still be cleared after this.target
    // is set to null.
    TripItineraryItem target = this.target;
    // Unbinding twice throws. The first call clears the target so a second can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer keeps any of the row's views reachable; its fields read
    // null until it is bound again.
    target.groupOrigin = null;
    target.groupDestination = null;
    target.ivProgressLine = null;
    target.ivTransitTypeIcon = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartLocMain = null;
    target.tvStartLocSub = null;
    target.tvEndLoc = null;
    target.tvTransitType = null;
    target.tvTransitAgency = null;
    target.tvTripDuration = null;
  }
}
