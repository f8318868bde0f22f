/*
 * Connects LocationInputFragment's view fields to views inside a given root view. Clicks on the
 * date text, and on the calendar icon and schedule text when the layout has them, go to
 * target.selectDateButton through debouncing listeners. The constructor must run before the
 * fragment uses those fields. unbind reverses this once, nulling fields and listeners, and throws
 * if called again.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.vajaunt.R;

public class LocationInputFragment_ViewBinding implements Unbinder {
  private LocationInputFragment target;

  private View textDateView;

  private View calendarButtonView;

  private View scheduleTextView;

  public LocationInputFragment_ViewBinding(final LocationInputFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the field when the view is absent or
    // of another type, so a layout mismatch shows up at bind time.
    target.mPlaceSuggestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_places, "field 'mPlaceSuggestionsRecyclerView'", RecyclerView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, com.quatelin.mobility.R.id.edittext_location, "field 'mLocation'", AppCompatEditText.class);
    target.mCustomTextInput = Utils.findRequiredViewAsType(source, R.id.custom_location, "field 'mCustomTextInput'", CustomTextInputLayout.class);
    View view;
    target.mTextDate = Utils.castView(view = Utils.findRequiredView(source, com.quatelin.mobility.R.id.text_date, "field 'mTextDate'"), com.quatelin.mobility.R.id.text_date, "field 'mTextDate'", TextView.class);
    textDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateButton();
      }
    });
    target.mGroupDate = Utils.findRequiredViewAsType(source, com.quatelin.mobility.R.id.date_group, "field 'mGroupDate'", Group.class);
    // These two views are optional: they are looked up with findViewById and wired only when
    // present, which is why unbind checks them for null.
    view = source.findViewById(com.quatelin.mobility.R.id.image_calendar_button);
    if (view != null) {
      calendarButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectDateButton();
        }
      });
    }
    view = source.findViewById(com.quatelin.mobility.R.id.text_schedule);
    if (view != null) {
      scheduleTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectDateButton();
        }
      });
    }
  }

  @Override
  public void unbind() {
    LocationInputFragment target = this.target;
    // Clearing target first makes any second unbind call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceSuggestionsRecyclerView = null;
    target.mLocation = null;
    target.mCustomTextInput = null;
    target.mTextDate = null;
    target.mGroupDate = null;

    // Listeners are removed so these views no longer keep the fragment reachable through the click
    // callbacks.
    textDateView.setOnClickListener(null);
    textDateView = null;
    if (calendarButtonView != null) {
      calendarButtonView.setOnClickListener(null);
      calendarButtonView = null;
    }
    if (scheduleTextView != null) {
      scheduleTextView.setOnClickListener(null);
      scheduleTextView = null;
    }
  }
}
