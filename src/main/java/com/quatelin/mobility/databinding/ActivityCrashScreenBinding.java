/*
 * Wraps the crash screen's layout for activity_crash_screen. The static inflate and bind methods
 * build the concrete binding, and the constructor keeps the two text views. With no variables
 * declared, callers write the crash text straight into those views, and nothing in this binding
 * schedules a rebind.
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
 * Base binding for activity_crash_screen. It declares no variables and only exposes the two text
 * views the crash details are written to.
 */
public abstract class ActivityCrashScreenBinding extends ViewDataBinding {
  /**
   * Receives the crash summary text from the caller; the binding itself never sets it.
   */
  @NonNull
  public final TextView textCrashDetails;

  @NonNull
  public final TextView textCrashStacktrace;

  /**
   * Only stores the views passed in; the local field count goes to ViewDataBinding unchanged.
   */
  protected ActivityCrashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCrashDetails, TextView textCrashStacktrace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCrashDetails = textCrashDetails;
    this.textCrashStacktrace = textCrashStacktrace;
  }

  @NonNull
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the registered component, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCrashScreenBinding>inflateInternal(inflater, R.layout.activity_crash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityCrashScreenBinding>inflateInternal(inflater, R.layout.activity_crash_screen, null, false, component);
  }

  public static ActivityCrashScreenBinding bind(@NonNull View view) {
    // For a view already inflated from activity_crash_screen, for example one passed to
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_crash_screen for this cast to hold.
    return (ActivityCrashScreenBinding)bind(component, view, R.layout.activity_crash_screen);
  }
}
