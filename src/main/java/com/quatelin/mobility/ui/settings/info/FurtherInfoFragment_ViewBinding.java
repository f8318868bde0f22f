/*
 * Wires FurtherInfoFragment's five row fields and click handlers to a view tree. The constructor
 * finds each row by id, casts it to RelativeLayout into the fragment's field, keeps its own
 * reference, and attaches a debouncing click listener that calls the matching handler. unbind
 * reverses this, nulling the fragment's fields and removing each listener, and may run only once
 * per binding.
 */
package com.quatelin.mobility.ui.settings.info;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class FurtherInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as a sign that it has already run.
   */
  private FurtherInfoFragment target;

  /**
   * These five fields keep the clickable views so unbind can clear their listeners after the
   * fragment's own fields are nulled.
   */
  private View view7f0a02a6;

  private View view7f0a02ad;

  private View view7f0a02ac;

  private View view7f0a02a7;

  private View view7f0a02a8;

  @UiThread
  public FurtherInfoFragment_ViewBinding(final FurtherInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field and method, if the id is missing from
    // source, so every row must exist in the layout.
    view = Utils.findRequiredView(source, R.id.setting_about_layout, "field 'mAboutLayout' and method 'onAboutClick'");
    target.mAboutLayout = Utils.castView(view, R.id.setting_about_layout, "field 'mAboutLayout'", RelativeLayout.class);
    view7f0a02a6 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not load
    // the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_terms_layout, "field 'mTermsLayout' and method 'onTermsClick'");
    target.mTermsLayout = Utils.castView(view, R.id.setting_terms_layout, "field 'mTermsLayout'", RelativeLayout.class);
    view7f0a02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy_layout, "field 'mPrivacyLayout' and method 'onPrivacyClick'");
    target.mPrivacyLayout = Utils.castView(view, R.id.setting_privacy_layout, "field 'mPrivacyLayout'", RelativeLayout.class);
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contact_layout, "field 'mContactLayout' and method 'onContactClick'");
    target.mContactLayout = Utils.castView(view, R.id.setting_contact_layout, "field 'mContactLayout'", RelativeLayout.class);
    view7f0a02a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback_layout, "field 'mFeedbackLayout' and method 'onFeedbackClick'");
    target.mFeedbackLayout = Utils.castView(view, R.id.setting_feedback_layout, "field 'mFeedbackLayout'", RelativeLayout.class);
    view7f0a02a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFeedbackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FurtherInfoFragment target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding counts as cleared even if a later step throws.
    this.target = null;

    target.mAboutLayout = null;
    target.mTermsLayout = null;
    target.mPrivacyLayout = null;
    target.mContactLayout = null;
    target.mFeedbackLayout = null;

    // Removing the listeners stops the views from holding callbacks into the fragment.
    view7f0a02a6.setOnClickListener(null);
    view7f0a02a6 = null;
    view7f0a02ad.setOnClickListener(null);
    view7f0a02ad = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
    view7f0a02a8.setOnClickListener(null);
    view7f0a02a8 = null;
  }
}
