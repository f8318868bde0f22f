/*
 * Wraps the eligibility check screen's layout for activity_ada_check. The static inflate and bind
 * methods build the concrete binding, and the constructor keeps the two option-row bindings. A
 * subclass supplies the setter for the activity variable. ActivityAdaCheckBindingImpl then fills
 * the rows' fixed texts and runs the rows' bindings inside its own executeBindings, so the rows
 * never need separate binding calls from the activity.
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
import com.quatelin.mobility.ui.auth.AdaCheckActivity;

/**
 * Base binding for activity_ada_check. The two options are included ada_check_option layouts, each
 * with its own AdaCheckOptionBinding, plus one bindable AdaCheckActivity variable.
 */
public abstract class ActivityAdaCheckBinding extends ViewDataBinding {
  /**
   * The Impl constructor fills this from bindings slot 3; on a full rebind it gets the on-demand
   * title and body, with its divider off.
   */
  @NonNull
  public final AdaCheckOptionBinding adaCheckOptionOnDemand;

  /**
   * The Impl constructor fills this from bindings slot 2; it is the only row given a note and a
   * divider.
   */
  @NonNull
  public final AdaCheckOptionBinding adaCheckOptionParatransit;

  /**
   * Null until setAdaCheckActivity runs; the getter below returns this field as stored.
   */
  @Bindable
  protected AdaCheckActivity mAdaCheckActivity;

  protected ActivityAdaCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdaCheckOptionBinding adaCheckOptionOnDemand,
      AdaCheckOptionBinding adaCheckOptionParatransit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adaCheckOptionOnDemand = adaCheckOptionOnDemand;
    // Marks each row as contained in this binding, so the row becomes a child whose invalidation
    // and execution the Impl drives alongside its own.
    setContainedBinding(this.adaCheckOptionOnDemand);
    this.adaCheckOptionParatransit = adaCheckOptionParatransit;
    setContainedBinding(this.adaCheckOptionParatransit);
  }

  /**
   * ActivityAdaCheckBindingImpl implements this, and its setVariable with id 4 calls it too.
   */
  public abstract void setAdaCheckActivity(@Nullable AdaCheckActivity adaCheckActivity);

  @Nullable
  public AdaCheckActivity getAdaCheckActivity() {
    return mAdaCheckActivity;
  }

  @NonNull
  public static ActivityAdaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component the app registered, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdaCheckBinding>inflateInternal(inflater, R.layout.activity_ada_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdaCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityAdaCheckBinding>inflateInternal(inflater, R.layout.activity_ada_check, null, false, component);
  }

  public static ActivityAdaCheckBinding bind(@NonNull View view) {
    // For a view already inflated from activity_ada_check, for example one passed to
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdaCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_ada_check for this cast to hold.
    return (ActivityAdaCheckBinding)bind(component, view, R.layout.activity_ada_check);
  }
}
