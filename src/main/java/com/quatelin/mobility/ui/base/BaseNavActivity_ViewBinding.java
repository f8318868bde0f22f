/*
 * Wires BaseNavActivity's drawer, toolbar and menu views from a root view and hooks the drawer
 * menu entries to the activity's load methods. The constructor finds every view by id and writes
 * it to the activity's field. For the clickable entries it also keeps the view in a field of its
 * own, so unbind can detach the listener later. The binding holds the activity until unbind, which
 * clears the activity's view fields, removes the listeners and drops its references; a second
 * unbind throws.
 */
package com.quatelin.mobility.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quatelin.mobility.R;

/**
 * Binds the drawer, toolbar and menu views of BaseNavActivity and routes clicks on the drawer menu
 * items to the screens they load. Subclasses without bindings of their own (MainActivity) are
 * bound through this class. unbind reverses both.
 */
public class BaseNavActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BaseNavActivity target;

  /**
   * Views with click listeners are kept here as well as on the activity, because two of them (my
   * passes and the about entry) have no activity field and unbind needs all of them to remove
   * their listeners.
   */
  private View viewTextMenuMyWallet;

  private View viewTextMenuBuyPasses;

  private View viewTextMenuStopsNearby;

  private View viewTextMenuPlanner;

  private View viewTextMenuSettings;

  private View viewTextMenuMyTrips;

  private View viewTextMenuFavorites;

  private View viewTextMenuMyPasses;

  private View viewTextNavAboutRoutematch;

  /**
   * Must run on the main thread, as it reads the window's views and sets listeners on them.
   */
  @UiThread
  public BaseNavActivity_ViewBinding(BaseNavActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failed lookup throws out of the constructor. The activity fields and listeners set before it
   * stay in place, and no binding is returned that could unbind them.
   */
  @UiThread
  public BaseNavActivity_ViewBinding(final BaseNavActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the activity's field,
    // stored for unbind, then given its listener.
    View view;
    // Each lookup throws if the id is missing or has a different type. The quoted name labels the
    // field in that error.
    target.mTvPoweredBy = Utils.findRequiredViewAsType(source, R.id.tv_nav_powered_by_routematch, "field 'mTvPoweredBy'", TextView.class);
    target.mNavDrawerWalletBalance = Utils.findRequiredViewAsType(source, R.id.text_nav_drawer_wallet_balance, "field 'mNavDrawerWalletBalance'", TextView.class);
    target.mNavDrawerMessage = Utils.findRequiredViewAsType(source, R.id.text_nav_drawer_message, "field 'mNavDrawerMessage'", TextView.class);
    target.mNavDrawerName = Utils.findRequiredViewAsType(source, R.id.text_nav_drawer_name, "field 'mNavDrawerName'", TextView.class);
    // The error label names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.text_menu_my_wallet, "field 'mMenuMyWallet' and method 'loadMyWallet'");
    target.mMenuMyWallet = Utils.castView(view, R.id.text_menu_my_wallet, "field 'mMenuMyWallet'", TextView.class);
    viewTextMenuMyWallet = view;
    // The debouncing listener shares one enabled flag across all its instances and re-enables it
    // through a runnable posted to the view. A second tap on any menu entry before that runnable
    // runs is dropped, so only one screen load starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.loadMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_menu_buy_passes, "field 'mMenuBuyPasses' and method 'loadTicketPurchase'");
    target.mMenuBuyPasses = Utils.castView(view, R.id.text_menu_buy_passes, "field 'mMenuBuyPasses'", TextView.class);
    viewTextMenuBuyPasses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadTicketPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_menu_stops_nearby, "field 'mNavDrawerNearByStops' and method 'loadNearByStops'");
    target.mNavDrawerNearByStops = Utils.castView(view, R.id.text_menu_stops_nearby, "field 'mNavDrawerNearByStops'", TextView.class);
    viewTextMenuStopsNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadNearByStops();
      }
    });
    // The drawer views bound from here up to the planner entry become fields only; nothing in this
    // class reacts to their clicks.
    target.mNavDrawerMyPassesCount = Utils.findRequiredViewAsType(source, R.id.text_menu_my_passes_count, "field 'mNavDrawerMyPassesCount'", TextView.class);
    target.mEnterpriseLink = Utils.findRequiredViewAsType(source, R.id.image_menu_enterprise_link, "field 'mEnterpriseLink'", ImageView.class);
    target.mDisneyLandLink = Utils.findRequiredViewAsType(source, R.id.image_menu_disneyland_link, "field 'mDisneyLandLink'", ImageView.class);
    target.mCtrCityLink = Utils.findRequiredViewAsType(source, R.id.image_menu_ctrcity_link, "field 'mCtrCityLink'", ImageView.class);
    // Group is a ConstraintLayout helper whose visibility is applied to all the views it
    // references, so the activity can show or hide them together.
    target.mGroupPasses = Utils.findRequiredViewAsType(source, R.id.group_passes, "field 'mGroupPasses'", Group.class);
    target.mDeepLinkImages = Utils.findRequiredViewAsType(source, R.id.group_deep_link_images, "field 'mDeepLinkImages'", Group.class);
    view = Utils.findRequiredView(source, R.id.text_menu_planner, "field 'mNavDrawerTripPlanner' and method 'loadTripPlanner'");
    target.mNavDrawerTripPlanner = Utils.castView(view, R.id.text_menu_planner, "field 'mNavDrawerTripPlanner'", TextView.class);
    viewTextMenuPlanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadTripPlanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_menu_settings, "field 'mNavDrawerSettings' and method 'loadSettings'");
    target.mNavDrawerSettings = Utils.castView(view, R.id.text_menu_settings, "field 'mNavDrawerSettings'", TextView.class);
    viewTextMenuSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_menu_my_trips, "field 'mNavDrawerMyTrips' and method 'loadMyTrips'");
    target.mNavDrawerMyTrips = Utils.castView(view, R.id.text_menu_my_trips, "field 'mNavDrawerMyTrips'", TextView.class);
    viewTextMenuMyTrips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadMyTrips();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_menu_favorites, "field 'mNavDrawerFavorites' and method 'loadFavorites'");
    target.mNavDrawerFavorites = Utils.castView(view, R.id.text_menu_favorites, "field 'mNavDrawerFavorites'", TextView.class);
    viewTextMenuFavorites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadFavorites();
      }
    });
    // None of the drawer, toolbar and container views bound from here gets a listener in this
    // class.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mIvToolbarHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mIvToolbarHome'", ImageView.class);
    target.mIvToolbarSecondary = Utils.findRequiredViewAsType(source, R.id.image_toolbar_secondary_button, "field 'mIvToolbarSecondary'", ImageView.class);
    target.mTextToolbarSecondary = Utils.findRequiredViewAsType(source, R.id.text_toolbar_button, "field 'mTextToolbarSecondary'", TextView.class);
    target.mIvToolbarPrimary = Utils.findRequiredViewAsType(source, R.id.image_toolbar_primary_button, "field 'mIvToolbarPrimary'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", Toolbar.class);
    // The lookup checks the type, so the container in the layout must be a FrameLayout or a
    // subclass of it, or the constructor throws.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFrameLayout'", FrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapseToolbarLayoutTitle = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapseToolbarLayoutTitle'", CollapsingToolbarLayout.class);
    target.mToolbarButtonLayout = Utils.findRequiredViewAsType(source, R.id.relative_toolbar_buttons, "field 'mToolbarButtonLayout'", RelativeLayout.class);
    // This entry and the next have a listener but no activity field, so their error labels name
    // only the method.
    view = Utils.findRequiredView(source, R.id.text_menu_my_passes, "method 'loadMyPasses'");
    viewTextMenuMyPasses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadMyPasses();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_nav_about_routematch, "method 'loadAboutRoutematch'");
    viewTextNavAboutRoutematch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadAboutRoutematch();
      }
    });
  }

  /**
   * Releases everything the constructor set, in three steps: detach the activity, null its view
   * fields, then remove each stored listener.
   */
  @Override
  public void unbind() {
    // Read into a local first, since the field is cleared before the activity's fields are nulled.
    BaseNavActivity target = this.target;
    // Unbinding twice throws. The first call clears the target so a second can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on; any code that reads them afterwards sees null.
    target.mTvPoweredBy = null;
    target.mNavDrawerWalletBalance = null;
    target.mNavDrawerMessage = null;
    target.mNavDrawerName = null;
    target.mMenuMyWallet = null;
    target.mMenuBuyPasses = null;
    target.mNavDrawerNearByStops = null;
    target.mNavDrawerMyPassesCount = null;
    target.mEnterpriseLink = null;
    target.mDisneyLandLink = null;
    target.mCtrCityLink = null;
    target.mGroupPasses = null;
    target.mDeepLinkImages = null;
    target.mNavDrawerTripPlanner = null;
    target.mNavDrawerSettings = null;
    target.mNavDrawerMyTrips = null;
    target.mNavDrawerFavorites = null;
    target.drawerLayout = null;
    target.mIvToolbarHome = null;
    target.mIvToolbarSecondary = null;
    target.mTextToolbarSecondary = null;
    target.mIvToolbarPrimary = null;
    target.mToolbar = null;
    target.mFrameLayout = null;
    target.mAppBarLayout = null;
    target.mCollapseToolbarLayoutTitle = null;
    target.mToolbarButtonLayout = null;

    // Listeners are removed so the views no longer hold the target after unbind.
    viewTextMenuMyWallet.setOnClickListener(null);
    // Each stored view is dropped right after its listener is removed, so this binding ends up
    // holding no views.
    viewTextMenuMyWallet = null;
    viewTextMenuBuyPasses.setOnClickListener(null);
    viewTextMenuBuyPasses = null;
    viewTextMenuStopsNearby.setOnClickListener(null);
    viewTextMenuStopsNearby = null;
    viewTextMenuPlanner.setOnClickListener(null);
    viewTextMenuPlanner = null;
    viewTextMenuSettings.setOnClickListener(null);
    viewTextMenuSettings = null;
    viewTextMenuMyTrips.setOnClickListener(null);
    viewTextMenuMyTrips = null;
    viewTextMenuFavorites.setOnClickListener(null);
    viewTextMenuFavorites = null;
    viewTextMenuMyPasses.setOnClickListener(null);
    viewTextMenuMyPasses = null;
    viewTextNavAboutRoutematch.setOnClickListener(null);
    viewTextNavAboutRoutematch = null;
  }
}
