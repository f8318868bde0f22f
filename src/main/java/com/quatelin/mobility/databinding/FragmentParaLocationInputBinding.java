/*
 * Gives fragment code typed access to the location input layout. Every inflate and bind path ends
 * in ViewDataBinding, which builds the subclass and hands it the three views found by id, and
 * those views are kept here as final fields. Callers then set the fragment through setFragment,
 * which the subclass implements, and read it back with getFragment.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment;

/**
 * Base binding for fragment_para_location_input. It exposes the search field, its input layout and
 * the address list, plus one bindable ParaLocationInputFragment variable.
 */
public abstract class FragmentParaLocationInputBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextInputLayout customLocation;

  @NonNull
  public final AppCompatEditText editLocation;

  @NonNull
  public final RecyclerView recyclerPlaces;

  @Bindable
  protected ParaLocationInputFragment mFragment;

  /**
   * The views arrive already cast from the slots that ViewDataBinding filled. The subclass passes
   * 0 as the local field count because it observes nothing.
   */
  protected FragmentParaLocationInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextInputLayout customLocation, AppCompatEditText editLocation,
      RecyclerView recyclerPlaces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customLocation = customLocation;
    this.editLocation = editLocation;
    this.recyclerPlaces = recyclerPlaces;
  }

  /**
   * The subclass implements this by storing the reference without requesting a rebind, so setting
   * it changes no view.
   */
  public abstract void setFragment(@Nullable ParaLocationInputFragment fragment);

  /**
   * Returns null until setFragment has been called.
   */
  @Nullable
  public ParaLocationInputFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentParaLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads build the binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentParaLocationInputBinding>inflateInternal(inflater, R.layout.fragment_para_location_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParaLocationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without layout parameters from
    // a container.
    return ViewDataBinding.<FragmentParaLocationInputBinding>inflateInternal(inflater, R.layout.fragment_para_location_input, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than inflating a new one.
   */
  public static FragmentParaLocationInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParaLocationInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_para_location_input for this cast to hold.
    return (FragmentParaLocationInputBinding)bind(component, view, R.layout.fragment_para_location_input);
  }
}
