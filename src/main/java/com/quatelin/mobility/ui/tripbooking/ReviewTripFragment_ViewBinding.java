/*
 * Connects a ReviewTripFragment to the views of its inflated layout with ButterKnife helpers, and
 * wires three of those views to fragment methods. The constructor looks up every view by id, casts
 * it and stores it in the matching fragment field. It attaches debouncing click listeners to the
 * ETA icon, the confirm button and the change-payment text. unbind reverses this by nulling every
 * field and detaching the three listeners, and it may run only once per binding.
 */
package com.quatelin.mobility.ui.tripbooking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.mobility.util.EtaIcon;

public class ReviewTripFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is also how a second unbind detects that the bindings
   * were already cleared.
   */
  private ReviewTripFragment target;

  /**
   * The three clickable views are kept here, apart from the fragment fields, so unbind can still
   * remove their listeners after it has nulled the fragment's references.
   */
  private View view7f0a00d6;

  private View view7f0a003a;

  private View view7f0a02f6;

  public ReviewTripFragment_ViewBinding(final ReviewTripFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and
    // castView throws when the view is not of the stated type; the description string only feeds
    // those error messages.
    view = Utils.findRequiredView(source, R.id.eta_icon, "field 'mEtaIcon' and method 'onEtaIconClick'");
    target.mEtaIcon = Utils.castView(view, R.id.eta_icon, "field 'mEtaIcon'", EtaIcon.class);
    view7f0a00d6 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // so a quick double tap calls onEtaIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtaIconClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // need a field but no listener.
    target.mTripBrief = Utils.findRequiredViewAsType(source, R.id.trip_view_brief, "field 'mTripBrief'", RelativeLayout.class);
    target.mTripExpanded = Utils.findRequiredViewAsType(source, R.id.trip_view_expanded, "field 'mTripExpanded'", RelativeLayout.class);
    target.mTripDetails = Utils.findRequiredViewAsType(source, R.id.trip_details, "field 'mTripDetails'", NestedScrollView.class);
    target.mLargeItinerary = Utils.findRequiredViewAsType(source, R.id.large_itinerary, "field 'mLargeItinerary'", LinearLayout.class);
    target.mLayoutPassengersDetails = Utils.findRequiredViewAsType(source, R.id.layout_passengers_details, "field 'mLayoutPassengersDetails'", LinearLayout.class);
    target.mOriginTv = Utils.findRequiredViewAsType(source, R.id.text_origin_name, "field 'mOriginTv'", TextView.class);
    target.mDestinationTv = Utils.findRequiredViewAsType(source, R.id.text_destination_name, "field 'mDestinationTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.text_trip_date, "field 'mDateTv'", TextView.class);
    target.mTvTripDepartTime = Utils.findRequiredViewAsType(source, R.id.text_trip_depart_time, "field 'mTvTripDepartTime'", TextView.class);
    target.mTextPickupTime = Utils.findRequiredViewAsType(source, R.id.text_pickup_time, "field 'mTextPickupTime'", TextView.class);
    target.mTextArrivalTime = Utils.findRequiredViewAsType(source, R.id.text_arrival_time, "field 'mTextArrivalTime'", TextView.class);
    target.mFavouriteButton = Utils.findRequiredViewAsType(source, R.id.image_trip_summary_favourite_button, "field 'mFavouriteButton'", ImageView.class);
    target.mRecyclerViewTripIcons = Utils.findRequiredViewAsType(source, R.id.reviewtrip_recycler_trip_summary, "field 'mRecyclerViewTripIcons'", RecyclerView.class);
    // These ids come from com.quatelin.vajaunt.R rather than the app's R; the inflated layout
    // must still contain them or construction throws.
    view = Utils.findRequiredView(source, com.quatelin.vajaunt.R.id.btn_confirm, "field 'mButtonConfirm' and method 'confirmBooking'");
    target.mButtonConfirm = Utils.castView(view, com.quatelin.vajaunt.R.id.btn_confirm, "field 'mButtonConfirm'", Button.class);
    view7f0a003a = view;
    // Debounced in the same way, so a quick double tap on the button calls confirmBooking only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBooking();
      }
    });
    target.mImageCreditCard = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.image_credit_card, "field 'mImageCreditCard'", ImageView.class);
    target.mTextCardNumPreview = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.text_card_num_preview, "field 'mTextCardNumPreview'", TextView.class);
    // Unlike the two lines above, this id comes from the app's own R, so the layout has to carry
    // ids from both R classes.
    target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'mTextCardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_change_payment_details, "field 'mTextChangePaymentDetails' and method 'changePaymentDetails'");
    target.mTextChangePaymentDetails = Utils.castView(view, R.id.text_change_payment_details, "field 'mTextChangePaymentDetails'", TextView.class);
    view7f0a02f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePaymentDetails();
      }
    });
    target.mConstraintPaymentSection = Utils.findRequiredViewAsType(source, R.id.layout_payment_section, "field 'mConstraintPaymentSection'", ConstraintLayout.class);
    target.mTextNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'mTextNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewTripFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references once the view is gone. Any
    // later use of these fields then throws NullPointerException instead of touching a stale view.
    target.mEtaIcon = null;
    target.mTripBrief = null;
    target.mTripExpanded = null;
    target.mTripDetails = null;
    target.mLargeItinerary = null;
    target.mLayoutPassengersDetails = null;
    target.mOriginTv = null;
    target.mDestinationTv = null;
    target.mDateTv = null;
    target.mTvTripDepartTime = null;
    target.mTextPickupTime = null;
    target.mTextArrivalTime = null;
    target.mFavouriteButton = null;
    target.mRecyclerViewTripIcons = null;
    target.mButtonConfirm = null;
    target.mImageCreditCard = null;
    target.mTextCardNumPreview = null;
    target.mTextCardType = null;
    target.mTextChangePaymentDetails = null;
    target.mConstraintPaymentSection = null;
    target.mTextNotice = null;

    // The listeners are removed so the released views no longer hold callbacks into the fragment.
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a003a.setOnClickListener(null);
    view7f0a003a = null;
    view7f0a02f6.setOnClickListener(null);
    view7f0a02f6 = null;
  }
}
