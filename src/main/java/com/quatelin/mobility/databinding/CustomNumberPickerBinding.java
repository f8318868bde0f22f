/*
 * Exposes the RmDateTimePicker in custom_number_picker as a typed field and supplies the static
 * ways to get a binding for that layout. A binding can come from inflating the layout fresh, with
 * or without a parent, or from wrapping a view that is already inflated. Overloads without a
 * component forward with DataBindingUtil's default component.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.RmDateTimePicker;

/**
 * Base binding for custom_number_picker. It declares no variables and only exposes the number
 * picker.
 */
public abstract class CustomNumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final RmDateTimePicker dateTimePicker;

  /**
   * The picker is stored once in a final field, so the same view instance serves for the binding's
   * whole life.
   */
  protected CustomNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RmDateTimePicker dateTimePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimePicker = dateTimePicker;
  }

  @NonNull
  public static CustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the given parent; otherwise the parent only
    // shapes the root's layout parameters.
    return ViewDataBinding.<CustomNumberPickerBinding>inflateInternal(inflater, R.layout.custom_number_picker, root, attachToRoot, component);
  }

  @NonNull
  public static CustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<CustomNumberPickerBinding>inflateInternal(inflater, R.layout.custom_number_picker, null, false, component);
  }

  public static CustomNumberPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomNumberPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of custom_number_picker for this cast to hold.
    return (CustomNumberPickerBinding)bind(component, view, R.layout.custom_number_picker);
  }
}
