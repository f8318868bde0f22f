/*
 * Holds typed references to the five included row bindings and the version text of
 * fragment_further_info, plus two bindable variables, a FurtherInfoFragment and an app name
 * String. The constructor links each row binding to this one, so their rebinds run as part of this
 * binding's passes. The two setters are abstract; the getters read the protected fields they fill.
 * Static factories inflate or bind R.layout.fragment_further_info, with the default component when
 * none is given.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.settings.info.FurtherInfoFragment;

/**
 * Base binding for fragment_further_info. The five rows are included view_list_item_button
 * layouts, each with its own ViewListItemButtonBinding; the app name fills the about row's title.
 */
public abstract class FragmentFurtherInfoBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their own ViewListItemButtonBinding objects, not as raw views,
   * so a row's views are reached through the row binding.
   */
  @NonNull
  public final ViewListItemButtonBinding settingAboutLayout;

  @NonNull
  public final ViewListItemButtonBinding settingContactLayout;

  @NonNull
  public final ViewListItemButtonBinding settingFeedbackLayout;

  @NonNull
  public final ViewListItemButtonBinding settingPrivacyLayout;

  @NonNull
  public final ViewListItemButtonBinding settingTermsLayout;

  @NonNull
  public final TextView textVersion;

  @Bindable
  protected FurtherInfoFragment mFragment;

  @Bindable
  protected String mAppName;

  /**
   * _localFieldCount sizes the base class's listener table. The row bindings must already be built
   * for the included layouts.
   */
  protected FragmentFurtherInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewListItemButtonBinding settingAboutLayout, ViewListItemButtonBinding settingContactLayout,
      ViewListItemButtonBinding settingFeedbackLayout,
      ViewListItemButtonBinding settingPrivacyLayout, ViewListItemButtonBinding settingTermsLayout,
      TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingAboutLayout = settingAboutLayout;
    // Links the row binding to this one, so a rebind the row requests runs in this binding's pass.
    // Each call must follow the assignment, since it is given the stored field.
    setContainedBinding(this.settingAboutLayout);
    this.settingContactLayout = settingContactLayout;
    setContainedBinding(this.settingContactLayout);
    this.settingFeedbackLayout = settingFeedbackLayout;
    setContainedBinding(this.settingFeedbackLayout);
    this.settingPrivacyLayout = settingPrivacyLayout;
    setContainedBinding(this.settingPrivacyLayout);
    this.settingTermsLayout = settingTermsLayout;
    setContainedBinding(this.settingTermsLayout);
    this.textVersion = textVersion;
  }

  /**
   * Abstract: the concrete binding stores the fragment and decides when to rebind.
   */
  public abstract void setFragment(@Nullable FurtherInfoFragment fragment);

  @Nullable
  public FurtherInfoFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract as well; a null name is allowed by the annotation.
   */
  public abstract void setAppName(@Nullable String appName);

  @Nullable
  public String getAppName() {
    return mAppName;
  }

  @NonNull
  public static FragmentFurtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFurtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only to build the top view's layout
    // params.
    return ViewDataBinding.<FragmentFurtherInfoBinding>inflateInternal(inflater, R.layout.fragment_further_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFurtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFurtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the top view's layout_ attributes wait until it is
    // added.
    return ViewDataBinding.<FragmentFurtherInfoBinding>inflateInternal(inflater, R.layout.fragment_further_info, null, false, component);
  }

  /**
   * Wraps views that are already inflated.
   */
  public static FragmentFurtherInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFurtherInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_further_info for this cast to hold.
    return (FragmentFurtherInfoBinding)bind(component, view, R.layout.fragment_further_info);
  }
}
