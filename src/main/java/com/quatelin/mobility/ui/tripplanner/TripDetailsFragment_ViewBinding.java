/*
 * Connects views of an inflated layout to TripDetailsFragment fields and wires two click handlers,
 * with unbind reversing it. The constructor looks up fourteen views by id under source, checks
 * their types, and stores them in fragment fields. Two views get a DebouncingOnClickListener
 * forwarding taps to the fragment, and those two views are kept here so unbind can detach them.
 * unbind nulls the fourteen fields and clears both listeners, and a second call throws.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatelin.mobility.R;

public class TripDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is what makes a repeated unbind fail.
   */
  private TripDetailsFragment target;

  /**
   * This field and the next hold the two clickable views, so their listeners can still be removed
   * after the fragment fields are nulled.
   */
  private View view2131296459;

  private View view2131296649;

  public TripDetailsFragment_ViewBinding(final TripDetailsFragment target, View source) {
    this.target = target;

    // A failed lookup throws partway through, leaving the earlier fields set and no binding to
    // unbind.
    View view;
    target.mPagerTrips = Utils.findRequiredViewAsType(source, R.id.viewpager_trips_summary_cards, "field 'mPagerTrips'", ViewPager.class);
    target.mPagerIndicatorDotsLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator_dots, "field 'mPagerIndicatorDotsLayout'", TabLayout.class);
    // Fetched as a plain View, so no type check is applied to the bottom sheet.
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
    target.mLayoutViewPagerHolder = Utils.findRequiredViewAsType(source, R.id.layout_viewpager_holder, "field 'mLayoutViewPagerHolder'", LinearLayout.class);
    target.mLargeItinerary = Utils.findRequiredViewAsType(source, R.id.layout_large_itinerary, "field 'mLargeItinerary'", LinearLayout.class);
    target.mLayoutPassengersDetails = Utils.findRequiredViewAsType(source, R.id.layout_passengers_details, "field 'mLayoutPassengersDetails'", LinearLayout.class);
    target.mPaymentMethodDetailsLayout = Utils.findRequiredViewAsType(source, R.id.detail_payment_method, "field 'mPaymentMethodDetailsLayout'", ConstraintLayout.class);
    target.mLayoutTotalCost = Utils.findRequiredViewAsType(source, R.id.linear_total_price, "field 'mLayoutTotalCost'", LinearLayout.class);
    target.mTextTotalCost = Utils.findRequiredViewAsType(source, R.id.text_total_cost, "field 'mTextTotalCost'", TextView.class);
    // This id and the card number preview id come from com.quatelin.vajaunt.R, so the inflated
    // layout must contain views with those ids.
    target.mCreditCardIcon = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.image_credit_card, "field 'mCreditCardIcon'", ImageView.class);
    target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'mTextCardType'", TextView.class);
    target.mTextCardNumPreview = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.text_card_num_preview, "field 'mTextCardNumPreview'", TextView.class);
    // The cancel container is stored but gets no listener. Taps are handled by the separate cancel
    // text view below.
    target.mLayoutCancel = Utils.findRequiredViewAsType(source, R.id.linear_cancel_journey, "field 'mLayoutCancel'", LinearLayout.class);
    // The eta target here is a LinearLayout found under its own id, so it is cast as one rather
    // than as an icon view.
    view = Utils.findRequiredView(source, R.id.layout_eta_icon, "field 'mEtaIconLayout' and method 'etaIconOnClick'");
    target.mEtaIconLayout = Utils.castView(view, R.id.layout_eta_icon, "field 'mEtaIconLayout'", LinearLayout.class);
    view2131296459 = view;
    // Debouncing drops quick repeat taps, so etaIconOnClick runs once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etaIconOnClick();
      }
    });
    // The cancel text is looked up only to attach a handler. Its description names just the
    // method, and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.text_cancel_trip, "method 'cancelTripOnClick'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTripOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    TripDetailsFragment target = this.target;
    // Throwing on a second call makes a double release visible instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field reads null, so fragment code must not use them once
    // unbound.
    target.mPagerTrips = null;
    target.mPagerIndicatorDotsLayout = null;
    target.mBottomSheet = null;
    target.mLayoutViewPagerHolder = null;
    target.mLargeItinerary = null;
    target.mLayoutPassengersDetails = null;
    target.mPaymentMethodDetailsLayout = null;
    target.mLayoutTotalCost = null;
    target.mTextTotalCost = null;
    target.mCreditCardIcon = null;
    target.mTextCardType = null;
    target.mTextCardNumPreview = null;
    target.mLayoutCancel = null;
    target.mEtaIconLayout = null;

    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    // Removing the listener drops the captured fragment reference held by this view.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
