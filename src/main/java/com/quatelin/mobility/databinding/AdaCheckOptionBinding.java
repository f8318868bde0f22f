/*
 * Holds the four bindable values of an ada_check_option row and the factories that inflate or bind
 * that layout. The getters only return the stored fields. The setters are abstract so the subclass
 * can mark the matching dirty bit and schedule a rebind each time a value is written. No view
 * fields are exposed, so callers reach the row only through its root and these variables.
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

/**
 * Base binding for ada_check_option. It has no views with ids; the title, body, note and divider
 * are set from its four variables.
 */
public abstract class AdaCheckOptionBinding extends ViewDataBinding {
  /**
   * Written only through setTitle in the subclass; setting the field directly would skip the dirty
   * bit, and the text view would keep its old text.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mBody;

  @Bindable
  protected String mNote;

  /**
   * Defaults to false, so the first full pass hides the divider until setDisplayBreak(true) is
   * called.
   */
  @Bindable
  protected boolean mDisplayBreak;

  /**
   * Takes no view arguments because every view in the row is reached only through the subclass's
   * tagged slots.
   */
  protected AdaCheckOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setBody(@Nullable String body);

  @Nullable
  public String getBody() {
    return mBody;
  }

  /**
   * In the subclass, a null or empty note hides the note view.
   */
  public abstract void setNote(@Nullable String note);

  @Nullable
  public String getNote() {
    return mNote;
  }

  public abstract void setDisplayBreak(boolean displayBreak);

  public boolean getDisplayBreak() {
    return mDisplayBreak;
  }

  @NonNull
  public static AdaCheckOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdaCheckOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdaCheckOptionBinding>inflateInternal(inflater, R.layout.ada_check_option, root, attachToRoot, component);
  }

  @NonNull
  public static AdaCheckOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdaCheckOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdaCheckOptionBinding>inflateInternal(inflater, R.layout.ada_check_option, null, false, component);
  }

  public static AdaCheckOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdaCheckOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of ada_check_option for this cast to hold.
    return (AdaCheckOptionBinding)bind(component, view, R.layout.ada_check_option);
  }
}
