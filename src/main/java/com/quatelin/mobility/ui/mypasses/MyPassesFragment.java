/*
 * Shows the rider's passes and switches between a plain list, a group-selection mode and a
 * transfer-selection mode; the two mode flags behind isGroupEnabled and isTransferEnabled decide
 * what every other method draws. Loading runs attached(), then loadProductCatalogSuccess, setUpUI
 * and getPasses, and the presenter's answer goes through updatePassesUi and passesFilter.
 * passesFilter asks MyPassesPresenter for an ordered list, which is drawn by redrawPassesList or
 * redrawTransferablePassesList. Selections come back through updateMultiChoiceSummary, and the
 * summary button then builds a group activation or a transfer share. Presenters are attached in
 * onResume and detached in onStop, and a repeating Handler task re-syncs pass states while the
 * fragment runs.
 */
package com.quatelin.mobility.ui.mypasses;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassesGroup;
import com.quatelin.mobility.ui.auth.AuthActivity;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.common.ProductCatalogPresenter;
import com.quatelin.mobility.ui.common.ProductCatalogView;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.mypasses.onboarding.OnBoardingMyPassesActivity;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.utils.ConstantsUtil;
import com.quatelin.utils.GuidUtil;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Implements both MyPassesView and ProductCatalogView, so the wallet presenter and the catalog
 * presenter call back into this one fragment, and the fields below hold the state they share.
 */
public class MyPassesFragment extends BaseFragment implements MyPassesView, ProductCatalogView {

    /**
     * Upper bound used by enableGroupButton in transfer mode: with a value of 1, the summary
     * button is enabled only when exactly one pass is selected.
     */
    public static final int MAX_TRANSFER_PASS = 1;

    @BindView(R.id.text_secondary_title)
    TextView mSecondaryTitle;

    @Inject
    DataManager mDataManager;

    @BindView(R.id.recycler_wallet_passes)
    RecyclerView mRecyPasses;

    @BindView(R.id.button_wallet_create_group)
    Button mBtnCreateGroupPass;

    @BindView(R.id.button_wallet_transfer)
    Button mBtnTransferPass;

    @Inject
    MyPassesPresenter mWalletPresenter;

    @Inject
    ProductCatalogPresenter mProductCatalogPresenter;

    private PassRecyclerViewAdapter mPassRecyclerViewAdapter;

    @BindView(R.id.linear_wallet_summary)
    LinearLayout mLinearLayoutSummary;

    @BindView(R.id.button_wallet_summary)
    Button mBtnSummary;

    @BindView(R.id.text_wallet_summary_passes)
    TextView mTextSummary;

    @BindView(R.id.text_no_passes)
    TextView mNoPassesMsg;

    @BindView(R.id.text_login_link)
    TextView mLoginLink;

    @BindView(R.id.group_no_passes)
    Group mGroupNoPasses;

    @BindView(R.id.group_wallet)
    Group mGroupWallet;

    /**
     * Last list handed to the adapter; redrawPassesList, redrawTransferablePassesList and
     * checkPassesForChanges replace it, and getTransferUuid searches it for a deep-linked pass.
     */
    private List<Pass> mPasses = new ArrayList<>();
    /**
     * Filled by getTransferUuid with the first wallet pass whose active transfer uuid matches the
     * deep link; claimTransferPass checks only element 0.
     */
    private List<Pass> mTransfedPass = new ArrayList<>();
    private Bundle mPassesArgs;

    /**
     * Last selection reported by updateMultiChoiceSummary; its values are pass ids that
     * createGroupPass and createTransferPass resolve through the presenter, and onResume uses it
     * to restore the summary bar.
     */
    private LongSparseArray<Integer> mSelectedIds;

    /**
     * Non-null only while the polling loop runs; stopHandler sets it back to null, which stops the
     * runnable from posting itself again.
     */
    private Handler mHandler;

    /**
     * Transfer uuid taken from the "DEEPLINK" preference; an empty string means there is nothing
     * to claim, and claimPassDialog clears it once a claim is confirmed.
     */
    private String mDeepLinkPath = "";
    /**
     * Group-mode flag; because every check tests it before the transfer flag, group mode takes
     * precedence when deciding what to draw.
     */
    private boolean mblnPassClickableGroup = false;
    private boolean mblnPassClickableTransfer = false;
    /**
     * Set just before onboarding is launched, so that getPasses on return keeps the cached list
     * instead of showing a progress dialog and refetching.
     */
    private boolean mBlnWentToOnboarding = false;
    /**
     * Set when leaving for the activation screen; getPasses on return then only re-filters the
     * cached list.
     */
    private boolean mBlnViewedPass = false;
    /**
     * Both parts are read in onResume and joined with a transfer uuid into the share link, e.g. T
     * + "/agency/" + uuid gives "T/agency/uuid".
     */
    private String transferUrl;
    private String agencyAbbvUrl;

    public static MyPassesFragment newInstance() {
        return new MyPassesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPassesArgs = getBaseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run first, because the bound click handlers and the lifecycle methods
        // that follow all use mDataManager and the presenters.
        activityComponent().inject(this);

        setMyPassesPageTitle();

        getBaseNavActivity().collapseToolbar();
        getBaseNavActivity().closeSoftKeyboard();

        setInfoActionBarButton();

        View v = inflater.inflate(R.layout.fragment_my_passes, container, false);
        // The @BindView fields stay null until this bind, so nothing that touches views may run
        // before onCreateView returns.
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Restores the default toolbar title, its accessibility description and the menu home button;
     * the code calls it whenever it leaves a selection mode.
     */
    private void setMyPassesPageTitle() {
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_my_passes));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.desc_my_passes_heading));
        getBaseNavActivity().setHomeButtonMenu();
    }

    /**
     * Transfer is offered only when the app features enable it, so the code that restores
     * normal-mode buttons goes through this method.
     */
    private void showTransferButton() {
        if (mDataManager.getAppFeatures().getTransferPassEnabled()) {
            mBtnTransferPass.setVisibility(View.VISIBLE);
        } else {
            mBtnTransferPass.setVisibility(View.GONE);
        }
    }

    /**
     * The onboarding bundle records the mode flag's value at build time, which is why the mode
     * toggles call this again after switching; in normal mode the bundle stays empty.
     */
    private void setInfoActionBarButton() {
        Bundle onBoardingBundle = new Bundle();

        if (isGroupEnabled()) {
            onBoardingBundle.putBoolean("KEY_ONBOARDING_GROUP", mblnPassClickableGroup);
        } else if (isTransferEnabled()) {
            onBoardingBundle.putBoolean("KEY_ONBOARDING_TRANSFER", mblnPassClickableTransfer);
        }

        final Intent intent = new Intent(getActivity(), OnBoardingMyPassesActivity.class);
        intent.putExtras(onBoardingBundle);
        // Marking mBlnWentToOnboarding makes the return from the info screen keep the current list
        // rather than reloading it.
        getBaseNavActivity().setSecondaryButtonIcon(R.drawable.vd_outline_info_24dp, getString(R.string.title_wallet_onboarding), view -> {
            mBlnWentToOnboarding = true;
            startActivity(intent);
        });
    }

    private void stopHandler() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so the scheduled tick is
            // dropped as well.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Polling loop: the runnable runs once right away, then posts itself again every
     * const_http_timeout milliseconds until stopHandler nulls mHandler.
     */
    private void startHandler() {
        mHandler = new Handler();
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                // A server sync is attempted only when a context exists, the network is up and the
                // presenter still has its view.
                if (getContext() != null && NetworkUtil.isNetworkConnected(getContext()) && mWalletPresenter.isViewAttached()) {
                    sync();
                }
                // Runs even when offline or when the sync was skipped, so states recomputed
                // locally still reach the list.
                checkPassesForChanges();
                if (mHandler != null) {
                    mHandler.postDelayed(this, getBaseNavActivity().getResources().getInteger(R.integer.const_http_timeout));
                }
            }
        };
        mHandler.post(runable);
    }

    /**
     * Asks the presenter to recompute states for the cached list; the Boolean in the returned pair
     * reports whether anything changed, and only then is the list replaced and redrawn.
     */
    private void checkPassesForChanges() {
        if (mWalletPresenter.isViewAttached()) {
            if (mPasses != null) {
                Pair<List<Pass>, Boolean> passPair = mWalletPresenter.setPassState(mPasses, true);
                if (passPair.second) {
                    mPasses = passPair.first;
                    if (mPassRecyclerViewAdapter != null) {
                        redrawPassesList(mPasses);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The buy-pass action is set on every resume because onStop hides the primary button.
        getBaseNavActivity().setPrimaryButtonIcon(R.drawable.vd_buy_pass, getString(R.string.action_buy_pass_secondary_btn),
                v -> getBaseNavActivity().loadTicketPurchase());

        // Normal mode: both flags are cleared, the summary and secondary title are hidden, and the
        // adapter's selection is reset so no stale checks remain.
        if (!isSelectable()) {
            setMyPassesPageTitle();

            mblnPassClickableGroup = false;
            mblnPassClickableTransfer = false;
            mLinearLayoutSummary.setVisibility(View.GONE);
            mSecondaryTitle.setVisibility(View.GONE);

            if (mPassRecyclerViewAdapter != null) {
                mPassRecyclerViewAdapter.resetSelectedIds();
                getBaseNavActivity().setHomeButtonMenu();
            }
        } else {
            // Selection mode survives a pause, so its toolbar title, back arrow and hidden buttons
            // are applied again from the flags.
            if (isGroupEnabled()) {
                showGroupPassUI();
            } else if (isTransferEnabled()) {
                showTransferPassUI();
            }

            mBtnCreateGroupPass.setEnabled(true);
            mBtnTransferPass.setEnabled(true);

            // The summary is restored for more than one remembered selection, or for any
            // remembered selection in transfer mode. Otherwise it stays hidden.
            if (mSelectedIds != null && (mSelectedIds.size() > 1 || (isTransferEnabled() && mSelectedIds.size() > 0))) {
                updateMultiChoiceSummary(mSelectedIds);
            } else {
                mLinearLayoutSummary.setVisibility(View.GONE);
            }
        }

        // Presenters attach only after the views are set for the current mode; callbacks such as
        // attached() then find the UI ready.
        mWalletPresenter.attachView(this);
        mProductCatalogPresenter.attachView(this);

        // Read again on each resume with "" as the default, so a missing preference yields a link
        // without that prefix.
        transferUrl = mDataManager.getPreferencesHelper().getSharedPreferenceString("TRANSFER_URL", "");
        agencyAbbvUrl = "/" + AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()) + "/";
    }

    /**
     * Closes any open dialog, then loads passes; for a phantom rider (per ProfileUtil) there is
     * neither an immediate sync nor a polling loop.
     */
    private void setUpUI() {
        mRmDialogController.dismissDialog();
        getPasses();

        if (!ProfileUtil.isPhantomRider(mDataManager.getPreferencesHelper())) {
            if (getContext() != null && NetworkUtil.isNetworkConnected(getContext()) && mWalletPresenter.isViewAttached()) {
                sync();
            }
            // Started after the first sync call, and the runnable's first run happens right after
            // posting.
            startHandler();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mRmDialogController.dismissDialog();
        // Stops the loop only for riders for whom setUpUI started it.
        if (!ProfileUtil.isPhantomRider(mDataManager.getPreferencesHelper()))
            stopHandler();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching pairs with the attach in onResume; after this, isViewAttached is false, so any
        // tick still pending skips both sync and state checks.
        mWalletPresenter.detachView();
        mProductCatalogPresenter.detachView();
        getBaseNavActivity().setPrimaryButtonGone();
    }

    @Override
    public void error() {
        // Guarded because the presenter can report an error after the fragment has lost its
        // activity.
        if (getBaseNavActivity() != null) {
            mRmDialogController.build(this, "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.error_dialog_header))
                    .setBodyText(getString(R.string.dialog_error_try_again_later))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneDismissOnClick()
                    .showDialog();
        }
    }

    @Override
    public void sync() {
        mWalletPresenter.sync();
    }

    @Override
    public void synced() {
        // Redraws from the cached mPasses; updatePassesUi sends them through passesFilter, which
        // asks the presenter for a fresh ordering when needed.
        updatePassesUi(mPasses);
    }

    @Override
    public void syncFailed() {

    }

    @Override
    public void getPasses() {

        if (mBlnWentToOnboarding && mPasses != null && !mPasses.isEmpty()) {
            mBlnWentToOnboarding = false;
        } else if (mBlnViewedPass && mPasses != null && !mPasses.isEmpty()) {
            mBlnViewedPass = false;
            passesFilter("", null);
        } else {
            mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
            mWalletPresenter.getPassesCall();
        }
    }

    @Override
    public void getPassesSuccess(List<Pass> pass) {
        updatePassesUi(pass);
    }

    @Override
    public void getPassesFailure() {
        mWalletPresenter.getOrderedPassesAsync();
    }

    @OnClick(R.id.button_wallet_create_group)
    public void buttonWalletCreateGroup() {

        // Starts as true so that, without zones, only the pass count decides.
        boolean blnZoneIsGrouped = true;

        if (mWalletPresenter.hasZones()) {
            blnZoneIsGrouped = mWalletPresenter.hasZonesGrouped();
        }

        // Counts every pass in the current list, not the selection.
        if (mPasses != null && mPasses.size() > 2 && blnZoneIsGrouped) {

            mSecondaryTitle.setVisibility(View.GONE);

            // Group onboarding opens only while its preference is unset; the mode switch below
            // still runs either way.
            if (!mDataManager.getPreferencesHelper().getSharedPreferenceBoolean("KEY_ONBOARDING_GROUP", false)) {
                Bundle onBoardingBundle = new Bundle();
                onBoardingBundle.putBoolean("KEY_ONBOARDING_GROUP", true);

                final Intent intent = new Intent(getActivity(), OnBoardingMyPassesActivity.class);
                intent.putExtras(onBoardingBundle);

                mBlnWentToOnboarding = true;

                startActivity(intent);
            }

            // The flag tells whether this click enters group mode or leaves it.
            if (!isGroupEnabled()) {
                showGroupPassUI();
            } else {
                // Leaving group mode: normal buttons, title and accessibility text return, and the
                // summary bar is hidden.
                mblnPassClickableGroup = false;

                showTransferButton();
                mBtnCreateGroupPass.setVisibility(View.VISIBLE);

                setMyPassesPageTitle();
                mLinearLayoutSummary.setVisibility(View.GONE);
                TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_wallet_reverted));
                mBtnCreateGroupPass.setContentDescription(getString(R.string.desc_wallet_group_activate));
            }

            // Rebuilds the info button with the new flag, clears the adapter selection and
            // re-filters, so the presenter supplies the list for the mode just entered or left.
            setInfoActionBarButton();
            mPassRecyclerViewAdapter.resetSelectedIds();
            passesFilter("", null);
        } else if (!blnZoneIsGrouped) {
            mRmDialogController.build(getBaseNavActivity(), "RMDIALOG_INFORMATION")
                    .setHeaderText(getBaseNavActivity().getString(R.string.title_group_pass))
                    .setBodyText(getBaseNavActivity().getString(R.string.msg_minimum_group_zone_creation))
                    .setBtnOneText(getBaseNavActivity().getString(R.string.action_buy_passes))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        getBaseNavActivity().loadTicketPurchase();
                    })
                    .setCancelable(true)
                    .setFooterLinkText(getString(R.string.dialog_cancel))
                    .setOnFooterLinkClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
        } else {
            mRmDialogController.build(getBaseNavActivity(), "RMDIALOG_INFORMATION")
                    .setHeaderText(getBaseNavActivity().getString(R.string.title_group_pass))
                    .setBodyText(getBaseNavActivity().getString(R.string.msg_minimum_group_creation))
                    .setBtnOneText(getBaseNavActivity().getString(R.string.action_buy_passes))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        getBaseNavActivity().loadTicketPurchase();
                    })
                    .setCancelable(true)
                    .setFooterLinkText(getString(R.string.dialog_cancel))
                    .setOnFooterLinkClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
        }
    }

    /**
     * Enters group mode: sets the flag, hides both mode buttons, turns the home button into a back
     * arrow routed to onBackPressed (which toggles the mode off) and announces the change for
     * accessibility.
     */
    private void showGroupPassUI() {
        mblnPassClickableGroup = true;

        mBtnTransferPass.setVisibility(View.GONE);
        mBtnCreateGroupPass.setVisibility(View.GONE);

        getBaseNavActivity().setHomeButtonBack(v -> onBackPressed());

        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.msg_title_group));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.desc_my_wallet_group_heading));
        TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_wallet_group_activated));
        mBtnCreateGroupPass.setContentDescription(getString(R.string.desc_wallet_group_revert));
    }

    @OnClick(R.id.button_wallet_transfer)
    public void buttonWalletTransferPass() {

        // Transfer onboarding opens only while its preference is unset; the toggle below still
        // runs.
        if (!mDataManager.getPreferencesHelper().getSharedPreferenceBoolean("KEY_ONBOARDING_TRANSFER", false)) {
            Bundle onBoardingBundle = new Bundle();
            onBoardingBundle.putBoolean("KEY_ONBOARDING_TRANSFER", true);

            final Intent intent = new Intent(getActivity(), OnBoardingMyPassesActivity.class);
            intent.putExtras(onBoardingBundle);

            mBlnWentToOnboarding = true;

            startActivity(intent);
        }

        if (!isTransferEnabled()) {
            showTransferPassUI();
        } else {
            // Leaving transfer mode: both buttons, the default title and the accessibility text
            // return, and the summary bar is hidden.
            mblnPassClickableTransfer = false;

            mBtnTransferPass.setVisibility(View.VISIBLE);
            mBtnCreateGroupPass.setVisibility(View.VISIBLE);
            mSecondaryTitle.setVisibility(View.GONE);

            setMyPassesPageTitle();
            mLinearLayoutSummary.setVisibility(View.GONE);
            TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_wallet_reverted));
            mBtnCreateGroupPass.setContentDescription(getString(R.string.desc_wallet_group_activate));
        }

        // Same finishing steps as the group toggle: rebuild the info button, clear the selection
        // and re-filter for the new mode.
        setInfoActionBarButton();
        mPassRecyclerViewAdapter.resetSelectedIds();
        passesFilter("", null);
    }

    /**
     * Enters transfer mode like showGroupPassUI does, and also shows the secondary title, which
     * passesFilter keeps visible while this mode is on.
     */
    private void showTransferPassUI() {
        mblnPassClickableTransfer = true;

        mBtnTransferPass.setVisibility(View.GONE);
        mBtnCreateGroupPass.setVisibility(View.GONE);
        mSecondaryTitle.setVisibility(View.VISIBLE);

        getBaseNavActivity().setHomeButtonBack(v -> onBackPressed());

        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.msg_title_transfer));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.desc_my_wallet_transfer_heading));
        TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_wallet_trasnfer_activated));
        mBtnCreateGroupPass.setContentDescription(getString(R.string.desc_wallet_group_revert));
    }

    @Override
    public void onBackPressed() {

        if (isGroupEnabled()) {
            buttonWalletCreateGroup();
        } else if (isTransferEnabled()) {
            buttonWalletTransferPass();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.button_wallet_summary)
    public void buttonWalletSummary() {
        if (isGroupEnabled()) {
            createGroupPass();
        } else if (isTransferEnabled()) {
            createTransferPass();
        }
    }

    @Override
    public void updatePassesUi(List<Pass> passes) {

        if (passes != null && passes.size() > 0) {

            // First-visit onboarding opens only outside selection mode and while
            // KEY_COMPLETED_ONBOARDING is unset.
            if (!isSelectable() && !mDataManager.getPreferencesHelper().getSharedPreferenceBoolean("KEY_COMPLETED_ONBOARDING", false)) {

                mBlnWentToOnboarding = true;
                final Intent intent = new Intent(getActivity(), OnBoardingMyPassesActivity.class);
                startActivity(intent);

                mRmDialogController.dismissDialog();
            }

            mLoginLink.setVisibility(View.GONE);

            // onCreateView inflates a new RecyclerView each time the view is recreated while the
            // adapter field survives, so the existing adapter is attached to the current view.
            if (mPassRecyclerViewAdapter != null) {
                mRecyPasses.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyPasses.setAdapter(mPassRecyclerViewAdapter);
                mRmDialogController.dismissDialog();
            } else {
                instantiateListAdapter();
            }

            // passesFilter draws this list directly only when its first pass has a category
            // amount; otherwise it asks the presenter again.
            passesFilter("", passes);

        } else if (passes != null && passes.size() <= 0 && !isSelectable()) {
            mRecyPasses.setVisibility(View.GONE);
            mGroupWallet.setVisibility(View.GONE);
            // A phantom rider gets the no-passes text plus a login hint and the login link.
            if (ProfileUtil.isPhantomRider(mDataManager.getPreferencesHelper())) {
                mNoPassesMsg.setText(getString(R.string.msg_no_passes_msg) + getString(R.string.const_blank_space) + getString(R.string.msg_no_passes_login));
                mLoginLink.setVisibility(View.VISIBLE);
            }
            mGroupNoPasses.setVisibility(View.VISIBLE);
            mBtnCreateGroupPass.setVisibility(View.GONE);
            mRmDialogController.dismissDialog();
        }

        // Runs on every update, so a deep link stored before the passes loaded is handled once a
        // list exists to check it against.
        claimPassTransfer();

        getBaseNavActivity().updateMenuMessage();

        // Shown only for one agency value and only until its OK button stores const_fta_notice;
        // setCancelable(false) leaves that button as the only way out. loadProductCatalogSuccess
        // reads the same preference, so one acknowledgement silences both places.
        if (AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()).equals(getString(R.string.app_name_valley_metro))
                && !mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(getString(R.string.const_fta_notice), false)) {
            mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.app_name))
                    .setBodyText(getString(R.string.msg_fta_notice, "CONNECT Pay"))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setCancelable(false)
                    .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                    .setFooterButtonOneOnClickListener(v -> {
                        mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(getString(R.string.const_fta_notice), true);
                        mRmDialogController.dismissDialog();
                    })
                    .showDialog();
        }
    }

    private void claimPassTransfer() {
        // A non-empty stored deep link replaces the field; an empty preference leaves an earlier
        // value in place.
        if (!mDataManager.getPreferencesHelper().getSharedPreferenceString("DEEPLINK", "").isEmpty()) {
            mDeepLinkPath = mDataManager.getPreferencesHelper().getSharedPreferenceString("DEEPLINK", "");
        }
        if (!mDeepLinkPath.equals("")) {
            claimTransferPass(mDeepLinkPath);
            // Cleared so that the next getPasses reloads, since the claim dialog may change the
            // wallet.
            mBlnWentToOnboarding = false;
        }
    }

    @Override
    public void updateMultiChoiceSummary(LongSparseArray<Integer> selectedIds) {

        if (selectedIds != null) {
            mLinearLayoutSummary.setVisibility(View.VISIBLE);
            mBtnSummary.setVisibility(View.VISIBLE);

            // Raised above its siblings so the list does not cover the bar.
            mLinearLayoutSummary.bringToFront();

            if (isGroupEnabled()) {
                enableGroupButton(selectedIds);

                mTextSummary.setVisibility(View.VISIBLE);

                String count = String.valueOf(selectedIds.size());
                String contentDescription;

                // The primary style marks a count large enough to form a group, which is the same
                // more-than-one rule enableGroupButton applies.
                if (selectedIds.size() > 1) {
                    mTextSummary.setBackground(getResources().getDrawable(R.drawable.background_circle_primary));
                    mTextSummary.setTextColor(getResources().getColor(R.color.color_white));
                } else {
                    mTextSummary.setBackground(getResources().getDrawable(R.drawable.background_circle));
                    mTextSummary.setTextColor(getResources().getColor(R.color.color_dark));
                }

                mTextSummary.setText(count);

                contentDescription = getString(R.string.desc_group_pass_count, count);
                mTextSummary.setContentDescription(contentDescription);

                mBtnSummary.setText(getString(R.string.msg_show_group));
                mBtnSummary.setContentDescription(getString(R.string.msg_show_group));
            } else if (isTransferEnabled()) {
                enableGroupButton(selectedIds);

                // Transfer mode shows no count badge, only the action button.
                mTextSummary.setVisibility(View.GONE);
                mBtnSummary.setText(getString(R.string.msg_show_transfer));
                mBtnSummary.setContentDescription(getString(R.string.msg_show_transfer));
            }

            mSelectedIds = selectedIds;
        } else {
            // With no selection, the current mode's rule disables the summary button while the
            // button itself stays visible.
            enableGroupButton(selectedIds);

            mBtnSummary.setVisibility(View.VISIBLE);

            mSelectedIds = selectedIds;
        }
    }

    /**
     * Group mode needs at least two selected passes; transfer mode needs between 1 and
     * MAX_TRANSFER_PASS. Example: two passes selected in transfer mode leave the button disabled.
     * Outside both modes the enabled state is left as it was.
     */
    private void enableGroupButton(LongSparseArray<Integer> selectedIds) {
        if (isGroupEnabled()) {
            if (selectedIds != null && selectedIds.size() > 1) {
                mBtnSummary.setEnabled(true);
            } else {
                mBtnSummary.setEnabled(false);
            }
        } else if (isTransferEnabled()) {
            if (selectedIds != null && selectedIds.size() > 0) {
                if (selectedIds.size() >= 1 && selectedIds.size() <= MAX_TRANSFER_PASS) {
                    mBtnSummary.setEnabled(true);
                } else {
                    mBtnSummary.setEnabled(false);
                }
            } else {
                mBtnSummary.setEnabled(false);
            }
        }
    }

    @Override
    public void activatePass(Pass pass) {
        // The presenter answers through activatePassSuccess.
        mWalletPresenter.activatePass(pass);
    }

    @Override
    public void activatePassSuccess(Pass pass) {

        // Refreshes the list before leaving, and mBlnViewedPass makes getPasses only re-filter on
        // return.
        passesFilter("", null);
        mBlnViewedPass = true;
        getBaseNavActivity().loadTicketActivation(pass, null);
    }

    @Override
    public void activateGroupPass(PassesGroup passesGroup, ArrayList<Pass> activationPasses) {
        mWalletPresenter.activateGroupPass(passesGroup, activationPasses);
    }

    @Override
    public void activateGroupPassSuccess(PassesGroup passesGroup) {
        // The group flag is cleared directly rather than through the toggle, so the list is back
        // in normal mode when the user returns from the activation screen.
        passesFilter("", null);
        mblnPassClickableGroup = false;
        openPassesInformation(passesGroup);
    }

    @Override
    public void createGroupPass() {
        PassesGroup passesGroup = new PassesGroup();
        passesGroup.setTimeCreatedOnDevice(RmDateTimeUtils.formatRestTime(new DateTime()));

        ArrayList<Pass> activationPasses = new ArrayList<>();
        ArrayList<Pass> activePasses = new ArrayList<>();
        StringBuilder passGroup = new StringBuilder();

        ArrayList<String> fareList = new ArrayList<>();
        ArrayList<Integer> passSKU = new ArrayList<>();

        // Each value in mSelectedIds is a pass id that the presenter resolves to a Pass.
        for (int i = 0; i < mSelectedIds.size(); i++) {
            Pass pass = mWalletPresenter.getPass(mSelectedIds.valueAt(i).longValue());

            // Up to five selections list each pass's information line; from six upward, fare type
            // names are gathered for the count summary below. The two size tests are
            // complementary.
            if (pass.getState().equals("AVAILABLE") && mSelectedIds.size() < 6) {
                activationPasses.add(pass);

                passGroup.append(pass.getPassInformation(mDataManager));
            } else if (pass.getState().equals("AVAILABLE") && mSelectedIds.size() > 5) {
                activationPasses.add(pass);

                fareList.add(pass.getProduct(mDataManager).getAttributes().getFareTypeName());
            } else if (pass.getState().equals("ACTIVE")) {
                activePasses.add(pass);
            }

            // Every selected id joins the group whatever its state, so already active passes
            // appear alongside newly activated ones.
            passesGroup.addPass(mSelectedIds.valueAt(i));
        }

        HashSet<String> hashSet = new HashSet<>(fareList);
        // The HashSet drops duplicates, so each fare type is listed once; its iteration order is
        // unspecified.
        String[] names = hashSet.toArray(new String[hashSet.size()]);

        // With more than five passes, list each fare type once with its count
        for (String product : names) {
            int count = Collections.frequency(fareList, product);
            String quantityDescription = count + " " + product + "\n";
            passGroup.append(quantityDescription);
        }

        int maxActivatedTickets = mDataManager.getBusinessRules().getMaxNumberActivatedTickets();

        // Refreshing brings this Realm instance up to the latest data, so writes from elsewhere
        // are included in the counts that follow.
        mDataManager.getDatabaseHelper().getRealm().refresh();
        long passStateActive = getBaseNavActivity().getActivePassesCount(mDataManager.getDatabaseHelper().getRealm());

        // A maximum of zero or less disables the check. Example: with a maximum of 4, 2 active
        // passes, 1 temporarily locked and 2 to activate, 2+2+1=5 exceeds 4 and the limit dialog
        // is shown.
        if (maxActivatedTickets > 0 && ((passStateActive + activationPasses.size() + getBaseActivity().getTempLockedPassesCount(mDataManager.getDatabaseHelper().getRealm())) > maxActivatedTickets)) {

            activatePassCountExceeded(maxActivatedTickets);
        } else {
            if (activationPasses.size() > 0) {

                Spannable spanText = new SpannableString(passGroup +
                        getBaseNavActivity().getString(R.string.dialog_content_ticket_activation_confirmation) +
                        getBaseNavActivity().getString(R.string.dialog_pass_about));

                // The whole body is dark, and only the pass summary at the start, up to
                // passGroup.length(), is bold.
                spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_dark)), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, passGroup.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Plural forms follow the size of the whole group, active passes included, not
                // only the passes being activated.
                mRmDialogController.build(this, "RMDIALOG_INFORMATION")
                        .setHeaderText(getResources().getQuantityString(R.plurals.dialog_title_ticket_activation_confirmation, passesGroup.getPasses().length))
                        .setBodySpannable(spanText)
                        .setBtnOneText(getResources().getQuantityString(R.plurals.dialog_btn_activate_pass, passesGroup.getPasses().length))
                        .setBtnAllCaps(false)
                        .setHeaderImage(getResources().getDrawable(R.drawable.ic_warning_orange))
                        .setCancelable(true)
                        .setFooterLinkText(getString(R.string.dialog_cancel))
                        .setOnFooterLinkClickListener(v -> mRmDialogController.dismissDialog())
                        .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                        .setFooterButtonOneOnClickListener(v -> {
                            mRmDialogController.dismissDialog();
                            // Only the available passes are sent for activation; the group carries
                            // every selected id.
                            activateGroupPass(passesGroup, activationPasses);
                        })
                        .showDialog();
            } else {

                // Every selected pass was already active, so the group opens without a server
                // call.
                activateGroupPassSuccess(passesGroup);
            }
        }
    }

    @Override
    public void createTransferPass() {

        ArrayList<Pass> transferablePasses = new ArrayList<>();
        for (int i = 0; i < mSelectedIds.size(); i++) {

            Pass pass = mWalletPresenter.getPass(mSelectedIds.valueAt(i).longValue());

            if (pass.getOwnerTransfer() != null && pass.getOwnerTransfer().getTransferable()
                    && !pass.getOwnerTransfer().getTransferred()) {
                transferablePasses.add(pass);
            }
        }
        transferPass(transferablePasses);
    }

    @Override
    public void transferPass(ArrayList<Pass> transferablePasses) {
        // The progress dialog stays open until the presenter answers through transferPassSuccess
        // or transferPassFailure.
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
        mWalletPresenter.transferPass(transferablePasses);
    }

    @Override
    public void transferPassSuccess(ArrayList<Pass> transferablePasses) {
        buttonWalletTransferPass();
        // Without a stored agency zone, the device's default zone id is used.
        String agencyTimeZoneId = mDataManager.getPreferencesHelper().getSharedPreferenceString(
                getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID());
        DateTime currentTime = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(agencyTimeZoneId);
        passesFilter("", transferablePasses);
        Duration utcExpireTime = null;
        String uuid = "";
        String passTransfered = "";

        for (Pass pass : transferablePasses) {
            // Only the first pass sets the expiry; with MAX_TRANSFER_PASS at 1 there is a single
            // pass anyway.
            if (utcExpireTime == null) {
                DateTime expireTime = Pass.Companion.stripAndReplaceTimeZone(pass.getOwnerTransfer().getActiveTransferUuidExpires(), agencyTimeZoneId);
                // getStandardHours truncates, so 47 h 59 min left is shown as 47.
                utcExpireTime = Pass.Companion.getTimePassedSince(currentTime, expireTime);
            }
            // Each pass adds its fare type and pass type names to the share text.
            passTransfered = passTransfered.concat(getString(R.string.msg_title_pass_name, mWalletPresenter.getFareTypeName(pass), mWalletPresenter.getPassTypeName(pass)));
            uuid = pass.getOwnerTransfer().getActiveTransferUuid() != "" ? pass.getOwnerTransfer().getActiveTransferUuid() : uuid;
        }

        Profile profile = ProfileUtil.getProfile(mDataManager.getDatabaseHelper());
        // With no stored profile, a fixed literal takes the place of the sender's name.
        String firstName = profile != null ? profile.getFullName() : "CONNECT Pay";

        // The link is transferUrl, then agencyAbbvUrl, then the uuid, as assembled in onResume.
        ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setChooserTitle(getString(R.string.msg_title_transfer))
                .setText(getString(R.string.msg_title_share, firstName, passTransfered, utcExpireTime.getStandardHours(),
                        transferUrl + agencyAbbvUrl + uuid))
                .startChooser();
    }

    @Override
    public void completeTransferSuccess() {
        // OK reruns setUpUI, which reloads the passes so the claimed one appears.
        mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.dialog_success_title))
                .setBodyText(getString(R.string.dialog_transfer_success_msg, getString(R.string.action_title_my_wallet)))
                .setBtnOneText(getString(R.string.action_dalog_ok))
                .setFooterButtonOneOnClickListener(v -> {
                    mRmDialogController.dismissDialog();
                    setUpUI();
                })
                .showDialog();
    }

    /**
     * The deep link matches a pass already in this wallet; OK deletes the stored link so the error
     * is not raised again on the next update.
     */
    private void userClaimingOwnPass() {
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderImage(getResources().getDrawable(R.drawable.ic_sad_face))
                .setHeaderText(getString(R.string.dialog_error_opps))
                .setBodyText(getString(R.string.dialog_transfer_claim_own_pass))
                .setBtnOneText(getString(R.string.dialog_action_ok))
                .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_medium, 1, 1))
                .setFooterButtonOneOnClickListener(v -> {
                    mDataManager.getPreferencesHelper().delSharedPreference("DEEPLINK");
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    @Override
    public void completeTransferFailure(ArrayList<Pass> transferablePasses) {
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_transfer_cancel_oops))
                .setBodyText(getString(R.string.dialog_transfer_cancel_msg))
                .setBtnOneText(getString(R.string.action_dalog_ok))
                .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                .showDialog();
    }

    private void getTransferUuid() {

        if (!mDeepLinkPath.equals("") && (!mPasses.isEmpty())) {
            for (int i = 0; i < mPasses.size(); i++) {

                if (mPasses.get(i) != null && mPasses.get(i).getOwnerTransfer() != null
                        && mPasses.get(i).getOwnerTransfer().getActiveTransferUuid() != null
                        && mPasses.get(i).getOwnerTransfer().getActiveTransferUuid().equals(mDeepLinkPath)) {
                    mTransfedPass.add(mPasses.get(i));
                    return;
                }
            }
        }
    }

    @Override
    public void claimTransferPass(String transferUuid) {
        getTransferUuid();

        if (!mTransfedPass.isEmpty()) {
            if (mTransfedPass.get(0).getOwnerTransfer().getActiveTransferUuid().equals(transferUuid)) {
                userClaimingOwnPass();
            } else {
                claimPassDialog(transferUuid);
            }
        } else {
            claimPassDialog(transferUuid);
        }
    }

    private void claimPassDialog(String transferUuid) {
        // Confirming sends the claim to the presenter, then clears both the field and the stored
        // preference so each link is claimed once; Cancel keeps both, and the next updatePassesUi
        // offers the claim again.
        mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.dialog_transfer_claim_pass))
                .setBodyText(getString(R.string.dialog_transfer_claim_msg, getString(R.string.action_title_my_wallet)))
                .setBtnOneText(getString(R.string.dialog_transfer_claim_btn))
                .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_medium, 1, 1))
                .setFooterButtonOneOnClickListener(v -> {
                    mWalletPresenter.completeTransfer(transferUuid);
                    mDeepLinkPath = "";
                    mDataManager.getPreferencesHelper().delSharedPreference("DEEPLINK");
                    mRmDialogController.dismissDialog();
                })
                .setFooterLinkText(getString(R.string.action_cancel))
                .setOnFooterLinkClickListener(v -> mRmDialogController.dismissDialog())
                .showDialog();
    }

    @Override
    public void transferPassFailure(ArrayList<Pass> transferablePasses) {
        // Guarded like error(); OK leaves transfer mode through the toggle.
        if (getBaseNavActivity() != null) {
            mRmDialogController.build(this, "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.dialog_title_transfer))
                    .setBodyText(getString(R.string.dialog_msg_transfer))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        buttonWalletTransferPass();
                    })
                    .showDialog();
        }
    }

    @Override
    public void cancelTransfer(ArrayList<Pass> transferablePasses) {
        // The presenter answers through cancelTransferSuccess or cancelTransferFailure.
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
        mWalletPresenter.cancelTransfer(transferablePasses);
    }

    @Override
    public void cancelTransferSuccess(ArrayList<Pass> transferablePasses) {
        if (getBaseNavActivity() != null) {
            mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.dialog_cancel_transfer_success))
                    .setBodyText(getString(R.string.dialog_cancel_msg_transfer))
                    .setBtnOneText(getString(R.string.action_dalog_ok))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        // Re-filters with the affected passes after the dialog closes.
                        passesFilter("", transferablePasses);
                    })
                    .showDialog();
        }
    }

    @Override
    public void cancelTransferFailure(ArrayList<Pass> transferablePasses) {
        if (getBaseNavActivity() != null) {
            mRmDialogController.build(this, "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.dialog_cancel_transfer_failed))
                    .setBodyText(getString(R.string.dialog_error_try_again_later))
                    .setBtnOneText(getString(R.string.action_dalog_ok))
                    .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
        }
    }

    /**
     * OPEN PASSES
     **/

    private void openPassesInformation(PassesGroup passesGroup) {
        // The group is handed to the presenter before the activation screen opens with its passes;
        // mBlnViewedPass makes the return only re-filter.
        mWalletPresenter.createGroupPass(passesGroup);
        mBlnViewedPass = true;
        getBaseNavActivity().loadTicketActivation(null, passesGroup.getPasses());
    }

    @Override
    public boolean isSelectable() {
        // Selection mode means either flag is set; several methods branch on this first.
        return isGroupEnabled() || isTransferEnabled();
    }

    @Override
    public boolean isGroupEnabled() {
        return mblnPassClickableGroup;
    }

    @Override
    public boolean isTransferEnabled() {
        return mblnPassClickableTransfer;
    }

    @Override
    public MyPassesPresenter getPresenter() {
        return mWalletPresenter;
    }

    @Override
    public void activatePassCountExceeded(int maxPassCount) {
        mRmDialogController.build(getBaseNavActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getBaseNavActivity().getString(R.string.dialog_title_ticket_activation_exceed))
                .setBodyText(getBaseNavActivity().getString(R.string.dialog_content_ticket_activation_exceed, String.valueOf(maxPassCount)))
                .setBtnOneText(getBaseNavActivity().getString(R.string.action_cancel))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    @Override
    public void passesFilter(String query, List<Pass> passes) {

        if (mWalletPresenter != null && mPassRecyclerViewAdapter != null) {
            if (isSelectable()) {
                mBtnTransferPass.setVisibility(View.GONE);
                mBtnCreateGroupPass.setVisibility(View.GONE);

                if (isTransferEnabled())
                    mSecondaryTitle.setVisibility(View.VISIBLE);
            } else {
                mBtnCreateGroupPass.setVisibility(View.VISIBLE);
                mBtnCreateGroupPass.setEnabled(true);

                // Normal mode shows the transfer button only when the feature is enabled.
                showTransferButton();

                mBtnTransferPass.setEnabled(true);
            }

            mRecyPasses.setVisibility(View.VISIBLE);
            mGroupNoPasses.setVisibility(View.GONE);
            mGroupWallet.setVisibility(View.VISIBLE);

            if (isTransferEnabled() && query.isEmpty()) {
                mWalletPresenter.getOrderedPassesTransferable();
            } else {
                if (isGroupEnabled() && query.isEmpty()) {
                    mWalletPresenter.getOrderedPassesGroup();
                } else if (isGroupEnabled() && !query.isEmpty()) {
                    mWalletPresenter.getOrderedPassesZone(query);
                } else if (passes == null || passes.isEmpty() || passes.get(0).getCategoryAmount() == null) {
                    mWalletPresenter.getOrderedPassesAsync();
                } else {
                    redrawPassesList(passes);
                }
            }
        }
    }

    @Override
    public void redrawPassesList(List<Pass> passes) {
        mPasses = passes;

        if (mPasses != null && mPassRecyclerViewAdapter != null) {
            mPassRecyclerViewAdapter.setValues(mPasses);
            mPassRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            instantiateListAdapter();
        }
    }

    private void instantiateListAdapter() {
        // Creating the adapter also closes the progress dialog, because the first list has
        // arrived.
        mPassRecyclerViewAdapter = new PassRecyclerViewAdapter(mPasses, this, mDataManager);
        mRecyPasses.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyPasses.setAdapter(mPassRecyclerViewAdapter);
        mRmDialogController.dismissDialog();
    }

    @Override
    public void redrawTransferablePassesList(List<Pass> passes) {

        mPasses = passes;
        mPassRecyclerViewAdapter.setValues(mPasses);
        mPassRecyclerViewAdapter.notifyDataSetChanged();

        if (mPasses.isEmpty()) {
            mRmDialogController.build(getBaseNavActivity(), "RMDIALOG_SUCCESS")
                    .setHeaderText(getBaseNavActivity().getString(R.string.dialog_title_transfer_unavailable))
                    .setBodyText(getBaseNavActivity().getString(R.string.dialog_content_transfer_unavailable))
                    .setBtnOneText(getBaseNavActivity().getString(R.string.action_buy_pass_secondary_btn))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        getBaseNavActivity().loadTicketPurchase();
                    })
                    .setCancelable(true)
                    .setFooterLinkText(getString(R.string.dialog_cancel))
                    .setOnFooterLinkClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
        }
    }

    /**
     * Informational counterpart to activatePassCountExceeded, showing the activation limit in a
     * dismissible dialog.
     */
    public void activatePassCountInfo(int maxPassCount) {
        mRmDialogController.build(getBaseNavActivity(), "RMDIALOG_SUCCESS")
                .setHeaderText(getBaseNavActivity().getString(R.string.dialog_title_ticket_activation))
                .setBodyText(getBaseNavActivity().getString(R.string.dialog_content_ticket_activation_limit, String.valueOf(maxPassCount)))
                .setBtnOneText(getBaseNavActivity().getString(R.string.dialog_action_ok))
                .setFooterButtonOneDismissOnClick()
                .setCancelable(true)
                .showDialog();
    }

    @Override
    public String tag() {
        return "MY_PASSES";
    }

    @Optional
    @OnClick(R.id.button_purchase_passes)
    public void buttonPurchasePasses() {
        getBaseNavActivity().loadTicketPurchase();
    }

    @Optional
    @OnClick(R.id.button_guest_login)
    public void buttonGuestLogin() {
        guestLogInSignUpOnClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        boolean blnLocationPermissionsAllow = true;

        for (int l = 0; l < grantResults.length; l++) {

            if (grantResults[l] != PackageManager.PERMISSION_GRANTED) {
                blnLocationPermissionsAllow = false;
                break;
            }
        }

        if (!blnLocationPermissionsAllow) {

            mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.app_name))
                    .setBodyText(getString(R.string.msg_permissions_required, "CONNECT Pay"))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        getActivity().finish();
                    })
                    .showDialog();
        } else {

            if (PermissionsUtils.checkAndRequestLocationPermissions(getActivity())) {
                ((MainActivity) getActivity()).startLocationUpdates(false);
            }
        }
    }

    @Override
    public void attached() {
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();

        if (mDataManager.getDatabaseHelper().findFirst(ProductCatalog.class) != null) {
            loadProductCatalogSuccess(null);
        } else {
            loadProductCatalog();
        }
    }

    @Override
    public void loadProductCatalogSuccess(List<ProductCatalog> productCatalogList) {

        // The catalog callback can arrive after the fragment is detached, so nothing touches views
        // or resources unless it is added.
        if (isAdded()) {

            setUpUI();

            // Same notice and preference as in updatePassesUi, keyed here on a literal agency
            // value.
            if (AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()).equals("az_vmrpta") &&
                    !mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(getString(R.string.const_fta_notice), false)) {

                mRmDialogController.build(getActivity(), "RMDIALOG_SUCCESS")
                        .setHeaderText(getString(R.string.app_name))
                        .setBodyText(getString(R.string.msg_fta_notice, "CONNECT Pay"))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(false)
                        .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                        .setFooterButtonOneOnClickListener(v -> {
                            mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(getString(R.string.const_fta_notice), true);
                            mRmDialogController.dismissDialog();
                        })
                        .showDialog();
            }
        }
    }

    private void guestLogInSignUpOnClick() {
        // Opens the auth screen in guest sign-up mode, carrying the guest session id that GuidUtil
        // reads from the shared preferences.
        Intent loginIntent = new Intent(getActivity(), AuthActivity.class);
        loginIntent.putExtra(ConstantsUtil.getKeyParcelGuestLoginInSignup(), true);
        loginIntent.putExtra(getString(R.string.const_guest_session_id), GuidUtil.getGuid(mDataManager.getPreferencesHelper().getSharedPrefs()));
        startActivity(loginIntent);
    }

    @Override
    public void loadProductCatalogFailure() {
        // Shows the error and still renders the cached passes; setUpUI is not called, so no sync
        // or polling loop starts.
        error();
        updatePassesUi(mPasses);
    }

    @Override
    public void loadProductCatalog() {
        mProductCatalogPresenter.loadProductCatalog();
    }

    @Override
    public void setPassViewed(boolean passViewed) {
        mBlnViewedPass = passViewed;
    }

}
