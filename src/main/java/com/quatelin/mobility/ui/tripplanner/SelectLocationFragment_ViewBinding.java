/*
 * Connects the views of an inflated layout to SelectLocationFragment fields and wires three click
 * handlers, then undoes both in unbind. The constructor looks up each view by id under source,
 * checks its type, and writes it into the fragment field. Three of those views also get a
 * DebouncingOnClickListener that forwards taps to a fragment method. Those three views are kept in
 * private fields so unbind can detach the listeners later. unbind nulls all eighteen fields the
 * constructor set, removes the three listeners, and can succeed only once for each binding object.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.View;
import android.widget.Button;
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
import com.quatelin.mobility.util.EtaIcon;

public class SelectLocationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null here means the binding was already
   * released.
   */
  private SelectLocationFragment target;

  /**
   * This field and the next two keep the three clickable views, because unbind needs them to
   * remove the listeners after the fragment's own fields are nulled.
   */
  private View view2131296431;

  private View view2131296518;

  private View view2131296649;

  public SelectLocationFragment_ViewBinding(final SelectLocationFragment target, View source) {
    this.target = target;

    // If any required lookup below throws, the fields already assigned stay set on the fragment.
    // No binding object is returned, so there is nothing to call unbind on.
    View view;
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the handler so that failure message points at them.
    view = Utils.findRequiredView(source, R.id.eta_icon, "field 'mEtaIcon' and method 'etaIconClick'");
    // castView fails with an exception naming the field when the found view is not an EtaIcon. A
    // layout change that swaps the view type breaks binding here.
    target.mEtaIcon = Utils.castView(view, R.id.eta_icon, "field 'mEtaIcon'", EtaIcon.class);
    view2131296431 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches etaIconClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etaIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_my_location_btn, "field 'mImageMyLocationBtn' and method 'onMyLocationBtnClick'");
    target.mImageMyLocationBtn = Utils.castView(view, R.id.image_my_location_btn, "field 'mImageMyLocationBtn'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocationBtnClick();
      }
    });
    // Views that have no click handler are found and type-checked in one call, and no reference is
    // kept outside the fragment field.
    target.mImageChevronBookSecondary = Utils.findRequiredViewAsType(source, R.id.image_chevron_book_secondary, "field 'mImageChevronBookSecondary'", ImageView.class);
    target.mButtonBookSecondary = Utils.findRequiredViewAsType(source, R.id.button_book_secondary, "field 'mButtonBookSecondary'", Button.class);
    target.mButtonBookMain = Utils.findRequiredViewAsType(source, R.id.button_book_main, "field 'mButtonBookMain'", Button.class);
    target.mPagerUpcomingTrips = Utils.findRequiredViewAsType(source, R.id.viewpager_upcoming_trips_summary_cards, "field 'mPagerUpcomingTrips'", ViewPager.class);
    target.mPagerIndicatorDotsLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator_dots, "field 'mPagerIndicatorDotsLayout'", TabLayout.class);
    // The bottom sheet is fetched as a plain View, so any view type with this id is accepted.
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
    target.mLayoutViewPagerHolder = Utils.findRequiredViewAsType(source, R.id.layout_viewpager_holder, "field 'mLayoutViewPagerHolder'", LinearLayout.class);
    target.mLayoutLargeItinerary = Utils.findRequiredViewAsType(source, R.id.layout_large_itinerary, "field 'mLayoutLargeItinerary'", LinearLayout.class);
    target.mLayoutPassengersDetails = Utils.findRequiredViewAsType(source, R.id.layout_passengers_details, "field 'mLayoutPassengersDetails'", LinearLayout.class);
    target.mPaymentMethodDetailsLayout = Utils.findRequiredViewAsType(source, R.id.detail_payment_method, "field 'mPaymentMethodDetailsLayout'", ConstraintLayout.class);
    target.mLayoutTotalCost = Utils.findRequiredViewAsType(source, R.id.linear_total_price, "field 'mLayoutTotalCost'", LinearLayout.class);
    target.mTextTotalCost = Utils.findRequiredViewAsType(source, R.id.text_total_cost, "field 'mTextTotalCost'", TextView.class);
    // These two ids come from com.quatelin.vajaunt.R rather than the app's R. The inflated
    // layout must still contain both of them.
    target.mCreditCardIcon = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.image_credit_card, "field 'mCreditCardIcon'", ImageView.class);
    // Unlike the fields on either side of it, this id comes from the app's own R.
    target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'mTextCardType'", TextView.class);
    target.mTextCardNumPreview = Utils.findRequiredViewAsType(source, com.quatelin.vajaunt.R.id.text_card_num_preview, "field 'mTextCardNumPreview'", TextView.class);
    // The cancel view is both stored in a fragment field and made clickable, so it needs the
    // separate lookup-then-cast steps.
    view = Utils.findRequiredView(source, R.id.text_cancel_trip, "field 'mTextCancelTrip' and method 'cancelTripOnClick'");
    target.mTextCancelTrip = Utils.castView(view, R.id.text_cancel_trip, "field 'mTextCancelTrip'", TextView.class);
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
    SelectLocationFragment target = this.target;
    // A second call throws instead of silently returning. target is cleared first, so later calls
    // still fail even if a step below were to throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views. Fragment code that touches
    // these fields after unbind sees null.
    target.mEtaIcon = null;
    target.mImageMyLocationBtn = null;
    target.mImageChevronBookSecondary = null;
    target.mButtonBookSecondary = null;
    target.mButtonBookMain = null;
    target.mPagerUpcomingTrips = null;
    target.mPagerIndicatorDotsLayout = null;
    target.mBottomSheet = null;
    target.mLayoutViewPagerHolder = null;
    target.mLayoutLargeItinerary = null;
    target.mLayoutPassengersDetails = null;
    target.mPaymentMethodDetailsLayout = null;
    target.mLayoutTotalCost = null;
    target.mTextTotalCost = null;
    target.mCreditCardIcon = null;
    target.mTextCardType = null;
    target.mTextCardNumPreview = null;
    target.mTextCancelTrip = null;

    // Clearing each listener removes the anonymous listener objects, which capture the fragment,
    // from views that may outlive this binding.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
