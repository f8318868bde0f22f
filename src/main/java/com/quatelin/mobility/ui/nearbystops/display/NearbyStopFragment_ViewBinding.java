/*
 * Stores three views found by id under the inflated source into the fragment's fields and clears
 * them when unbind runs. The same empty-body id is looked up here as on the stop detail screen, so
 * each fragment's layout must hold a view with it or binding throws.
 */
package com.quatelin.mobility.ui.nearbystops.display;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the stop list and the empty state of NearbyStopFragment.
 */
public class NearbyStopFragment_ViewBinding implements Unbinder {
  private NearbyStopFragment target;

  @UiThread
  public NearbyStopFragment_ViewBinding(NearbyStopFragment target, View source) {
    this.target = target;

    target.mNearbyStopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_nearbystops, "field 'mNearbyStopsRecyclerView'", RecyclerView.class);
    // Kept as a plain View, so any view type under this id passes the type check.
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_nearbystops_empty, "field 'mViewEmpty'", View.class);
    target.mEmptyBodyMessage = Utils.findRequiredViewAsType(source, R.id.empty_body, "field 'mEmptyBodyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyStopFragment target = this.target;
    // Calling unbind twice throws, since the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearbyStopsRecyclerView = null;
    target.mViewEmpty = null;
    target.mEmptyBodyMessage = null;
  }
}
