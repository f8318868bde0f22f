/*
 * Looks up each view by id under the inflated source and stores it in the fragment's field. Unbind
 * reverses this, leaving the fragment's fields null so no view stays reachable through them once
 * its layout is gone.
 */
package com.quatelin.mobility.ui.nearbystops.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the arrivals list and the empty state of StopDetailFragment.
 */
public class StopDetailFragment_ViewBinding implements Unbinder {
  private StopDetailFragment target;

  @UiThread
  public StopDetailFragment_ViewBinding(StopDetailFragment target, View source) {
    this.target = target;

    target.mStopDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_stopdetails, "field 'mStopDetailsRecyclerView'", RecyclerView.class);
    target.mEmptyBodyMessage = Utils.findRequiredViewAsType(source, R.id.empty_body, "field 'mEmptyBodyMessage'", TextView.class);
    // The empty container is kept as a plain View, so any view type under that id passes the type
    // check.
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_stopdetails_empty, "field 'mViewEmpty'", View.class);
  }

  @Override
  public void unbind() {
    StopDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind stops at the check above.
    this.target = null;

    target.mStopDetailsRecyclerView = null;
    target.mEmptyBodyMessage = null;
    target.mViewEmpty = null;
  }
}
