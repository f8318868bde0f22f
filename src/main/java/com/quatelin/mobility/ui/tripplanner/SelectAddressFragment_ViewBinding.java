/*
 * Attaches a SelectAddressFragment to its address-selection layout. It fills the fragment's view
 * fields for origin and destination, trip date and time, passengers and the review button. It also
 * routes clicks on the passenger selector, the review button and the reverse-trip image to
 * fragment methods. Each click listener keeps a reference to the fragment, so unbind both clears
 * the fields and detaches the three listeners, and it may run only once.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton;

public class SelectAddressFragment_ViewBinding implements Unbinder {
  private SelectAddressFragment target;

  /**
   * Views that carry click listeners are kept here only so unbind can remove those listeners.
   */
  private View mSelectPassengersView;
  private View mViewTripButtonView;
  private View mReverseTripView;

  public SelectAddressFragment_ViewBinding(final SelectAddressFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field, so every view listed here must exist in the layout.
    target.mOriginLocation = Utils.findRequiredViewAsType(source, R.id.text_origin_address, "field 'mOriginLocation'", TextView.class);
    target.mDestinationLocation = Utils.findRequiredViewAsType(source, R.id.text_destination_address, "field 'mDestinationLocation'", TextView.class);
    target.mImageOrigin = Utils.findRequiredViewAsType(source, R.id.image_origin, "field 'mImageOrigin'", ImageView.class);
    target.mImageDestination = Utils.findRequiredViewAsType(source, R.id.image_destination, "field 'mImageDestination'", ImageView.class);
    target.mTvNoResults = Utils.findRequiredViewAsType(source, R.id.text_no_results, "field 'mTvNoResults'", TextView.class);
    // This id is read from com.quatelin.vajaunt.R, not from the R class imported above.
    target.mclSelectDate = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.constraint_layout_select_date, "field 'mclSelectDate'", ConstraintLayout.class);
    target.mtvSelectDate = Utils.findRequiredViewAsType(source, R.id.text_time_date_label, "field 'mtvSelectDate'", TextView.class);
    target.mTvTripDateTime = Utils.findRequiredViewAsType(source, R.id.text_selected_date_time, "field 'mTvTripDateTime'", TextView.class);
    // This view serves both a field and a click method, so it is looked up once and then cast, and
    // the quoted text names both for the error message.
    view = Utils.findRequiredView(source, R.id.constraint_layout_select_passengers, "field 'mclSelectPassengers' and method 'onSelectPassengersClick'");
    target.mclSelectPassengers = Utils.castView(view, R.id.constraint_layout_select_passengers, "field 'mclSelectPassengers'", ConstraintLayout.class);
    mSelectPassengersView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been released, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPassengersClick();
      }
    });
    target.mTvTripPassengerMobility = Utils.findRequiredViewAsType(source, R.id.text_selected_passengers_mobility, "field 'mTvTripPassengerMobility'", TextView.class);
    target.mTvTripPassengerCount = Utils.findRequiredViewAsType(source, R.id.text_selected_passengers_count, "field 'mTvTripPassengerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_view_trip, "field 'mBtnViewTrip' and method 'reviewTrip'");
    target.mBtnViewTrip = Utils.castView(view, R.id.button_view_trip, "field 'mBtnViewTrip'", MightyMorphinButton.class);
    mViewTripButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviewTrip();
      }
    });
    // The reverse image has no field, only a click method, so findRequiredView is used without a
    // cast.
    view = Utils.findRequiredView(source, R.id.image_reverse_trip, "method 'reverseOptions'");
    mReverseTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reverseOptions();
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginLocation = null;
    target.mDestinationLocation = null;
    target.mImageOrigin = null;
    target.mImageDestination = null;
    target.mTvNoResults = null;
    target.mclSelectDate = null;
    target.mtvSelectDate = null;
    target.mTvTripDateTime = null;
    target.mclSelectPassengers = null;
    target.mTvTripPassengerMobility = null;
    target.mTvTripPassengerCount = null;
    target.mBtnViewTrip = null;

    // Removing the listeners drops the references to the fragment that the views hold through
    // them.
    mSelectPassengersView.setOnClickListener(null);
    mSelectPassengersView = null;
    mViewTripButtonView.setOnClickListener(null);
    mViewTripButtonView = null;
    mReverseTripView.setOnClickListener(null);
    mReverseTripView = null;
  }
}
