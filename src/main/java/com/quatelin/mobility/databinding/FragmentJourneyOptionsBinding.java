/*
 * Holds typed references to the views of fragment_journey_options and one bindable
 * JourneyOptionsFragment variable, plus static factories that inflate or bind that layout. Among
 * the views are two ConstraintLayout Guideline helpers and the RecyclerView for the options list.
 * The setter is abstract and the getter reads the protected field. Factories without a component
 * pass DataBindingUtil.getDefaultComponent(), and the others call inflateInternal or bind with
 * R.layout.fragment_journey_options.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment;

/**
 * Base binding for fragment_journey_options. It exposes the views that have ids as fields, plus
 * one bindable JourneyOptionsFragment variable.
 */
public abstract class FragmentJourneyOptionsBinding extends ViewDataBinding {
  /**
   * The Guideline fields are layout helpers that draw nothing; they are exposed so code can read
   * or move their positions.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView imageDestination;

  @NonNull
  public final ImageView imageIconDivider;

  @NonNull
  public final ImageView imageOrigin;

  /**
   * Each view field is final and set once by the constructor.
   */
  @NonNull
  public final RecyclerView recyclerJourneyOptions;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textOrigin;

  @Bindable
  protected JourneyOptionsFragment mFragment;

  /**
   * _localFieldCount sizes the base class's listener table; the views must come from this layout
   * in parameter order.
   */
  protected FragmentJourneyOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLeft, Guideline guideRight, ImageView imageDestination,
      ImageView imageIconDivider, ImageView imageOrigin, RecyclerView recyclerJourneyOptions,
      TextView textDestination, TextView textOrigin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.imageDestination = imageDestination;
    this.imageIconDivider = imageIconDivider;
    this.imageOrigin = imageOrigin;
    this.recyclerJourneyOptions = recyclerJourneyOptions;
    this.textDestination = textDestination;
    this.textOrigin = textOrigin;
  }

  /**
   * Abstract: the concrete binding stores the fragment and schedules any rebind.
   */
  public abstract void setFragment(@Nullable JourneyOptionsFragment fragment);

  @Nullable
  public JourneyOptionsFragment getFragment() {
    // Returns the stored fragment, or null if none was stored.
    return mFragment;
  }

  @NonNull
  public static FragmentJourneyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJourneyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for the top view's layout
    // params.
    return ViewDataBinding.<FragmentJourneyOptionsBinding>inflateInternal(inflater, R.layout.fragment_journey_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJourneyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJourneyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the top view's layout_ attributes are not applied until it is added.
    return ViewDataBinding.<FragmentJourneyOptionsBinding>inflateInternal(inflater, R.layout.fragment_journey_options, null, false, component);
  }

  /**
   * Wraps an inflated tree rather than making a new one.
   */
  public static FragmentJourneyOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJourneyOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_journey_options for this cast to hold.
    return (FragmentJourneyOptionsBinding)bind(component, view, R.layout.fragment_journey_options);
  }
}
