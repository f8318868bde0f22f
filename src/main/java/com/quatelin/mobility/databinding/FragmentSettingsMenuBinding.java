/*
 * Gives typed access to the settings menu layout: three buttons, three included list-item layouts
 * with their own bindings, and the fragment variable. The constructor stores each reference. It
 * also registers every included binding with the base class, so their pending work is carried out
 * together with this binding's. The static inflate and bind helpers all resolve to the same layout
 * resource. The shorter overloads fill in the default component.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.settings.SettingsMenuFragment;

public abstract class FragmentSettingsMenuBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonViewFeatures;

  @NonNull
  public final Button buttonViewRules;

  @NonNull
  public final Button fragAccProfileSignOutBtn;

  @NonNull
  public final ViewListItemButtonBinding settingFurtherInformation;

  @NonNull
  public final ViewListItemButtonBinding settingMyAccountLayout;

  @NonNull
  public final ViewListItemButtonBinding settingPaymentMethodLayout;

  /**
   * Fragment that the layout's expressions read. Only the subclass setFragment writes it, and it
   * stays null until then.
   */
  @Bindable
  protected SettingsMenuFragment mFragment;

  /**
   * The included layouts arrive as ready-made bindings rather than as plain views, which is why
   * they need extra registration below.
   */
  protected FragmentSettingsMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonViewFeatures, Button buttonViewRules,
      Button fragAccProfileSignOutBtn, ViewListItemButtonBinding settingFurtherInformation,
      ViewListItemButtonBinding settingMyAccountLayout,
      ViewListItemButtonBinding settingPaymentMethodLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonViewFeatures = buttonViewFeatures;
    this.buttonViewRules = buttonViewRules;
    this.fragAccProfileSignOutBtn = fragAccProfileSignOutBtn;
    this.settingFurtherInformation = settingFurtherInformation;
    // Marking each included binding as contained ties its rebinds to this parent binding. The
    // order of these calls does not matter; the field must be assigned before it is passed.
    setContainedBinding(this.settingFurtherInformation);
    this.settingMyAccountLayout = settingMyAccountLayout;
    setContainedBinding(this.settingMyAccountLayout);
    this.settingPaymentMethodLayout = settingPaymentMethodLayout;
    setContainedBinding(this.settingPaymentMethodLayout);
  }

  /**
   * Abstract so the concrete binding can flag itself dirty and schedule a rebind when the fragment
   * changes.
   */
  public abstract void setFragment(@Nullable SettingsMenuFragment fragment);

  @Nullable
  public SettingsMenuFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. attachToRoot decides whether the inflated view is added to
    // root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload inflates fragment_settings_menu, so the result always wraps that layout and
    // its three included bindings.
    return ViewDataBinding.<FragmentSettingsMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the view comes back unattached, like the overload below with null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_menu, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new one.
   */
  public static FragmentSettingsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_settings_menu.
    return (FragmentSettingsMenuBinding)bind(component, view, R.layout.fragment_settings_menu);
  }
}
