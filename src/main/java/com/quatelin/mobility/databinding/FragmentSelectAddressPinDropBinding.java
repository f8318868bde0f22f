/*
 * Gives typed access to the views of the pin-drop address layout and to the fragment variable that
 * its bound expressions read. A concrete subclass supplies the views to the constructor and
 * implements setFragment. The constructor only stores those references in final fields. Every
 * static inflate and bind helper resolves to the same layout resource. The shorter overloads fill
 * in the default binding component and pass it to the longer ones. Callers create the binding
 * first and then set the fragment so the expressions have something to read.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment;

public abstract class FragmentSelectAddressPinDropBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final CustomTextInputLayout customLocation;

  @NonNull
  public final AppCompatEditText edittextLocation;

  @NonNull
  public final FrameLayout fragmentMap;

  @NonNull
  public final ImageView imageCenterPin;

  @NonNull
  public final ImageView imageMyLocationBtn;

  @NonNull
  public final ImageView imagePinBase;

  @NonNull
  public final ConstraintLayout layoutAddressInput;

  @NonNull
  public final RecyclerView recyclerPlaces;

  @NonNull
  public final TextView textPinInfo;

  @Bindable
  protected SelectAddressPinDropFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots this binding may register. The
   * view arguments arrive already cast from the layout's view array.
   */
  protected FragmentSelectAddressPinDropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonConfirm, CustomTextInputLayout customLocation,
      AppCompatEditText edittextLocation, FrameLayout fragmentMap, ImageView imageCenterPin,
      ImageView imageMyLocationBtn, ImageView imagePinBase, ConstraintLayout layoutAddressInput,
      RecyclerView recyclerPlaces, TextView textPinInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.customLocation = customLocation;
    this.edittextLocation = edittextLocation;
    this.fragmentMap = fragmentMap;
    this.imageCenterPin = imageCenterPin;
    this.imageMyLocationBtn = imageMyLocationBtn;
    this.imagePinBase = imagePinBase;
    this.layoutAddressInput = layoutAddressInput;
    this.recyclerPlaces = recyclerPlaces;
    this.textPinInfo = textPinInfo;
  }

  /**
   * Abstract so the concrete binding can mark its state dirty and schedule a rebind whenever the
   * fragment is replaced.
   */
  public abstract void setFragment(@Nullable SelectAddressPinDropFragment fragment);

  @Nullable
  public SelectAddressPinDropFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default component. With attachToRoot false, the root only supplies layout parameters
   * and the new view is not added to it.
   */
  @NonNull
  public static FragmentSelectAddressPinDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAddressPinDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload ends up inflating fragment_select_address_pin_drop, so the returned binding
    // always wraps that one layout.
    return ViewDataBinding.<FragmentSelectAddressPinDropBinding>inflateInternal(inflater, R.layout.fragment_select_address_pin_drop, root, attachToRoot, component);
  }

  /**
   * Given no parent, the view is inflated unattached, exactly as the component overload does with
   * null and false.
   */
  @NonNull
  public static FragmentSelectAddressPinDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAddressPinDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAddressPinDropBinding>inflateInternal(inflater, R.layout.fragment_select_address_pin_drop, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, again with the default
   * component.
   */
  public static FragmentSelectAddressPinDropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAddressPinDropBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout resource.
    return (FragmentSelectAddressPinDropBinding)bind(component, view, R.layout.fragment_select_address_pin_drop);
  }
}
