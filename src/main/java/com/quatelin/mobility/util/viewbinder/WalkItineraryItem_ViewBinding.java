/*
 * Fills a WalkItineraryItem with the walk icon, expand arrow, directions and distance views found
 * under one walking row, then releases them on unbind. Construction needs all four views present
 * with their declared types. Unbind clears the stored target first, so it can run only once.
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
 * Binds the icon, arrow and texts of one walking row of an itinerary.
 */
public class WalkItineraryItem_ViewBinding implements Unbinder {
  private WalkItineraryItem target;

  /**
   * The four fields are set in order, so a missing or mistyped view stops the constructor and
   * leaves the fields after it unset.
   */
  @UiThread
  public WalkItineraryItem_ViewBinding(WalkItineraryItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvWalkDirections = Utils.findRequiredViewAsType(source, R.id.tv_walk_directions, "field 'tvWalkDirections'", TextView.class);
    target.tvWalkDist = Utils.findRequiredViewAsType(source, R.id.tv_walk_dist, "field 'tvWalkDist'", TextView.class);
  }

  @Override
  public void unbind() {
    WalkItineraryItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivArrow = null;
    target.tvWalkDirections = null;
    target.tvWalkDist = null;
  }
}
