/*
 * Declares the typed handle for the para trip review layout. It holds the layout's five views, one
 * of which is the nested itinerary binding, and the fragment variable that
 * FragmentParaTripplannerReviewBindingImpl pushes into them. Callers create it through the inflate
 * or bind factories, all of which resolve to the fragment_para_tripplanner_review resource. They
 * then pass the fragment to setFragmentTripPlannerReview so the confirm button and the itinerary
 * can reach it.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment;
import com.quatelin.mobility.util.EtaIcon;
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton;

public abstract class FragmentParaTripplannerReviewBinding extends ViewDataBinding {
  @NonNull
  public final MightyMorphinButton btnConfirm;

  @NonNull
  public final EtaIcon etaIcon;

  @NonNull
  public final NestedScrollView paraTripDetails;

  /**
   * This is the binding of the included itinerary layout, not a plain view, so its bound values
   * are refreshed together with this binding's values.
   */
  @NonNull
  public final ParaTripReviewItineraryBinding paraTripViewBrief;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * The getter only reads this field, so reading it never marks anything dirty or schedules a
   * rebind.
   */
  @Bindable
  protected ParaReviewTripFragment mFragmentTripPlannerReview;

  protected FragmentParaTripplannerReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MightyMorphinButton btnConfirm, EtaIcon etaIcon,
      NestedScrollView paraTripDetails, ParaTripReviewItineraryBinding paraTripViewBrief,
      RelativeLayout relativeLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etaIcon = etaIcon;
    this.paraTripDetails = paraTripDetails;
    this.paraTripViewBrief = paraTripViewBrief;
    // Registers the included binding as contained by this one, so the library treats it as part of
    // this binding's hierarchy.
    setContainedBinding(this.paraTripViewBrief);
    this.relativeLayout2 = relativeLayout2;
  }

  /**
   * Implemented by FragmentParaTripplannerReviewBindingImpl, which stores the value, marks it
   * dirty and schedules a rebind that also forwards it to the itinerary binding.
   */
  public abstract void setFragmentTripPlannerReview(@Nullable ParaReviewTripFragment fragmentTripPlannerReview);

  @Nullable
  public ParaReviewTripFragment getFragmentTripPlannerReview() {
    return mFragmentTripPlannerReview;
  }

  @NonNull
  public static FragmentParaTripplannerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and lands in the deprecated overload below, so
    // callers need not pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaTripplannerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentParaTripplannerReviewBinding>inflateInternal(inflater, R.layout.fragment_para_tripplanner_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParaTripplannerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaTripplannerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view comes back detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<FragmentParaTripplannerReviewBinding>inflateInternal(inflater, R.layout.fragment_para_tripplanner_review, null, false, component);
  }

  public static FragmentParaTripplannerReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParaTripplannerReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_para_tripplanner_review, because the cast assumes the
    // library returns a binding of this layout's type.
    return (FragmentParaTripplannerReviewBinding)bind(component, view, R.layout.fragment_para_tripplanner_review);
  }
}
