/*
 * Declares the binding for the para_trip_review_itinerary layout: typed, public final references
 * to its constraint groups, guidelines, image views, a RecyclerView, text views and a plain
 * divider view, plus a bindable ParaReviewTripFragment slot. The constructor sets each reference
 * once from views the concrete subclass has already found. The fragment is read through
 * getFragmentReviewItinerary and stored by the subclass's setter. The static inflate and bind
 * methods build or attach a binding for that one layout and return it typed, with or without an
 * explicit binding component.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment;

public abstract class ParaTripReviewItineraryBinding extends ViewDataBinding {

  /**
   * Callers can show, hide or fill each of these groups through the reference without a
   * findViewById lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLocationDetails;

  @NonNull
  public final ConstraintLayout constraintPaymentDetails;

  @NonNull
  public final ConstraintLayout constraintReturnJourney;

  /**
   * Guidelines are invisible ConstraintLayout anchors. Moving one, for example with
   * setGuidelinePercent, repositions every view constrained to it.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideHorizontalMiddle;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideLeftTwo;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideRightTwo;

  @NonNull
  public final Guideline guideTicketingTop;

  /**
   * Image views that this class never configures; any drawable or visibility change comes from
   * code that holds the binding.
   */
  @NonNull
  public final ImageView imageDestination;

  @NonNull
  public final ImageView imageDividerPaymentDetailsBottom;

  @NonNull
  public final ImageView imageDividerPaymentDetailsTop;

  @NonNull
  public final ImageView imageDividerReturnJourneyBottom;

  @NonNull
  public final ImageView imageDragHandle;

  @NonNull
  public final ImageView imageHorizontalDivider;

  @NonNull
  public final ImageView imageHorizontalDividerLocationDetails;

  @NonNull
  public final ImageView imageOrigin;

  /**
   * Shows nothing until a caller gives it an adapter and a layout manager, because the binding
   * only exposes the view.
   */
  @NonNull
  public final RecyclerView recyclerPassengerDetails;

  /**
   * Text views whose content is written by callers; this abstract class assigns no text.
   */
  @NonNull
  public final TextView textDestinationName;

  @NonNull
  public final TextView textOriginName;

  @NonNull
  public final TextView textPassengerCount;

  @NonNull
  public final TextView textPassengers;

  @NonNull
  public final TextView textPaymentMethod;

  @NonNull
  public final TextView textPaymentType;

  @NonNull
  public final TextView textReturnJourney;

  @NonNull
  public final TextView textReturnJourneyTimeDetails;

  @NonNull
  public final TextView textRideshareStatus;

  @NonNull
  public final TextView textTripDate;

  @NonNull
  public final TextView textTripDepartTime;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewVerticalDivider;

  @Bindable
  protected ParaReviewTripFragment mFragmentReviewItinerary;

  /**
   * Each argument is stored once into a final field, so the references cannot be swapped later.
   * _localFieldCount sizes the base class's observed-field table.
   */
  protected ParaTripReviewItineraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLocationDetails,
      ConstraintLayout constraintPaymentDetails, ConstraintLayout constraintReturnJourney,
      Guideline guideBottom, Guideline guideHorizontalMiddle, Guideline guideLeft,
      Guideline guideLeftTwo, Guideline guideRight, Guideline guideRightTwo,
      Guideline guideTicketingTop, ImageView imageDestination,
      ImageView imageDividerPaymentDetailsBottom, ImageView imageDividerPaymentDetailsTop,
      ImageView imageDividerReturnJourneyBottom, ImageView imageDragHandle,
      ImageView imageHorizontalDivider, ImageView imageHorizontalDividerLocationDetails,
      ImageView imageOrigin, RecyclerView recyclerPassengerDetails, TextView textDestinationName,
      TextView textOriginName, TextView textPassengerCount, TextView textPassengers,
      TextView textPaymentMethod, TextView textPaymentType, TextView textReturnJourney,
      TextView textReturnJourneyTimeDetails, TextView textRideshareStatus, TextView textTripDate,
      TextView textTripDepartTime, View viewVerticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLocationDetails = constraintLocationDetails;
    this.constraintPaymentDetails = constraintPaymentDetails;
    this.constraintReturnJourney = constraintReturnJourney;
    this.guideBottom = guideBottom;
    this.guideHorizontalMiddle = guideHorizontalMiddle;
    this.guideLeft = guideLeft;
    this.guideLeftTwo = guideLeftTwo;
    this.guideRight = guideRight;
    this.guideRightTwo = guideRightTwo;
    this.guideTicketingTop = guideTicketingTop;
    this.imageDestination = imageDestination;
    this.imageDividerPaymentDetailsBottom = imageDividerPaymentDetailsBottom;
    this.imageDividerPaymentDetailsTop = imageDividerPaymentDetailsTop;
    this.imageDividerReturnJourneyBottom = imageDividerReturnJourneyBottom;
    this.imageDragHandle = imageDragHandle;
    this.imageHorizontalDivider = imageHorizontalDivider;
    this.imageHorizontalDividerLocationDetails = imageHorizontalDividerLocationDetails;
    this.imageOrigin = imageOrigin;
    this.recyclerPassengerDetails = recyclerPassengerDetails;
    this.textDestinationName = textDestinationName;
    this.textOriginName = textOriginName;
    this.textPassengerCount = textPassengerCount;
    this.textPassengers = textPassengers;
    this.textPaymentMethod = textPaymentMethod;
    this.textPaymentType = textPaymentType;
    this.textReturnJourney = textReturnJourney;
    this.textReturnJourneyTimeDetails = textReturnJourneyTimeDetails;
    this.textRideshareStatus = textRideshareStatus;
    this.textTripDate = textTripDate;
    this.textTripDepartTime = textTripDepartTime;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  /**
   * Implemented by the concrete subclass, which decides whether storing the fragment also marks
   * bindings dirty and requests a rebind.
   */
  public abstract void setFragmentReviewItinerary(@Nullable ParaReviewTripFragment FragmentReviewItinerary);

  @Nullable
  public ParaReviewTripFragment getFragmentReviewItinerary() {
    return mFragmentReviewItinerary;
  }

  /**
   * Uses the default component. The parent supplies layout parameters, and the view is added to it
   * only when attachToParent is true.
   */
  @NonNull
  public static ParaTripReviewItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. inflateInternal inflates this layout and
   * returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static ParaTripReviewItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ParaTripReviewItineraryBinding>inflateInternal(inflater, R.layout.para_trip_review_itinerary, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with no parent, so the root gets no layout parameters from a container
   * until it is added somewhere.
   */
  @NonNull
  public static ParaTripReviewItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParaTripReviewItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParaTripReviewItineraryBinding>inflateInternal(inflater, R.layout.para_trip_review_itinerary, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  @NonNull
  public static ParaTripReviewItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component. The base bind looks up the binding for this
   * layout id and the result is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ParaTripReviewItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ParaTripReviewItineraryBinding)bind(component, view, R.layout.para_trip_review_itinerary);
  }
}
