/*
 * Gives list rows typed access to a button-style item whose only bound value is its title. A
 * caller inflates or binds the row through the factories here, then calls setTitle. The subclass
 * implements setTitle by storing the string, marking it dirty and requesting a rebind that writes
 * it to the text view. getTitle returns whatever was last stored.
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
 * Base binding for view_list_item_button. It has no views with ids; the row text is set from its
 * title variable.
 */
public abstract class ViewListItemButtonBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  /**
   * No views are passed in, since the row exposes none by id.
   */
  protected ViewListItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * Returns null until setTitle is called, and null again if null was set.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListItemButtonBinding>inflateInternal(inflater, R.layout.view_list_item_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no parent and no container layout parameters.
    return ViewDataBinding.<ViewListItemButtonBinding>inflateInternal(inflater, R.layout.view_list_item_button, null, false, component);
  }

  /**
   * Binds an already inflated row view with the default component.
   */
  public static ViewListItemButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListItemButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_list_item_button for this cast to hold.
    return (ViewListItemButtonBinding)bind(component, view, R.layout.view_list_item_button);
  }
}
