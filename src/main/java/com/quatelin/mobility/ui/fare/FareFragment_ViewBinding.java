/*
 * Connects FareFragment's annotated fields and click handlers to views found by id under the given
 * root view, and undoes this in unbind. The constructor throws when a required view is missing.
 * The two clickable views are kept in fields so unbind can detach their listeners, and unbind may
 * run only once.
 */
package com.quatelin.mobility.ui.fare;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class FareFragment_ViewBinding implements Unbinder {
  private FareFragment target;

  private View view7f0a007b;

  private View view7f0a0039;

  public FareFragment_ViewBinding(final FareFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_fares, "field 'mRecyclerView'", RecyclerView.class);
    target.mConcessionExplanationBody = Utils.findRequiredViewAsType(source, R.id.concession_explanation_body, "field 'mConcessionExplanationBody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.concession_explanation_link, "method 'concessionExpand'");
    view7f0a007b = view;
    // The debouncing listener drops a second click that arrives in quick succession, so
    // concessionExpand does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.concessionExpand();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_passengers, "method 'addPassengers'");
    view7f0a0039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addPassengers();
      }
    });
  }

  @Override
  public void unbind() {
    FareFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mConcessionExplanationBody = null;

    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a0039.setOnClickListener(null);
    view7f0a0039 = null;
  }
}
