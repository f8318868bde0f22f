/*
 * Holds typed references to the views of fragment_account_profile and one bindable fragment
 * variable, and offers static factories that inflate or bind that layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_account_profile. The binding they
 * return goes through the protected constructor. setFragment is left to that concrete binding, and
 * getFragment reads the field it fills.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment;

/**
 * Base binding for fragment_account_profile. It exposes the views that have ids as fields, plus
 * one bindable AccountProfileFragment variable.
 */
public abstract class FragmentAccountProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned exactly once in the constructor, so it refers to the
   * same view for the whole life of the binding.
   */
  @NonNull
  public final TextView buttonVerifyParatransitService;

  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final SwitchCompat fragAccProfileAdaSwitch;

  @NonNull
  public final ImageView fragAccProfileErrorIcon;

  @NonNull
  public final TextView fragAccProfileGuestMessage;

  @NonNull
  public final ImageView fragAccProfileIc;

  @NonNull
  public final Button fragAccProfileLogIn;

  @NonNull
  public final Button fragAccProfileSignUp;

  @NonNull
  public final TextView fragAccProfileTvAccDetails;

  @NonNull
  public final AppCompatEditText fragAccProfileTvAccDob;

  @NonNull
  public final AppCompatEditText fragAccProfileTvAccEmail;

  @NonNull
  public final AppCompatEditText fragAccProfileTvAccPhone;

  @NonNull
  public final TextView fragAccProfileTvAdaWhatsThis;

  @NonNull
  public final TextView fragAccProfileTvEligibility;

  @NonNull
  public final TextView fragAccProfileTvName;

  @NonNull
  public final TextView textParaCantEditDetails;

  @NonNull
  public final TextView textParatransitServiceMessage;

  @NonNull
  public final TextView textParatransitServiceTitle;

  @Bindable
  protected AccountProfileFragment mFragment;

  /**
   * _localFieldCount is how many observables the concrete binding registers; the base class sizes
   * its listener slots from it. The view arguments must be views of this layout, in this parameter
   * order.
   */
  protected FragmentAccountProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonVerifyParatransitService, TextView changePasswordButton,
      SwitchCompat fragAccProfileAdaSwitch, ImageView fragAccProfileErrorIcon,
      TextView fragAccProfileGuestMessage, ImageView fragAccProfileIc, Button fragAccProfileLogIn,
      Button fragAccProfileSignUp, TextView fragAccProfileTvAccDetails,
      AppCompatEditText fragAccProfileTvAccDob, AppCompatEditText fragAccProfileTvAccEmail,
      AppCompatEditText fragAccProfileTvAccPhone, TextView fragAccProfileTvAdaWhatsThis,
      TextView fragAccProfileTvEligibility, TextView fragAccProfileTvName,
      TextView textParaCantEditDetails, TextView textParatransitServiceMessage,
      TextView textParatransitServiceTitle) {
    // The base class has to be set up before anything else; the assignments below only store the
    // given views.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerifyParatransitService = buttonVerifyParatransitService;
    this.changePasswordButton = changePasswordButton;
    this.fragAccProfileAdaSwitch = fragAccProfileAdaSwitch;
    this.fragAccProfileErrorIcon = fragAccProfileErrorIcon;
    this.fragAccProfileGuestMessage = fragAccProfileGuestMessage;
    this.fragAccProfileIc = fragAccProfileIc;
    this.fragAccProfileLogIn = fragAccProfileLogIn;
    this.fragAccProfileSignUp = fragAccProfileSignUp;
    this.fragAccProfileTvAccDetails = fragAccProfileTvAccDetails;
    this.fragAccProfileTvAccDob = fragAccProfileTvAccDob;
    this.fragAccProfileTvAccEmail = fragAccProfileTvAccEmail;
    this.fragAccProfileTvAccPhone = fragAccProfileTvAccPhone;
    this.fragAccProfileTvAdaWhatsThis = fragAccProfileTvAdaWhatsThis;
    this.fragAccProfileTvEligibility = fragAccProfileTvEligibility;
    this.fragAccProfileTvName = fragAccProfileTvName;
    this.textParaCantEditDetails = textParaCantEditDetails;
    this.textParatransitServiceMessage = textParatransitServiceMessage;
    this.textParatransitServiceTitle = textParatransitServiceTitle;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when the views rebind.
   */
  public abstract void setFragment(@Nullable AccountProfileFragment fragment);

  @Nullable
  public AccountProfileFragment getFragment() {
    // Returns whatever was last stored in mFragment, or null if nothing was.
    return mFragment;
  }

  @NonNull
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params for the top view. The generic type holds because the layout id is fixed here.
    return ViewDataBinding.<FragmentAccountProfileBinding>inflateInternal(inflater, R.layout.fragment_account_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this delegates with the default component and a detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a tree attached to nothing; the top view's layout_ attributes
    // get no params until it is added to a parent.
    return ViewDataBinding.<FragmentAccountProfileBinding>inflateInternal(inflater, R.layout.fragment_account_profile, null, false, component);
  }

  /**
   * Binds views that are already inflated instead of inflating new ones.
   */
  public static FragmentAccountProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_account_profile for this cast to hold.
    return (FragmentAccountProfileBinding)bind(component, view, R.layout.fragment_account_profile);
  }
}
