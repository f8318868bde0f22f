/*
 * Holds typed references to the password edit texts and the input layouts around them in
 * fragment_change_password, plus static factories to inflate or bind that layout. No variable is
 * declared, so there is no setter and nothing for the binding to rebind from data; callers work on
 * the fields directly. Factories without a component pass DataBindingUtil.getDefaultComponent(),
 * and the others call inflateInternal or bind with R.layout.fragment_change_password.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;

/**
 * Base binding for fragment_change_password. It declares no variables and only exposes the three
 * password fields and their input layouts.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it always refers to the same
   * view.
   */
  @NonNull
  public final AppCompatEditText fragAccProfileEditEtPassword;

  @NonNull
  public final AppCompatEditText fragAccProfileEditEtPasswordConfirm;

  @NonNull
  public final AppCompatEditText fragAccProfileEditEtPasswordNew;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccPassword;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccPasswordConfirm;

  @NonNull
  public final CustomTextInputLayout fragAccProfileTilAccPasswordNew;

  /**
   * _localFieldCount is handed to the base class to size its listener table; the six views must
   * come from this layout in parameter order.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText fragAccProfileEditEtPassword,
      AppCompatEditText fragAccProfileEditEtPasswordConfirm,
      AppCompatEditText fragAccProfileEditEtPasswordNew,
      CustomTextInputLayout fragAccProfileTilAccPassword,
      CustomTextInputLayout fragAccProfileTilAccPasswordConfirm,
      CustomTextInputLayout fragAccProfileTilAccPasswordNew) {
    // The base class is set up before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragAccProfileEditEtPassword = fragAccProfileEditEtPassword;
    this.fragAccProfileEditEtPasswordConfirm = fragAccProfileEditEtPasswordConfirm;
    this.fragAccProfileEditEtPasswordNew = fragAccProfileEditEtPasswordNew;
    this.fragAccProfileTilAccPassword = fragAccProfileTilAccPassword;
    this.fragAccProfileTilAccPasswordConfirm = fragAccProfileTilAccPasswordConfirm;
    this.fragAccProfileTilAccPasswordNew = fragAccProfileTilAccPasswordNew;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for the top view's layout
    // params.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the top view's layout_ attributes are not applied until it is added to one.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  /**
   * Wraps an already inflated tree instead of creating one.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_change_password for this cast to hold.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
