/*
 * Sets the privacy fragment's WebView field from the layout under the given root view, and sets it
 * back to null on unbind; each binding can be unbound only once.
 */
package com.quatelin.mobility.ui.termsandprivacy;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the privacy policy WebView of PrivacyFragment.
 */
public class PrivacyFragment_ViewBinding implements Unbinder {
  private PrivacyFragment target;

  @UiThread
  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    this.target = target;

    // Throws when the root holds no WebView with this id, and names the quoted field in that
    // error.
    target.mwvFragPolicyData = Utils.findRequiredViewAsType(source, R.id.frag_privacy_wv, "field 'mwvFragPolicyData'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    // The target field doubles as the bound flag, so a second unbind on the same binding fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwvFragPolicyData = null;
  }
}
