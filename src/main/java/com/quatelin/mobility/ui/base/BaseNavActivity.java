/*
 * Hosts a navigation-drawer screen whose content area shows one fragment at a time, chosen by a
 * string key. onCreate binds the views, registers a factory for each key and sets up the drawer
 * and the collapsing title. loadFragment turns a key into a new fragment, commits it into the
 * container and records the key and fragment. onBackPressed later restores that key and fragment
 * from the container's tag. The toolbar, app bar, drawer message and status bar are changed only
 * through the public setters, which fragments call on the shared activity. Touch and
 * user-interaction events are forwarded to the current fragment before the activity handles them.
 */
package com.quatelin.mobility.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Balance;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.ui.addfunds.AddFundsFragment;
import com.quatelin.mobility.ui.common.ResourceFragment;
import com.quatelin.mobility.ui.favourites.FavouritesFragment;
import com.quatelin.mobility.ui.mypasses.MyPassesFragment;
import com.quatelin.mobility.ui.nearbystops.detail.StopDetailFragment;
import com.quatelin.mobility.ui.nearbystops.display.NearbyStopFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaDateTimePickerFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaLocationInputFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaReviewTripFragment;
import com.quatelin.mobility.ui.paratripbooking.ParaSelectAddressesFragment;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddMobilityAidsFragment;
import com.quatelin.mobility.ui.paratripbooking.addpassengers.ParaAddPassengersFragment;
import com.quatelin.mobility.ui.paymentcards.CardDetailsFragment;
import com.quatelin.mobility.ui.paymentcards.CardsListFragment;
import com.quatelin.mobility.ui.paymentcards.PaymentCardsFragment;
import com.quatelin.mobility.ui.purchase.PaymentCardFragment;
import com.quatelin.mobility.ui.purchase.PaymentCardsListFragment;
import com.quatelin.mobility.ui.purchase.PaymentConfirmedFragment;
import com.quatelin.mobility.ui.purchase.PaymentFragment;
import com.quatelin.mobility.ui.purchase.PaymentMethodFragment;
import com.quatelin.mobility.ui.settings.SettingsMenuFragment;
import com.quatelin.mobility.ui.settings.info.FurtherInfoFragment;
import com.quatelin.mobility.ui.settings.profile.display.AccountProfileFragment;
import com.quatelin.mobility.ui.settings.profile.edit.AccountProfileEditFragment;
import com.quatelin.mobility.ui.settings.profile.password.ChangePasswordFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassCountFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassSelectFragment;
import com.quatelin.mobility.ui.ticketing.passes.PassSummaryFragment;
import com.quatelin.mobility.ui.tripbooking.ReviewTripFragment;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddMobilityAidsFragment;
import com.quatelin.mobility.ui.tripbooking.addpassengers.AddPassengersFragment;
import com.quatelin.mobility.ui.tripplanner.DateTimePickerFragment;
import com.quatelin.mobility.ui.tripplanner.JourneyOptionsFragment;
import com.quatelin.mobility.ui.tripplanner.LocationInputFragment;
import com.quatelin.mobility.ui.tripplanner.SelectAddressFragment;
import com.quatelin.mobility.ui.tripplanner.SelectLocationFragment;
import com.quatelin.mobility.ui.tripplanner.TripDetailsFragment;
import com.quatelin.mobility.ui.tripplanner.pin_drop.SelectAddressPinDropFragment;
import com.quatelin.mobility.ui.trips.MyTripsFragment;
import com.quatelin.mobility.ui.wallet.WalletFragment;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.accessibility.TextSpeaker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public abstract class BaseNavActivity extends BaseActivity implements MvpNavView {
    @BindView(R.id.tv_nav_powered_by_routematch)
    protected TextView mTvPoweredBy;
    @BindView(R.id.text_nav_drawer_wallet_balance)
    protected TextView mNavDrawerWalletBalance;
    @BindView(R.id.text_nav_drawer_message)
    protected TextView mNavDrawerMessage;
    @BindView(R.id.text_nav_drawer_name)
    protected TextView mNavDrawerName;
    @BindView(R.id.text_menu_my_wallet)
    protected TextView mMenuMyWallet;
    @BindView(R.id.text_menu_buy_passes)
    protected TextView mMenuBuyPasses;
    @BindView(R.id.text_menu_stops_nearby)
    protected TextView mNavDrawerNearByStops;
    @BindView(R.id.text_menu_my_passes_count)
    protected TextView mNavDrawerMyPassesCount;
    @BindView(R.id.image_menu_enterprise_link)
    protected ImageView mEnterpriseLink;
    @BindView(R.id.image_menu_disneyland_link)
    protected ImageView mDisneyLandLink;
    @BindView(R.id.image_menu_ctrcity_link)
    protected ImageView mCtrCityLink;
    @BindView(R.id.group_passes)
    protected Group mGroupPasses;
    @BindView(R.id.group_deep_link_images)
    protected Group mDeepLinkImages;
    @BindView(R.id.text_menu_planner)
    protected TextView mNavDrawerTripPlanner;
    @BindView(R.id.text_menu_settings)
    protected TextView mNavDrawerSettings;
    @BindView(R.id.text_menu_my_trips)
    protected TextView mNavDrawerMyTrips;
    @BindView(R.id.text_menu_favorites)
    protected TextView mNavDrawerFavorites;
    /**
     * Opened and closed only from the left edge, by showNavDrawer and closeNavDrawer.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * The setHomeButton* methods rewrite this view's icon, click listener and content description.
     * None of them except setHomeButtonGone changes its visibility.
     */
    @BindView(R.id.home)
    public ImageView mIvToolbarHome;
    @BindView(R.id.image_toolbar_secondary_button)
    public ImageView mIvToolbarSecondary;
    /**
     * This text button shares the toolbar slot with the two image buttons. setSecondaryButtonText
     * hides both icons, and each icon setter hides this text.
     */
    @BindView(R.id.text_toolbar_button)
    public TextView mTextToolbarSecondary;
    @BindView(R.id.image_toolbar_primary_button)
    public ImageView mIvToolbarPrimary;
    @BindView(R.id.layout_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout mCollapseToolbarLayoutTitle;
    @BindView(R.id.relative_toolbar_buttons)
    public RelativeLayout mToolbarButtonLayout;
    /**
     * Holds the last transaction begun by loadFragment and is replaced on every successful load.
     */
    public FragmentTransaction transaction;
    /**
     * Read by onResume, homeOrClose and the drawer-message paths, so it must be injected before
     * any of these run.
     */
    @Inject
    public DataManager mDataManager;
    @Inject
    public RmDialogController mRmDialogController;
    /**
     * Starts empty so that the first loadFragment call passes the same-key guard. It is updated by
     * loadFragment after commit and by the back-stack listener in onBackPressed.
     */
    String mCurrentFragmentKey = "";
    /**
     * Maps each screen key to a factory that builds a new fragment on every call. A key with no
     * entry makes requireNonNull throw inside loadFragment's try, so the failure is only logged.
     */
    private Map<String, Callable<BaseFragment>> mFragmentCommands = new HashMap<>();
    /**
     * Replaced in onBackPressed by the arguments of the fragment being left, and merged into the
     * saved-state bundle in onSaveInstanceState.
     */
    private Bundle mBundle = new Bundle();
    /**
     * The fragment made by the latest loadFragment, or the one found after a back pop.
     * dispatchTouchEvent, onUserInteraction, onKeyDown and reloadFragment all act on it.
     */
    private BaseFragment mFragment;
    /**
     * Re-read from the app features on every onResume.
     */
    private boolean mPassesEnabled;
    /**
     * Passed to setExpandedTitleMargin in the order left, top, right, bottom, giving (130, 0, 0,
     * 50).
     */
    private final int titleMarginTop = 0;
    private final int titleMarginBottom = 50;
    private final int titleMarginRight = 0;
    private final int titleMarginLeft = 130;
    /**
     * Named values for the addToBackStack argument of loadFragment.
     */
    public static final boolean ADD_FRAGMENT_TO_BACKSTACK = true;
    public static final boolean NOT_ADD_FRAGMENT_TO_BACKSTACK = false;
    /**
     * Each key below that has an entry in mFragmentCommands is also used as the fragment tag in
     * replace. onBackPressed depends on that tag to recover the key.
     */
    public static final String RESOURCE = "RESOURCE";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_EDIT = "PROFILE_EDIT";
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    /**
     * Not a screen key; it is exposed through getKeyParcelMainFragment.
     */
    public static final String KEY_PARCEL_MAIN_FRAGMENT = "main_fragment_show";
    public static final String WALLET = "WALLET";
    /**
     * BILLING_DETAILS has no factory registered in onCreate, so passing it to loadFragment ends in
     * the logged-exception path.
     */
    public static final String BILLING_DETAILS = "BILLING_DETAILS";
    public static final String ADD_FUNDS = "ADD_FUNDS";
    public static final String SAVE_CARD = "SAVE_CARD";
    public static final String PAYMENT_CONFIRMED = "PAYMENT_CONFIRMED";
    public static final String PASS_SUMMARY = "PASS_SUMMARY";
    public static final String PAYMENT_CONTAINER = "PAYMENT_CONTAINER";
    public static final String PAYMENT_METHODS = "PAYMENT_METHODS";
    public static final String PAYMENT_CARD = "PAYMENT_CARD";
    public static final String PAYMENT_CARD_LIST = "PAYMENT_CARD_LIST";
    public static final String PASS_SELECT = "PASS_SELECT";
    public static final String PASS_COUNT = "PASS_COUNT";
    public static final String MY_PASSES = "MY_PASSES";
    public static final String CARDS_LIST = "CARDS_LIST";
    public static final String DATE_TIME_PICKER = "DATE_TIME_PICKER";
    public static final String LOCATION_INPUT = "LOCATION_INPUT";
    public static final String TRIPS = "TRIPS";
    public static final String NEAR_BY_STOPS = "NEARBY_STOPS";
    public static final String STOP_DETAIL = "STOP_DETAIL";
    public static final String JOURNEY_OPTIONS = "JOURNEY_OPTIONS";
    public static final String REVIEW_TRIP = "REVIEW_TRIP";
    public static final String TRIP_DETAILS = "TRIP_DETAILS";
    public static final String CARD_DETAILS = "CARD_DETAILS";
    public static final String ADD_PASSENGER = "ADD_PASSENGER";
    public static final String ADD_MOBILITY_AID = "ADD_MOBILITY_AID";
    public static final String FAVORITES = "FAVORITES";
    public static final String SELECT_ADDRESS_PIN_DROP = "SELECT_ADDRESS_PIN_DROP";
    public static final String SETTING_MENU = "SETTING_MENU";
    public static final String SETTING_FURTHER_INFO = "SETTING_FURTHER_INFO";
    /**
     * Lowercase and not registered as a screen. The same holds for KEY_RM_DEEPLINK and
     * KEY_FRAGMENT_ARGS below.
     */
    public static final String PRODUCT_TYPE_BALANCE = "balance";
    public static final String SELECT_ADDRESS = "SELECT_ADDRESS";
    public static final String SELECT_LOCATION = "SELECT_LOCATION";
    public static final String PARA_LOCATION_INPUT = "PARA_LOCATION_INPUT";
    public static final String PARA_DATE_TIME_PICKER = "PARA_DATE_TIME_PICKER";
    public static final String PARA_SELECT_ADDRESSES = "PARA_SELECT_ADDRESSES";
    public static final String PARA_REVIEW_TRIP = "PARA_REVIEW_TRIP";
    public static final String PARA_ADD_PASSENGER = "PARA_ADD_PASSENGER";
    public static final String PARA_ADD_MOBILITY_AID = "PARA_ADD_MOBILITY_AID";
    public static final String KEY_RM_DEEPLINK = "DEEPLINK";
    public static final String KEY_FRAGMENT_ARGS = "KEY_FRAGMENT_ARGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before
        // setSupportActionBar reads mToolbar.
        setContentView(R.layout.activity_nav_drawer);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setStatusBarIconsDark();
        // Method references give a new instance on every lookup, so a screen is rebuilt each time
        // it is loaded rather than reused.
        mFragmentCommands.put(RESOURCE, ResourceFragment::new);
        mFragmentCommands.put(PROFILE, AccountProfileFragment::new);
        mFragmentCommands.put(PROFILE_EDIT, AccountProfileEditFragment::new);
        mFragmentCommands.put(CHANGE_PASSWORD, ChangePasswordFragment::new);
        mFragmentCommands.put(WALLET, WalletFragment::new);
        mFragmentCommands.put(ADD_FUNDS, AddFundsFragment::new);
        mFragmentCommands.put(SAVE_CARD, PaymentCardsFragment::new);
        mFragmentCommands.put(PAYMENT_CONFIRMED, PaymentConfirmedFragment::new);
        mFragmentCommands.put(PAYMENT_CONTAINER, PaymentFragment::new);
        mFragmentCommands.put(PAYMENT_METHODS, PaymentMethodFragment::new);
        mFragmentCommands.put(PAYMENT_CARD, PaymentCardFragment::new);
        mFragmentCommands.put(MY_PASSES, MyPassesFragment::new);
        mFragmentCommands.put(PAYMENT_CARD_LIST, PaymentCardsListFragment::new);
        mFragmentCommands.put(PASS_SUMMARY, PassSummaryFragment::new);
        mFragmentCommands.put(PASS_SELECT, PassSelectFragment::new);
        mFragmentCommands.put(PASS_COUNT, PassCountFragment::new);
        mFragmentCommands.put(CARDS_LIST, CardsListFragment::new);
        mFragmentCommands.put(DATE_TIME_PICKER, DateTimePickerFragment::new);
        mFragmentCommands.put(TRIPS, MyTripsFragment::new);
        mFragmentCommands.put(NEAR_BY_STOPS, NearbyStopFragment::new);
        mFragmentCommands.put(LOCATION_INPUT, LocationInputFragment::new);
        mFragmentCommands.put(STOP_DETAIL, StopDetailFragment::new);
        mFragmentCommands.put(JOURNEY_OPTIONS, JourneyOptionsFragment::new);
        mFragmentCommands.put(REVIEW_TRIP, ReviewTripFragment::new);
        mFragmentCommands.put(TRIP_DETAILS, TripDetailsFragment::new);
        mFragmentCommands.put(CARD_DETAILS, CardDetailsFragment::new);
        mFragmentCommands.put(ADD_PASSENGER, AddPassengersFragment::new);
        mFragmentCommands.put(ADD_MOBILITY_AID, AddMobilityAidsFragment::new);
        mFragmentCommands.put(FAVORITES, FavouritesFragment::new);
        mFragmentCommands.put(SELECT_ADDRESS_PIN_DROP, SelectAddressPinDropFragment::new);
        mFragmentCommands.put(SETTING_MENU, SettingsMenuFragment::new);
        mFragmentCommands.put(SETTING_FURTHER_INFO, FurtherInfoFragment::new);
        mFragmentCommands.put(SELECT_ADDRESS, SelectAddressFragment::new);
        mFragmentCommands.put(SELECT_LOCATION, SelectLocationFragment::new);
        mFragmentCommands.put(PARA_LOCATION_INPUT, ParaLocationInputFragment::new);
        mFragmentCommands.put(PARA_DATE_TIME_PICKER, ParaDateTimePickerFragment::new);
        mFragmentCommands.put(PARA_SELECT_ADDRESSES, ParaSelectAddressesFragment::new);
        mFragmentCommands.put(PARA_REVIEW_TRIP, ParaReviewTripFragment::new);
        mFragmentCommands.put(PARA_ADD_PASSENGER, ParaAddPassengersFragment::new);
        mFragmentCommands.put(PARA_ADD_MOBILITY_AID, ParaAddMobilityAidsFragment::new);

        // Runs after binding because it reads and attaches a listener to bound drawer views.
        initNavDrawer();
        mCollapseToolbarLayoutTitle.setExpandedTitleMargin(titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom);
        // The same dark color is used for the expanded and the collapsed title, so the title color
        // does not change as the bar collapses.
        mCollapseToolbarLayoutTitle.setExpandedTitleColor(getResources().getColor(R.color.color_dark));
        mCollapseToolbarLayoutTitle.setCollapsedTitleTextColor(getResources().getColor(R.color.color_dark));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copies mBundle into outState, then makes outState the activity's bundle. Later getBundle
        // callers then read the same object that was saved.
        super.onSaveInstanceState(outState);
        if (outState != null && getBundle() != null) {
            outState.putAll(getBundle());
            setBundle(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the enabled case changes the planner label. When the flag is off, the label keeps
        // whatever text it already had.
        mPassesEnabled = mDataManager.getAppFeatures().getPayWalletEnabled();
        if (mPassesEnabled) {
            mNavDrawerTripPlanner.setText(getString(R.string.action_plan_journey));
        }
    }

    @Override
    protected void onPause() {
        // The keyboard is closed before super.onPause, while the window still has focus.
        closeSoftKeyboard();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means this activity adds no options-menu items of its own before the
        // superclass runs.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Pops every back-stack entry at once, then removes every fragment still listed, each in its
     * own commit. For example, with 3 entries there are three immediate pops before the removals.
     */
    public void clearStack() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; ++i) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        // Each removal is committed asynchronously, so the fragment list read in the loop is not
        // shortened while it runs.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (int j = 0; j < getSupportFragmentManager().getFragments().size(); j++) {
                final Fragment fragment = getSupportFragmentManager().getFragments().get(j);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    /**
     * Collapses the app bar with animation; the second argument turns animation on.
     */
    public void collapseToolbar() {
        mAppBarLayout.setExpanded(false, true);
    }

    /**
     * Fixes the app bar in its collapsed form: it collapses, then a drag callback that returns
     * false blocks dragging, and the height drops to the collapse dimension. The cast assumes the
     * app bar's parent is a CoordinatorLayout.
     */
    public void lockAppBar() {
        collapseToolbar();
        mAppBarLayout.setActivated(false);
        if (mAppBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior;
            if (layoutParams.getBehavior() != null) {
                behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            } else {
                behavior = new AppBarLayout.Behavior();
            }
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            layoutParams.setBehavior(behavior);
            // setLayoutParams is called again after the height changes so the new size takes
            // effect.
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_collapse_toolbar_size);
            mAppBarLayout.setLayoutParams(layoutParams);
            // Both title states get the collapsed style, so the title looks the same whatever the
            // bar's state.
            mCollapseToolbarLayoutTitle.setCollapsedTitleTextAppearance(R.style.CustomCollapsedAppBarText);
            mCollapseToolbarLayoutTitle.setExpandedTitleTextAppearance(R.style.CustomCollapsedAppBarText);
        }
    }

    /**
     * Reverses lockAppBar: it still collapses first, but dragging is allowed again and the height
     * returns to the expanded dimension.
     */
    public void unlockAppBar() {
        collapseToolbar();
        mAppBarLayout.setActivated(true);
        if (mAppBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior;
            if (layoutParams.getBehavior() != null) {
                behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            } else {
                behavior = new AppBarLayout.Behavior();
            }
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
            layoutParams.setBehavior(behavior);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_collapse_toolbar_expand_size);
            mAppBarLayout.setLayoutParams(layoutParams);
        }
        // Runs even when the layout params are null, unlike the height and behavior changes above.
        mCollapseToolbarLayoutTitle.setExpandedTitleTextAppearance(R.style.CustomExpandedAppBarTitle);
    }

    protected void closeNavDrawer() {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void disableSecondaryButton() {
        mIvToolbarSecondary.setEnabled(false);
    }

    /**
     * The current fragment sees each touch first. If it returns true, the activity's normal
     * dispatch is skipped for that event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mFragment != null) {
            if (mFragment.dispatchTouchEvent(event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Unlike clearStack, popBackStack only queues each pop. The count is read once before the
     * loop, so exactly that many pops are queued.
     */
    public void emptyBackStack() {
        final FragmentManager fm = getSupportFragmentManager();
        final int fmBackStackEntryCount = fm.getBackStackEntryCount();
        for (int i = 0; i < fmBackStackEntryCount; i++) {
            fm.popBackStack();
        }
    }

    public void enableSecondaryButton() {
        mIvToolbarSecondary.setEnabled(true);
    }

    public TextView getPoweredBy() {
        return mTvPoweredBy;
    }

    /**
     * Removing the scrolling behavior stops the container from being offset under the app bar.
     * showAppBarLayout puts a new behavior back.
     */
    public void hideAppBarLayout() {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mFrameLayout.getLayoutParams();
        params.setBehavior(null);
        mToolbar.setVisibility(View.GONE);
        mAppBarLayout.setVisibility(View.GONE);
    }

    /**
     * With the text cleared, showMenuMessage has nothing to show until setMenuMessage supplies
     * text again.
     */
    public void hideMenuMessage() {
        mNavDrawerMessage.setText("");
        mNavDrawerMessage.setVisibility(View.INVISIBLE);
    }

    /**
     * With the mod-booking feature on, the whole activity closes. Otherwise this acts like a back
     * press and goes through onBackPressed.
     */
    public void homeOrClose() {
        if (mDataManager.getAppFeatures().getModBookingEnabled()) {
            finish();
        } else {
            onBackPressed();
        }
    }

    private void initNavDrawer() {
        // Built from the name text present at this moment; setMenuName later overwrites both the
        // text and this description.
        mNavDrawerName.setContentDescription(mNavDrawerName.getText().toString() + " " + getString(R.string.desc_heading));
        mNavDrawerMessage.setOnClickListener(v -> {
            // Clicks count only while the message is visible. The mod-booking flag then routes to
            // My Trips or to My Passes.
            if (mNavDrawerMessage.getVisibility() == View.VISIBLE) {
                final boolean isModBookingEnabled = mDataManager.getAppFeatures().getModBookingEnabled();
                if (isModBookingEnabled) {
                    loadMyTrips();
                } else {
                    // Both drawer entries get the same my-passes description before the passes
                    // screen loads.
                    mMenuBuyPasses.setContentDescription(getString(R.string.desc_my_passes_button));
                    mMenuMyWallet.setContentDescription(getString(R.string.desc_my_passes_button));
                    loadMyPasses();
                }
                // The powered-by label is only ever hidden here, and only when the feature is off.
                final boolean isPoweredByAppFeatureEnabled = mDataManager.getAppFeatures().getPoweredByLogoEnabled();
                if (!isPoweredByAppFeatureEnabled) {
                    mTvPoweredBy.setVisibility(View.GONE);
                }

            }
        });
    }

    public void showAppBarLayout() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mFrameLayout.getLayoutParams();
        // Installs a fresh scrolling behavior so the content is again laid out below the app bar.
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior(mFrameLayout.getContext(), null));
        mToolbar.setVisibility(View.VISIBLE);
        mAppBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only ever makes the message visible, and only when it has text; it never hides it.
     */
    public void showMenuMessage() {
        if (mNavDrawerMessage != null && mNavDrawerMessage.getText().length() > 0) {
            mNavDrawerMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message is recomputed before the drawer opens, and its visibility is applied last, once
     * the text is current.
     */
    public void showNavDrawer() {
        closeSoftKeyboard();
        updateMenuMessage();
        drawerLayout.openDrawer(Gravity.LEFT);
        showMenuMessage();
    }

    /**
     * Builds the drawer message from either the booked-trip count or the pass counts, depending on
     * the mod-booking flag. The trip branch hides the pass badge; the pass branch fills and shows
     * it.
     */
    public void updateMenuMessage() {
        final boolean isModBookingEnabled = mDataManager.getAppFeatures().getModBookingEnabled();
        if (isModBookingEnabled) {
            // Reads the stored count, with 0 when none is stored. A count of 0 or less gives the
            // no-trips message, and its description is the same text.
            int tripCount = mDataManager.getPreferencesHelper().getSharedPreferenceInt("JOURNEY_COUNT", 0);
            String message;
            String contentDescription;
            if (tripCount <= 0) {
                message = getString(R.string.msg_no_booked_trips);
                contentDescription = message;
            } else {
                // Worked example: with 3 trips the message is the booked-trips string formatted
                // with 3, plus the plural suffix. The description adds a space and the available
                // wording. With 1 trip there is no suffix.
                message = getString(R.string.msg_booked_trips, tripCount);
                if (tripCount > 1) {
                    message = message + getString(R.string.msg_plural_addition);
                }
                contentDescription = message + getString(R.string.const_blank_space) + getString(R.string.desc_available);
            }
            setMenuMessage(message, contentDescription);
            mNavDrawerMyPassesCount.setVisibility(View.INVISIBLE);
            mNavDrawerMyPassesCount.setContentDescription("");
        } else {
            // Both counts are read from the database helper's Realm through this activity, since
            // getBaseNavActivity returns this.
            final long activatedPasses = getBaseNavActivity().getActivePassesCount(mDataManager.getDatabaseHelper().getRealm());
            final long purchasedPasses = getBaseNavActivity().getAvailablePassesCount(mDataManager.getDatabaseHelper().getRealm());
            // Activated passes take priority in the message: with 2 activated and 3 available,
            // only the activated text is shown.
            if (activatedPasses > 0) {
                setMenuMessage(getString(R.string.msg_activated_passes, activatedPasses), getString(R.string.msg_activated_passes, activatedPasses));
            } else {
                setMenuMessage(getString(R.string.msg_available_passes, purchasedPasses), getString(R.string.msg_available_passes, purchasedPasses));
            }
            // The badge shows the sum, so 2 activated and 3 available displays "5". Its
            // description names both counts separately.
            String passes = String.valueOf(activatedPasses + purchasedPasses);
            mNavDrawerMyPassesCount.setText(passes);
            mNavDrawerMyPassesCount.setContentDescription(getString(R.string.msg_activated_passes, activatedPasses) + getString(R.string.desc_and) + getString(R.string.msg_available_passes, purchasedPasses));
            mNavDrawerMyPassesCount.setVisibility(View.VISIBLE);
        }

    }

    public String getCurrentFragmentKey() {
        return mCurrentFragmentKey;
    }

    public BaseFragment getFragment() {
        return mFragment;
    }

    /**
     * The given animations take the place of the default fade animations that loadFragment uses.
     */
    public void loadFragmentAnim(String s, boolean addToBackStack, Bundle bundle, int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation) {
        // Goes through the same private loader, so the same-key guard also blocks the custom
        // animations.
        loadFragment(s, addToBackStack, bundle, enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
    }

    public void loadFragment(String fragment, boolean addToBackStack, Bundle bundle) {
        // Uses the platform fade for all four slots: enter, exit, pop enter and pop exit.
        loadFragment(fragment, addToBackStack, bundle, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Loads a screen by key, and does nothing when the key equals the current one, even if a new
     * bundle is passed. For example, with WALLET showing, loadFragment(WALLET, ...) changes
     * nothing.
     */
    private void loadFragment(String fragment, boolean addToBackStack, Bundle bundle, int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation) {
        if (!getCurrentFragmentKey().equals(fragment)) {
            try {
                mFragment = Objects.requireNonNull(mFragmentCommands.get(fragment)).call();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
                // A null bundle leaves the new fragment's arguments unset; the public overloads
                // pass an empty bundle instead.
                if (bundle != null) {
                    mFragment.setArguments(bundle);
                }
                // The key becomes the fragment's tag, which onBackPressed's listener later reads
                // back as the current key.
                transaction.replace(R.id.fragment_container, mFragment, fragment);
                if (addToBackStack) {
                    // The back-stack entry is named by the fragment's own tag() rather than by the
                    // key.
                    transaction.addToBackStack(mFragment.tag());
                }
                // The key is recorded once commit is accepted, and commit runs asynchronously. So
                // getCurrentFragmentKey reports the new screen while the old one may still be
                // showing.
                transaction.commit();
                setCurrentFragmentKey(fragment);
            } catch (Exception e) {
                RmDebugger.e(e, "BaseActivity::loadFragment::Exception ==> " + e.getMessage());
            }
        }
    }

    public void loadFragment(String s) {
        // Loads without a back-stack entry and with an empty, non-null argument bundle.
        loadFragment(s, false, new Bundle());
    }

    /**
     * The Boolean is unboxed when passed on, so a null argument throws before the try in
     * loadFragment is reached.
     */
    public void loadFragment(String s, Boolean addToBackStack) {
        loadFragment(s, addToBackStack, new Bundle());
    }

    public void loadHomeFragment(Bundle bundle) {
        // The home screen's key comes from a string resource, so that string must match one of the
        // registered keys.
        final String key = getString(R.string.const_home_fragment);
        closeSoftKeyboard();
        loadFragment(key, NOT_ADD_FRAGMENT_TO_BACKSTACK, bundle);
    }

    /**
     * Each drawer handler follows the same order: set the title's description, load the key
     * without a back-stack entry, close the drawer, then announce the description just set.
     */
    @OnClick(R.id.text_menu_favorites)
    public void loadFavorites() {
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_favorites_screen));
        loadFragment(FAVORITES, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_my_passes)
    public void loadMyPasses() {
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_my_passes_screen));
        loadFragment(MY_PASSES, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_my_trips)
    public void loadMyTrips() {
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_trip_screen));
        loadFragment(TRIPS, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_my_wallet)
    public void loadMyWallet() {
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_my_wallet_screen));
        loadFragment(WALLET, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_stops_nearby)
    public void loadNearByStops() {
        // Uses a fixed literal for the description rather than a string resource.
        mCollapseToolbarLayoutTitle.setContentDescription("Stops near by heading");
        loadFragment(NEAR_BY_STOPS, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_settings)
    public void loadSettings() {
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_setting_screen));
        loadFragment(SETTING_MENU, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_buy_passes)
    public void loadTicketPurchase() {
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_buy_passes_screen));
        loadFragment(PASS_SELECT, NOT_ADD_FRAGMENT_TO_BACKSTACK);
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_menu_planner)
    public void loadTripPlanner() {
        // Uses the same description string as the My Trips screen.
        mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_trip_screen));
        String key = getString(R.string.const_home_fragment);
        // The back-stack flag is true only when the home-fragment resource string equals
        // MY_PASSES.
        loadFragment(SELECT_LOCATION, key.equals(MY_PASSES));
        closeNavDrawer();
        TextSpeaker.getInstance(BaseNavActivity.this).accessibilityMessage(getBaseNavActivity().mCollapseToolbarLayoutTitle.getContentDescription().toString());
    }

    @OnClick(R.id.text_nav_about_routematch)
    public void loadAboutRoutematch() {
    }

    /**
     * With entries on the back stack, this queues a pop and takes the outgoing fragment's
     * arguments into mBundle. mFragment still points to the old fragment until the pop completes.
     * With an empty stack, it loads home if home is not already showing; otherwise default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
            fm.popBackStack();
            if (getFragment() != null) {
                mBundle = getFragment().getBaseArguments();
            }
            // Once the pop completes, sync the current key and fragment with the one now shown
            fm.addOnBackStackChangedListener(
                    new FragmentManager.OnBackStackChangedListener() {
                        public void onBackStackChanged() {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (fragment != null) {
                                String currentFragmentTag = fragment.getTag();
                                if (currentFragmentTag != null) {
                                    setCurrentFragmentKey(currentFragmentTag);
                                    // mFragment is updated only when the shown fragment is a
                                    // BaseFragment, but the key is updated whatever the type.
                                    if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof BaseFragment) {
                                        mFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                                    }
                                }
                            }
                            fm.removeOnBackStackChangedListener(this);
                        }
                    });
        } else {
            String homeFragmentKey = getString(R.string.const_home_fragment);
            if (!getCurrentFragmentKey().equals(homeFragmentKey)) {
                // A null bundle leaves the home fragment without arguments.
                loadHomeFragment(null);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // While a MyPassesFragment is current and attached, the back key goes to that fragment and
        // is consumed. Every other key, and the back key on any other screen, falls through to the
        // superclass.
        if (mFragment instanceof MyPassesFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK && mFragment != null && !mFragment.isDetached()) {
                ((MyPassesFragment) mFragment).onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void reloadActivity() {
        // The current intent is captured before finish, so the restarted activity receives the
        // same intent.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Detaching and then attaching in one transaction rebuilds the current fragment's view, with a
     * fade, without creating a new fragment.
     */
    public void reloadFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.detach(mFragment);
        ft.attach(mFragment);
        ft.commit();
    }

    public void setCurrentFragmentKey(String currentFragmentKey) {
        mCurrentFragmentKey = currentFragmentKey;
    }

    public Bundle getBundle() {
        // Returns the shared object itself, so changes made by a caller show up in the bundle
        // copied into saved state.
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * The second setSystemUiVisibility replaces the first, leaving LAYOUT_FULLSCREEN with
     * LAYOUT_HIDE_NAVIGATION. The color is then applied to the navigation bar.
     */
    public void setActionBarColor(int colorResId) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        View decor = getWindow().getDecorView();
        Window window = getWindow();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setNavigationBarColor(getResources().getColor(colorResId));
    }

    /**
     * Makes the home button a back arrow that runs onBackPressed. It does not change visibility,
     * so after setHomeButtonGone the button stays hidden.
     */
    public void setHomeButtonBack() {
        mIvToolbarHome.setImageResource(R.drawable.vd_back_arrow);
        mIvToolbarHome.setOnClickListener(v -> onBackPressed());
        mIvToolbarHome.setContentDescription(getString(R.string.desc_back_button));
    }

    public void setHomeButtonBack(View.OnClickListener onClickListener) {
        mIvToolbarHome.setImageResource(R.drawable.vd_back_arrow);
        mIvToolbarHome.setOnClickListener(onClickListener);
        mIvToolbarHome.setContentDescription(getString(R.string.desc_back_button));
    }

    /**
     * Also removes the button from accessibility so screen readers skip it while it is hidden.
     */
    public void setHomeButtonGone() {
        mIvToolbarHome.setVisibility(View.GONE);
        mIvToolbarHome.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Unlike the other home-button setters, this one also makes the button focusable; a click runs
     * showNavDrawer.
     */
    public void setHomeButtonMenu() {
        mIvToolbarHome.setImageResource(R.drawable.vd_nav_drawer);
        mIvToolbarHome.setContentDescription(getString(R.string.desc_menu_button));
        mIvToolbarHome.setFocusable(true);
        mIvToolbarHome.setOnClickListener(view -> showNavDrawer());
    }

    /**
     * A close icon with a caller-supplied action; the no-argument form below wires the close icon
     * to onBackPressed instead.
     */
    public void setHomeButtonX(View.OnClickListener onClickListener) {
        mIvToolbarHome.setImageResource(R.drawable.vd_close);
        mIvToolbarHome.setOnClickListener(onClickListener);
        mIvToolbarHome.setContentDescription(getString(R.string.desc_close_button));
    }

    public void setHomeButtonX() {
        mIvToolbarHome.setImageResource(R.drawable.vd_close);
        mIvToolbarHome.setOnClickListener(v -> onBackPressed());
        mIvToolbarHome.setContentDescription(getString(R.string.desc_close_button));
    }

    /**
     * Only the message text and its description are set here. Visibility then follows
     * showMenuMessage's rule about empty text.
     */
    public void setMenuMessage(String message, String contentDescription) {
        mNavDrawerMessage.setText(message);
        mNavDrawerMessage.setContentDescription(contentDescription);
        showMenuMessage();
    }

    public void setMenuName() {
        // When no profile is stored, the name and its description keep their previous values.
        Profile profile = ProfileUtil.getProfile(mDataManager.getDatabaseHelper());
        if (profile != null) {
            mNavDrawerName.setText(profile.getFullName());
            mNavDrawerName.setContentDescription(profile.getFullName() + " " + getString(R.string.desc_heading));
        }
    }

    public void setPrimaryButtonGone() {
        mIvToolbarPrimary.setVisibility(View.GONE);
        mIvToolbarPrimary.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * A null listener keeps the button's earlier listener. The text button is hidden, because it
     * shares the slot with the icon buttons.
     */
    public void setPrimaryButtonIcon(int resId, String contentDescription, View.OnClickListener onClickListener) {
        mIvToolbarPrimary.setVisibility(View.VISIBLE);
        mIvToolbarPrimary.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mIvToolbarPrimary.setContentDescription(contentDescription);
        if (onClickListener != null) {
            mIvToolbarPrimary.setOnClickListener(onClickListener);
        }
        mIvToolbarPrimary.setEnabled(true);
        mIvToolbarPrimary.setImageResource(resId);
        mIvToolbarPrimary.setVisibility(View.VISIBLE);
        mTextToolbarSecondary.setVisibility(View.GONE);
    }

    public void setSecondaryButtonGone() {
        mIvToolbarSecondary.setVisibility(View.GONE);
        mIvToolbarSecondary.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Works like setPrimaryButtonIcon, but for the secondary icon, and it leaves the primary icon
     * as it is.
     */
    public void setSecondaryButtonIcon(int resId, String contentDescription, View.OnClickListener onClickListener) {
        mIvToolbarSecondary.setVisibility(View.VISIBLE);
        mIvToolbarSecondary.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mIvToolbarSecondary.setContentDescription(contentDescription);
        if (onClickListener != null) {
            mIvToolbarSecondary.setOnClickListener(onClickListener);
        }
        mIvToolbarSecondary.setEnabled(true);
        mIvToolbarSecondary.setImageResource(resId);
        mIvToolbarSecondary.setVisibility(View.VISIBLE);
        mTextToolbarSecondary.setVisibility(View.GONE);
    }

    public void setSecondaryButtonTextDisabled() {
        // A disabled state is shown by the grey text color as well as by turning the button off.
        mTextToolbarSecondary.setTextColor(ContextCompat.getColor(this, R.color.color_grey_light));
        mTextToolbarSecondary.setEnabled(false);
    }

    public void setSecondaryButtonTextEnabled() {
        mTextToolbarSecondary.setTextColor(ContextCompat.getColor(this, R.color.color_toolbar_text));
        mTextToolbarSecondary.setEnabled(true);
    }

    /**
     * Unlike the icon setters, this sets the listener even when it is null. It hides both icon
     * buttons and finishes in the enabled color.
     */
    public void setSecondaryButtonText(String text, String contentDescription, View.OnClickListener onClickListener) {
        mTextToolbarSecondary.setVisibility(View.VISIBLE);
        mTextToolbarSecondary.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mTextToolbarSecondary.setContentDescription(contentDescription);
        mTextToolbarSecondary.setOnClickListener(onClickListener);
        mTextToolbarSecondary.setEnabled(true);
        mTextToolbarSecondary.setText(text);
        mTextToolbarSecondary.setVisibility(View.VISIBLE);
        mIvToolbarSecondary.setVisibility(View.GONE);
        mIvToolbarPrimary.setVisibility(View.GONE);
        setSecondaryButtonTextEnabled();
    }

    public void setSecondaryButtonTextGone() {
        mTextToolbarSecondary.setVisibility(View.GONE);
        mTextToolbarSecondary.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public void updateBalance(Balance balance) {
        // A null available balance hides the label with INVISIBLE, which keeps its space in the
        // drawer layout. The balance argument itself must be non-null.
        if (balance.getAvailableBalance() != null) {
            // The amount is truncated to a long before formatting with the currency string from
            // resources.
            String amount = RmCurrencyUtil.format(balance.getAvailableBalance().longValue(), getString(R.string.const_currency_usd_value));
            mNavDrawerWalletBalance.setText(getString(R.string.title_balance, amount));
            mNavDrawerWalletBalance.setVisibility(View.VISIBLE);
        } else {
            mNavDrawerWalletBalance.setVisibility(View.INVISIBLE);
        }
    }

    public void hideBalance() {
        mNavDrawerWalletBalance.setVisibility(View.INVISIBLE);
    }

    public void setStatusBarColor(int colorResId) {
        // Same flag sequence as setActionBarColor, but the color goes to the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        View decor = getWindow().getDecorView();
        Window window = getWindow();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setStatusBarColor(getResources().getColor(colorResId));
    }

    public void setStatusBarIconsDark() {
        // From API 23 the light-status-bar flag gives dark icons, and it replaces every other UI
        // flag. Earlier versions lack the flag, so the status bar is colored dark instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            setStatusBarColor(R.color.color_dark);
        }
    }

    public void setStatusBarIconsLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting 0 clears every system UI flag, including any layout flags set earlier. Below
            // API 23 nothing changes.
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    @Override
    public void onUserInteraction() {
        // Forwards to the current fragment only; the activity's default handler is not invoked.
        if (getFragment() != null) {
            getFragment().onUserInteraction();
        }
    }

    public void setToolBarButtonsGone() {
        // Hides the whole button row at once and removes it from accessibility. Individual button
        // calls do not change this row's visibility.
        mToolbarButtonLayout.setVisibility(View.GONE);
        mToolbarButtonLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Source-retention marker with no elements; it carries nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainFragments {
    }

    public static String getKeyParcelMainFragment() {
        return KEY_PARCEL_MAIN_FRAGMENT;
    }

    /**
     * Returns this activity, so the calls made through it in this class act on the same instance.
     */
    @Override
    public BaseNavActivity getBaseNavActivity() {
        return this;
    }

}
