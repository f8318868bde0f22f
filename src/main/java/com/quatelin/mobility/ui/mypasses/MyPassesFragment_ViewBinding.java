/*
 * Binds views from a fragment's layout root onto the fields of a MyPassesFragment and wires click
 * listeners that call the fragment's handler methods. The constructor does all lookups at once,
 * and it fails fast when a required view is absent. The recycler and the purchase button are
 * optional and may be missing. Each clicked view is kept in a field so that unbind() can detach
 * its listener and null every bound fragment field. unbind() may run only once per instance.
 */
package com.quatelin.mobility.ui.mypasses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

public class MyPassesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null means the bindings were already cleared, which
   * unbind() checks for.
   */
  private MyPassesFragment target;

  /**
   * Each view field like this one keeps a clicked view so unbind() can remove the listener that
   * was set on it.
   */
  private View view7f0a005f;

  private View view7f0a0061;

  private View view7f0a0060;

  private View view7f0a032e;

  private View view7f0a0055;

  /**
   * source is the layout root; every required id must resolve under it, or construction throws
   * before binding finishes.
   */
  public MyPassesFragment_ViewBinding(final MyPassesFragment target, View source) {
    this.target = target;

    View view;
    target.mGroupWallet = Utils.findRequiredViewAsType(source, R.id.group_wallet, "field 'mGroupWallet'", Group.class);
    target.mGroupNoPasses = Utils.findRequiredViewAsType(source, R.id.group_no_passes, "field 'mGroupNoPasses'", Group.class);
    // Optional lookup: the field is left null when the layout has no such recycler, instead of
    // throwing.
    target.mRecyPasses = Utils.findOptionalViewAsType(source, R.id.recycler_wallet_passes, "field 'mRecyPasses'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.button_wallet_create_group, "field 'mBtnCreateGroupPass' and method 'buttonWalletCreateGroup'");
    target.mBtnCreateGroupPass = Utils.castView(view, R.id.button_wallet_create_group, "field 'mBtnCreateGroupPass'", Button.class);
    view7f0a005f = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two group
    // creations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonWalletCreateGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_wallet_transfer, "field 'mBtnTransferPass' and method 'buttonWalletTransferPass'");
    target.mBtnTransferPass = Utils.castView(view, R.id.button_wallet_transfer, "field 'mBtnTransferPass'", Button.class);
    view7f0a0061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonWalletTransferPass();
      }
    });
    target.mLinearLayoutSummary = Utils.findRequiredViewAsType(source, R.id.linear_wallet_summary, "field 'mLinearLayoutSummary'", LinearLayout.class);
    target.mTextSummary = Utils.findRequiredViewAsType(source, R.id.text_wallet_summary_passes, "field 'mTextSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_wallet_summary, "field 'mBtnSummary' and method 'buttonWalletSummary'");
    target.mBtnSummary = Utils.castView(view, R.id.button_wallet_summary, "field 'mBtnSummary'", Button.class);
    view7f0a0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonWalletSummary();
      }
    });
    target.mSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.text_secondary_title, "field 'mSecondaryTitle'", TextView.class);
    // The description names only the field, but a listener calling buttonGuestLogin() is still
    // attached below.
    view = Utils.findRequiredView(source, R.id.text_login_link, "field 'mLoginLink'");
    target.mLoginLink = Utils.castView(view, R.id.text_login_link, "field 'mLoginLink'", TextView.class);
    view7f0a032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonGuestLogin();
      }
    });
    target.mNoPassesMsg = Utils.findRequiredViewAsType(source, R.id.text_no_passes, "field 'mNoPassesMsg'", TextView.class);
    // Plain findViewById with no field or cast; when the layout lacks the button, no listener is
    // set and view7f0a0055 stays null.
    view = source.findViewById(R.id.button_purchase_passes);
    if (view != null) {
      view7f0a0055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.buttonPurchasePasses();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MyPassesFragment target = this.target;
    // A second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the cleared state.
    this.target = null;

    target.mGroupWallet = null;
    target.mGroupNoPasses = null;
    target.mRecyPasses = null;
    target.mBtnCreateGroupPass = null;
    target.mBtnTransferPass = null;
    target.mLinearLayoutSummary = null;
    target.mTextSummary = null;
    target.mBtnSummary = null;
    target.mSecondaryTitle = null;
    target.mLoginLink = null;
    target.mNoPassesMsg = null;

    // Removing listeners stops the views from holding anonymous listeners that reference the
    // fragment.
    view7f0a005f.setOnClickListener(null);
    view7f0a005f = null;
    view7f0a0061.setOnClickListener(null);
    view7f0a0061 = null;
    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    // The null check mirrors the optional binding of the purchase button.
    if (view7f0a0055 != null) {
      view7f0a0055.setOnClickListener(null);
      view7f0a0055 = null;
    }
  }
}
