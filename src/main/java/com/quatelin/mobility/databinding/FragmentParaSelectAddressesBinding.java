/*
 * Exposes the views of the address-selection layout as typed final fields and holds the fragment
 * that the layout's expressions and click handlers read. Callers get an instance through the
 * static inflate or bind methods. These pass the layout resource to ViewDataBinding and use
 * DataBindingUtil's default component when none is given. The subclass fills every view field
 * through the protected constructor, stores the fragment in its setFragment, and getFragment reads
 * it back.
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

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment;
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton;

/**
 * Abstract so that the subclass supplies setFragment and the work of pushing fragment data into
 * the views; this type only holds the view references and the factory methods.
 */
public abstract class FragmentParaSelectAddressesBinding extends ViewDataBinding {
  @NonNull
  public final MightyMorphinButton buttonViewParaTrip;

  @NonNull
  public final ConstraintLayout constraintLayoutReturnTripOption;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectDate;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectPassengers;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectReturnDate;

  @NonNull
  public final ConstraintLayout constraintLayoutSingleTripOption;

  @NonNull
  public final ConstraintLayout constraintLayoutTripTypeSelector;

  @NonNull
  public final Guideline guideAddressEnd;

  @NonNull
  public final Guideline guideAddressStart;

  @NonNull
  public final Guideline guideButtonViewTripBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guidePoweredByGoogleBottom;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView imageDestination;

  @NonNull
  public final ImageView imageIconDivider;

  @NonNull
  public final ImageView imageOrigin;

  @NonNull
  public final ImageView imageReverseTrip;

  @NonNull
  public final ConstraintLayout layoutSelectAddressHeader;

  @NonNull
  public final ImageView poweredByGoogle;

  @NonNull
  public final TextView textDestinationAddress;

  @NonNull
  public final TextView textOriginAddress;

  @NonNull
  public final TextView textReturnTripOption;

  @NonNull
  public final TextView textSelectedDateTime;

  @NonNull
  public final TextView textSelectedPassengersCount;

  @NonNull
  public final TextView textSelectedPassengersEmptyLabel;

  @NonNull
  public final TextView textSelectedReturnDateTime;

  @NonNull
  public final TextView textSelectedReturnTripType;

  @NonNull
  public final TextView textSelectedTripType;

  @NonNull
  public final TextView textSingleTripOption;

  @NonNull
  public final TextView textTimeDateLabel;

  @NonNull
  public final TextView textTimeReturnDateLabel;

  @NonNull
  public final View viewReturnTripSelected;

  @NonNull
  public final View viewSingleTripSelected;

  /**
   * Null until setFragment runs. The subclass reads it both when binding values and when a click
   * arrives, so replacing it changes where later clicks are delivered.
   */
  @Bindable
  protected ParaSelectAddressesFragment mFragment;

  /**
   * Each view argument is stored as given, so callers must pass them in exactly this order; the
   * subclass casts slots of its bindings array to match it. _localFieldCount is the number of
   * observable fields the binding can watch, and the subclass passes 1.
   */
  protected FragmentParaSelectAddressesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MightyMorphinButton buttonViewParaTrip,
      ConstraintLayout constraintLayoutReturnTripOption,
      ConstraintLayout constraintLayoutSelectDate,
      ConstraintLayout constraintLayoutSelectPassengers,
      ConstraintLayout constraintLayoutSelectReturnDate,
      ConstraintLayout constraintLayoutSingleTripOption,
      ConstraintLayout constraintLayoutTripTypeSelector, Guideline guideAddressEnd,
      Guideline guideAddressStart, Guideline guideButtonViewTripBottom, Guideline guideLeft,
      Guideline guidePoweredByGoogleBottom, Guideline guideRight, ImageView imageDestination,
      ImageView imageIconDivider, ImageView imageOrigin, ImageView imageReverseTrip,
      ConstraintLayout layoutSelectAddressHeader, ImageView poweredByGoogle,
      TextView textDestinationAddress, TextView textOriginAddress, TextView textReturnTripOption,
      TextView textSelectedDateTime, TextView textSelectedPassengersCount,
      TextView textSelectedPassengersEmptyLabel, TextView textSelectedReturnDateTime,
      TextView textSelectedReturnTripType, TextView textSelectedTripType,
      TextView textSingleTripOption, TextView textTimeDateLabel, TextView textTimeReturnDateLabel,
      View viewReturnTripSelected, View viewSingleTripSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonViewParaTrip = buttonViewParaTrip;
    this.constraintLayoutReturnTripOption = constraintLayoutReturnTripOption;
    this.constraintLayoutSelectDate = constraintLayoutSelectDate;
    this.constraintLayoutSelectPassengers = constraintLayoutSelectPassengers;
    this.constraintLayoutSelectReturnDate = constraintLayoutSelectReturnDate;
    this.constraintLayoutSingleTripOption = constraintLayoutSingleTripOption;
    this.constraintLayoutTripTypeSelector = constraintLayoutTripTypeSelector;
    this.guideAddressEnd = guideAddressEnd;
    this.guideAddressStart = guideAddressStart;
    this.guideButtonViewTripBottom = guideButtonViewTripBottom;
    this.guideLeft = guideLeft;
    this.guidePoweredByGoogleBottom = guidePoweredByGoogleBottom;
    this.guideRight = guideRight;
    this.imageDestination = imageDestination;
    this.imageIconDivider = imageIconDivider;
    this.imageOrigin = imageOrigin;
    this.imageReverseTrip = imageReverseTrip;
    this.layoutSelectAddressHeader = layoutSelectAddressHeader;
    this.poweredByGoogle = poweredByGoogle;
    this.textDestinationAddress = textDestinationAddress;
    this.textOriginAddress = textOriginAddress;
    this.textReturnTripOption = textReturnTripOption;
    this.textSelectedDateTime = textSelectedDateTime;
    this.textSelectedPassengersCount = textSelectedPassengersCount;
    this.textSelectedPassengersEmptyLabel = textSelectedPassengersEmptyLabel;
    this.textSelectedReturnDateTime = textSelectedReturnDateTime;
    this.textSelectedReturnTripType = textSelectedReturnTripType;
    this.textSelectedTripType = textSelectedTripType;
    this.textSingleTripOption = textSingleTripOption;
    this.textTimeDateLabel = textTimeDateLabel;
    this.textTimeReturnDateLabel = textTimeReturnDateLabel;
    this.viewReturnTripSelected = viewReturnTripSelected;
    this.viewSingleTripSelected = viewSingleTripSelected;
  }

  /**
   * Null is accepted. With a null fragment the subclass ignores every click and shows the select
   * prompt in the date and passenger fields, while the address texts are set to null.
   */
  public abstract void setFragment(@Nullable ParaSelectAddressesFragment fragment);

  @Nullable
  public ParaSelectAddressesFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentParaSelectAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that takes the default component from DataBindingUtil and otherwise
    // behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaSelectAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With it false, root only
    // supplies layout parameters, which is the usual choice inside a fragment's onCreateView.
    return ViewDataBinding.<FragmentParaSelectAddressesBinding>inflateInternal(inflater, R.layout.fragment_para_select_addresses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParaSelectAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root layout gets no parent-derived layout parameters until
    // it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaSelectAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentParaSelectAddressesBinding>inflateInternal(inflater, R.layout.fragment_para_select_addresses, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of
   * fragment_para_select_addresses, because that layout id selects which binding is created.
   */
  public static FragmentParaSelectAddressesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParaSelectAddressesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns the base binding type.
    return (FragmentParaSelectAddressesBinding)bind(component, view, R.layout.fragment_para_select_addresses);
  }
}
