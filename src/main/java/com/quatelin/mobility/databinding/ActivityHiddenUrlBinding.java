/*
 * Declares the typed view fields and the one bindable variable for activity_hidden_url, along with
 * the static factories that create a binding for that layout. The inflate overloads without a
 * component fill in DataBindingUtil's default component and forward to the overloads that call
 * inflateInternal with the layout id. bind does the same for a view that is already inflated. The
 * subclass supplies the views to the constructor and implements setActivity, while getActivity
 * only reads back the stored field.
 */
package com.quatelin.mobility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.secretmenu.SecretMenuActivity;

/**
 * Base binding for activity_hidden_url. It exposes the spinners, the custom URL field and the
 * buttons, plus one bindable SecretMenuActivity variable that shows or hides the URL field.
 */
public abstract class ActivityHiddenUrlBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChangeUrl;

  @NonNull
  public final Button buttonViewFeatures;

  @NonNull
  public final Button buttonViewRules;

  @NonNull
  public final EditText editInputCustomUrl;

  @NonNull
  public final Spinner spinnerAgencyChange;

  @NonNull
  public final Spinner spinnerEnvironmentChange;

  /**
   * Read by getActivity and written only through the subclass's setActivity, which also marks the
   * binding dirty; a direct write here would not refresh the URL field's visibility.
   */
  @Bindable
  protected SecretMenuActivity mActivity;

  /**
   * Each view is stored once in a final field. The subclass passes them in this parameter order,
   * which is not the order of their slots, so a new view needs a parameter here and a matching
   * cast in the same position there.
   */
  protected ActivityHiddenUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonChangeUrl, Button buttonViewFeatures, Button buttonViewRules,
      EditText editInputCustomUrl, Spinner spinnerAgencyChange, Spinner spinnerEnvironmentChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeUrl = buttonChangeUrl;
    this.buttonViewFeatures = buttonViewFeatures;
    this.buttonViewRules = buttonViewRules;
    this.editInputCustomUrl = editInputCustomUrl;
    this.spinnerAgencyChange = spinnerAgencyChange;
    this.spinnerEnvironmentChange = spinnerEnvironmentChange;
  }

  /**
   * Implementations store the activity and schedule a rebind; null is allowed and leaves the URL
   * field GONE.
   */
  public abstract void setActivity(@Nullable SecretMenuActivity activity);

  @Nullable
  public SecretMenuActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityHiddenUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHiddenUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHiddenUrlBinding>inflateInternal(inflater, R.layout.activity_hidden_url, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHiddenUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHiddenUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a hierarchy or set it as content.
    return ViewDataBinding.<ActivityHiddenUrlBinding>inflateInternal(inflater, R.layout.activity_hidden_url, null, false, component);
  }

  public static ActivityHiddenUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHiddenUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_hidden_url for this cast to hold.
    return (ActivityHiddenUrlBinding)bind(component, view, R.layout.activity_hidden_url);
  }
}
