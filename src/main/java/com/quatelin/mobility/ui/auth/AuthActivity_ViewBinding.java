/*
 * Sets and clears the six AuthActivity view fields marked @BindView, finding each by id under the
 * window's decor view unless a source view is passed in.
 */
package com.quatelin.mobility.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.widget.tab.SlidingTabLayout;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // The one-argument form searches the whole window, so it only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTxtView = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTitleTxtView'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.Logo, "field 'mLogo'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.Tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.LoginSignupPager, "field 'mViewPager'", ViewPager.class);
    target.mTvPoweredBy = Utils.findRequiredViewAsType(source, R.id.text_powered_by_routematch, "field 'mTvPoweredBy'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTxtView = null;
    target.mLogo = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mTvPoweredBy = null;
  }
}
