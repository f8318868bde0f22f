/*
 * Sets the terms fragment's WebView field from the layout under the given root view, and sets it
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
 * Binds the terms and conditions WebView of TermsFragment.
 */
public class TermsFragment_ViewBinding implements Unbinder {
  private TermsFragment target;

  @UiThread
  public TermsFragment_ViewBinding(TermsFragment target, View source) {
    this.target = target;

    // Throws when the root holds no WebView with this id, and names the quoted field in that
    // error.
    target.mwvFragTermsData = Utils.findRequiredViewAsType(source, R.id.frag_terms_wv_data, "field 'mwvFragTermsData'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsFragment target = this.target;
    // The target field doubles as the bound flag, so a second unbind on the same binding fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwvFragTermsData = null;
  }
}
