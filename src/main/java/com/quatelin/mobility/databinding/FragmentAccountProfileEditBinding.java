/*
 * Holds typed references to the views of fragment_account_profile_edit and one bindable
 * AccountProfileEditFragment variable, plus static factories that inflate or bind that layout. The
 * input fields come as AppCompatEditText views next to CustomTextInputLayout views with matching
 * suffixes. The ADA switch is an android.widget.Switch here. Factories without a component pass
 * the default component on. Those with one call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_account_profile_edit.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment;

/**
 * Base binding for fragment_account_profile_edit. It exposes the views that have ids as fields,
 * plus one bindable AccountProfileEditFragment variable.
 */
public abstract class FragmentAccountProfileEditBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor from the matching argument.
   */
  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final Switch fragAccProfileAdaSwitch;

  @NonNull
  public final AppCompatEditText fragAccProfileEtAccDob;

  @NonNull
  public final AppCompatEditText fragAccProfileEtAccEmail;

  @NonNull
  public final AppCompatEditText fragAccProfileEtAccFname;

  @NonNull
  public final AppCompatEditText fragAccProfileEtAccLname;

  @NonNull
  public final AppCompatEditText fragAccProfileEtAccPhone;

  @NonNull
  public final ImageView fragAccProfileIc;

  /**
   * The CustomTextInputLayout fields are separate objects from the edit texts above, so code that
   * shows an error on a layout does not change the edit text's own state.
   */
  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccDob;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccEmail;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccFname;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccLname;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccPhone;

  @NonNull
  public final TextView fragAccProfileTvAdaWhatsThis;

  @NonNull
  public final TextView fragAccProfileTvEligibility;

  @Bindable
  protected AccountProfileEditFragment mFragment;

  /**
   * _localFieldCount goes to the base class, which uses it to size its table of observable
   * listeners. The view arguments must come from this layout in this order.
   */
  protected FragmentAccountProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView changePasswordButton, Switch fragAccProfileAdaSwitch,
      AppCompatEditText fragAccProfileEtAccDob, AppCompatEditText fragAccProfileEtAccEmail,
      AppCompatEditText fragAccProfileEtAccFname, AppCompatEditText fragAccProfileEtAccLname,
      AppCompatEditText fragAccProfileEtAccPhone, ImageView fragAccProfileIc,
      CustomTextInputLayout fragAccProfileTilAccDob,
      CustomTextInputLayout fragAccProfileTilAccEmail,
      CustomTextInputLayout fragAccProfileTilAccFname,
      CustomTextInputLayout fragAccProfileTilAccLname,
      CustomTextInputLayout fragAccProfileTilAccPhone, TextView fragAccProfileTvAdaWhatsThis,
      TextView fragAccProfileTvEligibility) {
    // The base class is set up first; the assignments that follow only keep the given views.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordButton = changePasswordButton;
    this.fragAccProfileAdaSwitch = fragAccProfileAdaSwitch;
    this.fragAccProfileEtAccDob = fragAccProfileEtAccDob;
    this.fragAccProfileEtAccEmail = fragAccProfileEtAccEmail;
    this.fragAccProfileEtAccFname = fragAccProfileEtAccFname;
    this.fragAccProfileEtAccLname = fragAccProfileEtAccLname;
    this.fragAccProfileEtAccPhone = fragAccProfileEtAccPhone;
    this.fragAccProfileIc = fragAccProfileIc;
    this.fragAccProfileTilAccDob = fragAccProfileTilAccDob;
    this.fragAccProfileTilAccEmail = fragAccProfileTilAccEmail;
    this.fragAccProfileTilAccFname = fragAccProfileTilAccFname;
    this.fragAccProfileTilAccLname = fragAccProfileTilAccLname;
    this.fragAccProfileTilAccPhone = fragAccProfileTilAccPhone;
    this.fragAccProfileTvAdaWhatsThis = fragAccProfileTvAdaWhatsThis;
    this.fragAccProfileTvEligibility = fragAccProfileTvEligibility;
  }

  /**
   * Abstract: the concrete binding stores the value and decides when to rebind.
   */
  public abstract void setFragment(@Nullable AccountProfileEditFragment fragment);

  @Nullable
  public AccountProfileEditFragment getFragment() {
    // Returns the last stored fragment, or null if none was stored.
    return mFragment;
  }

  @NonNull
  public static FragmentAccountProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // params for the top view.
    return ViewDataBinding.<FragmentAccountProfileEditBinding>inflateInternal(inflater, R.layout.fragment_account_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view's layout_ attributes are not applied until it is
    // added somewhere.
    return ViewDataBinding.<FragmentAccountProfileEditBinding>inflateInternal(inflater, R.layout.fragment_account_profile_edit, null, false, component);
  }

  /**
   * Wraps views that already exist rather than inflating new ones.
   */
  public static FragmentAccountProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_account_profile_edit for this cast to hold.
    return (FragmentAccountProfileEditBinding)bind(component, view, R.layout.fragment_account_profile_edit);
  }
}
