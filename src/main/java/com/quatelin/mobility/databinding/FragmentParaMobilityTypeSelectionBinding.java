/*
 * Gives the mobility aid screen typed access to its one list view. Each inflate or bind path ends
 * in ViewDataBinding, which creates the subclass and passes in the RecyclerView found by id. With
 * no variables, nothing flows from the binding into the views after it is built, so the list has
 * to be filled outside the binding.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;

/**
 * Base binding for fragment_para_mobility_type_selection. It declares no variables and only
 * exposes the mobility aid list.
 */
public abstract class FragmentParaMobilityTypeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerAddMobilityAids;

  /**
   * The subclass passes 0 local fields, as the layout observes no data.
   */
  protected FragmentParaMobilityTypeSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerAddMobilityAids) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerAddMobilityAids = recyclerAddMobilityAids;
  }

  @NonNull
  public static FragmentParaMobilityTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaMobilityTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only given root's layout
    // parameters.
    return ViewDataBinding.<FragmentParaMobilityTypeSelectionBinding>inflateInternal(inflater, R.layout.fragment_para_mobility_type_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParaMobilityTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the form with a null root and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaMobilityTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no container layout parameters.
    return ViewDataBinding.<FragmentParaMobilityTypeSelectionBinding>inflateInternal(inflater, R.layout.fragment_para_mobility_type_selection, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one, and uses the default component.
   */
  public static FragmentParaMobilityTypeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParaMobilityTypeSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_para_mobility_type_selection for this cast to hold.
    return (FragmentParaMobilityTypeSelectionBinding)bind(component, view, R.layout.fragment_para_mobility_type_selection);
  }
}
