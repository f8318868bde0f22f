/*
 * Fills the fragment's view fields from an inflated layout and empties them again. The constructor
 * looks up each view by id under the given source and writes it into the target; unbind later
 * clears the same fields and may succeed only once.
 */
package com.quatelin.mobility.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the heading and the WebView of ResourceFragment (Kotlin lateinit properties, whose backing
 * fields are public).
 */
public class ResourceFragment_ViewBinding implements Unbinder {
  private ResourceFragment target;

  @UiThread
  public ResourceFragment_ViewBinding(ResourceFragment target, View source) {
    this.target = target;

    target.mWvResourceFragData = Utils.findRequiredViewAsType(source, R.id.frag_resource_wvresource, "field 'mWvResourceFragData'", WebView.class);
    target.mFragResourceHeading = Utils.findRequiredViewAsType(source, R.id.frag_resource_heading, "field 'mFragResourceHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceFragment target = this.target;
    // A second unbind finds the target already cleared and fails at once instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvResourceFragData = null;
    target.mFragResourceHeading = null;
  }
}
