/*
 * Wraps the paratransit verification screen's layout for activity_ada_verification. The static
 * inflate and bind methods build the concrete binding, and the constructor keeps the two input
 * fields and the verify button, so callers reach them without looking views up again. Setting the
 * activity through the abstract setter makes ActivityAdaVerificationBindingImpl rebind. That
 * rebind shows or hides the skip link from the activity's skipEnabled flag and routes the link's
 * click to the activity.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.auth.AdaVerificationActivity;
import com.quatelin.utils.views.ValidatedEditText;
import com.quatelin.utils.views.ValidatedSubmitButton;

/**
 * Base binding for activity_ada_verification. It exposes the two input fields and the verify
 * button, plus one bindable AdaVerificationActivity variable that drives the skip link.
 */
public abstract class ActivityAdaVerificationBinding extends ViewDataBinding {
  /**
   * ActivityAdaVerificationBindingImpl fills this from bindings slot 4, which its id map assigns
   * to button_ada_verify_button.
   */
  @NonNull
  public final ValidatedSubmitButton buttonAdaVerifyButton;

  @NonNull
  public final ValidatedEditText editInputBirthYear;

  @NonNull
  public final ValidatedEditText editInputCustomerId;

  /**
   * Null until setActivity runs; a click on the skip link reads it at click time and does nothing
   * while it is null.
   */
  @Bindable
  protected AdaVerificationActivity mActivity;

  protected ActivityAdaVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ValidatedSubmitButton buttonAdaVerifyButton,
      ValidatedEditText editInputBirthYear, ValidatedEditText editInputCustomerId) {
    // The Impl passes 1 here, for the single observed field, the activity's skipEnabled flag.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdaVerifyButton = buttonAdaVerifyButton;
    this.editInputBirthYear = editInputBirthYear;
    this.editInputCustomerId = editInputCustomerId;
  }

  /**
   * The Impl stores the activity, marks it dirty, notifies property 5 and requests a rebind;
   * setVariable with id 5 also lands here.
   */
  public abstract void setActivity(@Nullable AdaVerificationActivity activity);

  @Nullable
  public AdaVerificationActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityAdaVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the registered component, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdaVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdaVerificationBinding>inflateInternal(inflater, R.layout.activity_ada_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdaVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdaVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityAdaVerificationBinding>inflateInternal(inflater, R.layout.activity_ada_verification, null, false, component);
  }

  public static ActivityAdaVerificationBinding bind(@NonNull View view) {
    // For a view already inflated from activity_ada_verification, for example one passed to
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdaVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_ada_verification for this cast to hold.
    return (ActivityAdaVerificationBinding)bind(component, view, R.layout.activity_ada_verification);
  }
}
