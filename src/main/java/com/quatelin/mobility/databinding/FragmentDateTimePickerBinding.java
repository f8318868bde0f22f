/*
 * Declares typed references for the date-time picker layout and static factories that inflate or
 * bind fragment_date_time_picker. Four of the references are nested CustomNumberPickerBinding
 * objects for the AM/PM, day, hour and minute pickers. The binding holds no bindable variable, so
 * callers only read its view fields. The nested bindings are registered with this one in the
 * constructor. The overloads without a component delegate to the deprecated overloads with
 * DataBindingUtil's default component.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton;

public abstract class FragmentDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final MightyMorphinButton buttonSetTime;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerAmpm;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerDay;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerHour;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerMinute;

  @NonNull
  public final LinearLayout linearDatePickerLayout;

  @NonNull
  public final TextView textDateTimeSummary;

  @NonNull
  public final TextView textSelectADateTime;

  /**
   * The caller must pass all four nested picker bindings, since the constructor calls
   * setContainedBinding on each of them.
   */
  protected FragmentDateTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MightyMorphinButton buttonSetTime,
      CustomNumberPickerBinding layoutDatePickerAmpm, CustomNumberPickerBinding layoutDatePickerDay,
      CustomNumberPickerBinding layoutDatePickerHour,
      CustomNumberPickerBinding layoutDatePickerMinute, LinearLayout linearDatePickerLayout,
      TextView textDateTimeSummary, TextView textSelectADateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSetTime = buttonSetTime;
    this.layoutDatePickerAmpm = layoutDatePickerAmpm;
    // setContainedBinding records this binding as the parent of the nested one, so the nested
    // binding's rebind requests are routed through this binding.
    setContainedBinding(this.layoutDatePickerAmpm);
    this.layoutDatePickerDay = layoutDatePickerDay;
    setContainedBinding(this.layoutDatePickerDay);
    this.layoutDatePickerHour = layoutDatePickerHour;
    setContainedBinding(this.layoutDatePickerHour);
    this.layoutDatePickerMinute = layoutDatePickerMinute;
    setContainedBinding(this.layoutDatePickerMinute);
    this.linearDatePickerLayout = linearDatePickerLayout;
    this.textDateTimeSummary = textDateTimeSummary;
    this.textSelectADateTime = textSelectADateTime;
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass on unchanged to
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDateTimePickerBinding>inflateInternal(inflater, R.layout.fragment_date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<FragmentDateTimePickerBinding>inflateInternal(inflater, R.layout.fragment_date_time_picker, null, false, component);
  }

  public static FragmentDateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_date_time_picker.
    return (FragmentDateTimePickerBinding)bind(component, view, R.layout.fragment_date_time_picker);
  }
}
