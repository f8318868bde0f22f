/*
 * Gives typed access to the info text of activity_secret_menu_info and provides the static
 * factories that create or attach a binding for it. Each overload without a component fills in
 * DataBindingUtil's default component and forwards. As a result, only the two deprecated inflate
 * overloads and the bind overload that takes a component reach the base class with the layout id.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;

/**
 * Base binding for activity_secret_menu_info. It declares no variables and only exposes the info
 * text.
 */
public abstract class ActivitySecretMenuInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView textSecretMenuInfo;

  /**
   * The text view comes from the subclass's slot array and is stored once; the subclass passes a
   * local field count of zero because nothing is observed.
   */
  protected ActivitySecretMenuInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textSecretMenuInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSecretMenuInfo = textSecretMenuInfo;
  }

  @NonNull
  public static ActivitySecretMenuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretMenuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding for its root; with
    // attachToRoot true, the root is also added to the given parent.
    return ViewDataBinding.<ActivitySecretMenuInfoBinding>inflateInternal(inflater, R.layout.activity_secret_menu_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecretMenuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecretMenuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<ActivitySecretMenuInfoBinding>inflateInternal(inflater, R.layout.activity_secret_menu_info, null, false, component);
  }

  public static ActivitySecretMenuInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecretMenuInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_secret_menu_info for this cast to hold.
    return (ActivitySecretMenuInfoBinding)bind(component, view, R.layout.activity_secret_menu_info);
  }
}
