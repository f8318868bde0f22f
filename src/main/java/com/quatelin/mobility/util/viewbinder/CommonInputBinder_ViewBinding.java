/*
 * Connects a CommonInputBinder to the input layout and edit text found under a row view, and later
 * releases them. The constructor fills both fields at once, and unbind clears them; unbind may run
 * only once per binding object.
 */
package com.quatelin.mobility.util.viewbinder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quatelin.mobility.R;

/**
 * Binds the input layout and the edit text of one card input row into a CommonInputBinder.
 */
public class CommonInputBinder_ViewBinding implements Unbinder {
  private CommonInputBinder target;

  @UiThread
  public CommonInputBinder_ViewBinding(CommonInputBinder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputItem = Utils.findRequiredViewAsType(source, R.id.text_input_item, "field 'textInputItem'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    CommonInputBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.textInputItem = null;
  }
}
