/*
 * Declares the binding for the date/time picker screen: final references to its views, four nested
 * number-picker bindings for day, hour, minute and AM/PM, and a bindable fragment field. Static
 * inflate and bind methods build an instance for layout fragment_para_date_time_picker through
 * ViewDataBinding. The overloads without a component fill in DataBindingUtil's default component,
 * and setFragment is left to a subclass.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment;

public abstract class FragmentParaDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSetTime;

  @NonNull
  public final ConstraintLayout constraintLayoutDropoffTripOption;

  @NonNull
  public final ConstraintLayout constraintLayoutPickupDropoffSelector;

  @NonNull
  public final ConstraintLayout constraintLayoutPickupTripOption;

  @NonNull
  public final ImageView imageDateValidationError;

  /**
   * A nested binding, not a plain view: it is registered as a child in the constructor.
   */
  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerAmpm;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerDay;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerHour;

  @NonNull
  public final CustomNumberPickerBinding layoutDatePickerMinute;

  @NonNull
  public final LinearLayout linearDatePicker;

  @NonNull
  public final TextView textDateTimeSummary;

  @NonNull
  public final TextView textDateValidationError;

  @NonNull
  public final TextView textPickupTripOption;

  @NonNull
  public final TextView textReturnTripOption;

  @NonNull
  public final TextView textSelectADateTime;

  @NonNull
  public final View viewDropoffTripSelected;

  @NonNull
  public final View viewSingleTripSelected;

  /**
   * Written only through the subclass's setFragment. getFragment returns null until then.
   */
  @Bindable
  protected ParaDateTimePickerFragment mFragment;

  protected FragmentParaDateTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSetTime, ConstraintLayout constraintLayoutDropoffTripOption,
      ConstraintLayout constraintLayoutPickupDropoffSelector,
      ConstraintLayout constraintLayoutPickupTripOption, ImageView imageDateValidationError,
      CustomNumberPickerBinding layoutDatePickerAmpm,
      CustomNumberPickerBinding layoutDatePickerDay,
      CustomNumberPickerBinding layoutDatePickerHour,
      CustomNumberPickerBinding layoutDatePickerMinute, LinearLayout linearDatePicker,
      TextView textDateTimeSummary, TextView textDateValidationError, TextView textPickupTripOption,
      TextView textReturnTripOption, TextView textSelectADateTime, View viewDropoffTripSelected,
      View viewSingleTripSelected) {
    // _localFieldCount sets how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSetTime = buttonSetTime;
    this.constraintLayoutDropoffTripOption = constraintLayoutDropoffTripOption;
    this.constraintLayoutPickupDropoffSelector = constraintLayoutPickupDropoffSelector;
    this.constraintLayoutPickupTripOption = constraintLayoutPickupTripOption;
    this.imageDateValidationError = imageDateValidationError;
    this.layoutDatePickerAmpm = layoutDatePickerAmpm;
    // Registers each nested picker binding as a child of this binding, right after it is assigned.
    // The same step repeats for day, hour and minute.
    setContainedBinding(this.layoutDatePickerAmpm);
    this.layoutDatePickerDay = layoutDatePickerDay;
    setContainedBinding(this.layoutDatePickerDay);
    this.layoutDatePickerHour = layoutDatePickerHour;
    setContainedBinding(this.layoutDatePickerHour);
    this.layoutDatePickerMinute = layoutDatePickerMinute;
    setContainedBinding(this.layoutDatePickerMinute);
    this.linearDatePicker = linearDatePicker;
    this.textDateTimeSummary = textDateTimeSummary;
    this.textDateValidationError = textDateValidationError;
    this.textPickupTripOption = textPickupTripOption;
    this.textReturnTripOption = textReturnTripOption;
    this.textSelectADateTime = textSelectADateTime;
    this.viewDropoffTripSelected = viewDropoffTripSelected;
    this.viewSingleTripSelected = viewSingleTripSelected;
  }

  public abstract void setFragment(@Nullable ParaDateTimePickerFragment Fragment);

  @Nullable
  public ParaDateTimePickerFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentParaDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout inflation, and attachToRoot decides whether the inflated
    // view is added to it.
    return ViewDataBinding.<FragmentParaDateTimePickerBinding>inflateInternal(inflater, R.layout.fragment_para_date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParaDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParaDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentParaDateTimePickerBinding>inflateInternal(inflater, R.layout.fragment_para_date_time_picker, null, false, component);
  }

  public static FragmentParaDateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParaDateTimePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_para_date_time_picker.
    return (FragmentParaDateTimePickerBinding)bind(component, view, R.layout.fragment_para_date_time_picker);
  }
}
