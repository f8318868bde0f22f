/*
 * Shows a list of passes in a RecyclerView, where items whose product lookup through DataManager
 * returns null become header rows and the rest become pass rows. Pass rows are styled by state in
 * rowItemLogic. Tapping a row either toggles its checkbox, while the host MyPassesView is in
 * selection mode, or, depending on the pass state, opens activation, a pending-transfer dialog, an
 * activation confirmation or a lock notice. Checkbox changes fill the shared mSelectedIds map and,
 * in group mode, the mZone filter, and report back through the view's filter and summary
 * callbacks. The mBinding flag links onBindViewHolder to the checked-change listener so that box
 * updates made by code are not taken as user choices.
 */
package com.quatelin.mobility.ui.mypasses;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class PassRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source for product lookups, preferences, the Realm database and the business rules used
     * while binding and on taps.
     */
    private DataManager mDataManager;

    /**
     * Rows in adapter order; header items and pass items share this list, and holder positions
     * index straight into it.
     */
    private List<Pass> mValues;
    /**
     * Host screen that sets the mode (selectable, group, transfer) and receives filter, summary,
     * activation and transfer callbacks.
     */
    private MyPassesView mWalletView;
    /**
     * Chosen passes keyed by pass id, with the same id stored as the value; onBindViewHolder
     * treats a stored value above zero as checked, so a pass with an id of zero or less never
     * shows as ticked.
     */
    private LongSparseArray<Integer> mSelectedIds = new LongSparseArray<>(0);
    /**
     * Zone of the first pass chosen in group mode; the empty string means no zone has been set.
     */
    private String mZone = "";
    /**
     * True while onBindViewHolder sets a box state, so the checked-change listener ignores it.
     */
    private boolean mBinding = false;


    /**
     * Holder for a pass row of my_pass_item; views are looked up once here and restyled on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mIconView;
        public final TextView mPassTypeView;
        public final TextView mPassFareType;
        public final TextView mDate;
        public final RelativeLayout mRelRoot;
        public final RelativeLayout mRelMultiChoice;
        public final CheckBox mCheckPassChosen;
        public final ConstraintLayout mConstraintPass;
        public final Button mPassBtn;
        public final ImageView mTransferedSymbol;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIconView = view.findViewById(R.id.image_wallet_item_pass);
            mPassTypeView = view.findViewById(R.id.text_wallet_item_pass_type);
            mPassFareType = view.findViewById(R.id.text_wallet_item_fare_type);
            mDate = view.findViewById(R.id.text_wallet_item_date);
            mRelRoot = view.findViewById(R.id.relative_wallet_root);
            mRelMultiChoice = view.findViewById(R.id.relative_wallet_item_select);
            mCheckPassChosen = view.findViewById(R.id.check_wallet_item_pass);
            mConstraintPass = view.findViewById(R.id.constraint_wallet_item_pass);
            mPassBtn = view.findViewById(R.id.btn_pass);
            mTransferedSymbol = view.findViewById(R.id.image_wallet_transfer_symbol);
        }
    }

    /**
     * Holder for a header row of my_passes_title, which only shows a category text.
     */
    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mPassTypeView;

        public ViewHolderTitle(View view) {
            super(view);
            mView = view;
            mPassTypeView = view.findViewById(R.id.text_wallet_item_header);
        }
    }

    public PassRecyclerViewAdapter(List<Pass> items, MyPassesView walletView, DataManager dataManager) {
        mValues = items;
        mWalletView = walletView;
        mDataManager = dataManager;
        // Stable ids are turned on here, and getItemId supplies them from the position.
        setHasStableIds(true);
    }

    /**
     * Swaps only the list reference; no notify call is made, so the RecyclerView keeps showing its
     * old rows until the caller notifies it, and the selection map is left as it was.
     */
    public void setValues(List<Pass> passes) {
        mValues = passes;
    }

    public List<Pass> getValues() {
        return mValues;
    }

    /**
     * Starts a new empty map rather than clearing the old one, so a map obtained earlier from
     * getSelectedIds keeps its entries; the zone is cleared too, but no filter or rebind is
     * triggered.
     */
    public void resetSelectedIds() {
        mSelectedIds = new LongSparseArray<>(0);
        mZone = "";
    }

    /**
     * Returns the live map, so later changes made by the checkbox listener show through this
     * reference until resetSelectedIds replaces the map.
     */
    public LongSparseArray<Integer> getSelectedIds() {
        return mSelectedIds;
    }

    @Override
    public int getItemViewType(int position) {
        // A product lookup decides the row kind, so headers travel in the same Pass list as items
        // without a product; the lookup runs each time RecyclerView asks for a position's type.
        return (mValues.get(position).getProduct(mDataManager) != null) ? 0 : 1; // 0/1 = pass/header
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view;
        // Only the two types that getItemViewType returns are handled; any other type falls
        // through to return null.
        switch (viewType) {
            case 0: { // Pass
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_pass_item, parent, false);

                final ViewHolder holder = new ViewHolder(view);

                // This listener also runs when onBindViewHolder calls setChecked on a reused row
                // whose box state differs. mBinding is set then, so that change is ignored and
                // nothing is announced.
                holder.mCheckPassChosen.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The position is read when the event fires, not captured at creation, because
                    // the holder is reused for other rows; NO_POSITION comes back while the holder
                    // is not bound to a current item.
                    int holderPosition = holder.getAdapterPosition();
                    if (holderPosition == RecyclerView.NO_POSITION)
                        return;
                    Pass pass = mValues.get(holderPosition);
                    // Changes are taken only in selection mode, and not while a bind or the undo
                    // below is setting the box.
                    if (mWalletView.isSelectable() && !mBinding) {
                        // A transfer carries one pass (its request holds a single pass_id), so a
                        // second choice is undone, as the disabled boxes show.
                        if (isChecked && mWalletView.isTransferEnabled() && mSelectedIds.size() > 0) {
                            // The undo runs with mBinding set, so the listener call it triggers
                            // returns early, and the return here skips the summary update.
                            mBinding = true;
                            buttonView.setChecked(false);
                            mBinding = false;
                            return;
                        }
                        if (isChecked) {
                            // First pick: in group mode, the pass's zone, when it is present and
                            // non-empty, becomes mZone and the view is asked to filter the list by
                            // it; this path gives no spoken message.
                            if (mSelectedIds.size() <= 0) {
                                mSelectedIds.put(pass.getId(), pass.getId());
                                if (mWalletView.isGroupEnabled() && pass.getProduct(mDataManager).getAttributes().getZone() != null && !pass.getProduct(mDataManager).getAttributes().getZone().isEmpty()) {
                                    mZone = pass.getProduct(mDataManager).getAttributes().getZone();
                                    mWalletView.passesFilter(mZone, mValues);
                                }
                            } else {
                                // Later picks are added and announced through TextSpeaker.
                                mSelectedIds.put(pass.getId(), pass.getId());
                                TextSpeaker textSpeaker = TextSpeaker.getInstance(parent.getContext());
                                textSpeaker.accessibilityMessage(parent.getContext().getString(R.string.desc_pass_added_to_group));

                            }
                        } else {

                            // Deleting an id that is not in the map leaves the map unchanged, but
                            // the removal is still announced.
                            mSelectedIds.delete(pass.getId());
                            TextSpeaker textSpeaker = TextSpeaker.getInstance(parent.getContext());
                            textSpeaker.accessibilityMessage(parent.getContext().getString(R.string.desc_pass_removed_from_group));

                            // The zone filter is lifted only in group mode, when the last pick is
                            // removed and a zone had been set; the view is then asked to filter
                            // with the empty zone.
                            if (mWalletView.isGroupEnabled() && mSelectedIds.size() <= 0 && pass.getProduct(mDataManager).getAttributes().getZone() != null && !mZone.isEmpty()) {
                                mZone = "";
                                mWalletView.passesFilter(mZone, mValues);
                            }
                        }
                        // Runs after every accepted change, removals included, so the host summary
                        // follows the map.
                        mWalletView.updateMultiChoiceSummary(mSelectedIds);
                    }
                });

                holder.mRelRoot.setOnClickListener(v -> {
                    int holderPosition = holder.getAdapterPosition();
                    // Taps are skipped for a negative position, which includes NO_POSITION, or
                    // when no list is set.
                    if (mValues != null && holderPosition >= 0 && mValues.size() >= holderPosition) {
                        Pass pass = mValues.get(holderPosition);
                        // In selection mode, a tap on a non-expired row acts as a tap on its
                        // checkbox, so the selection goes through the listener above; expired rows
                        // drop into the state switch, where EXPIRED does nothing.
                        if (mWalletView.isSelectable() && !pass.getState().equals("EXPIRED")) {
                            holder.mCheckPassChosen.performClick();
                        } else {
                            // States are matched in upper case; GRACE is handled like ACTIVE, and
                            // states not listed do nothing.
                            switch (pass.getState()) {
                                case "ACTIVE":
                                case "GRACE":
                                    // The view is marked as viewed before the activation screen is
                                    // loaded.
                                    mWalletView.setPassViewed(true);
                                    mWalletView.getBaseActivity().loadTicketActivation(pass, null);
                                    break;
                                case "AVAILABLE":
                                    // A non-empty active transfer uuid means a transfer of this
                                    // pass is pending, so a notice is shown instead of activation.
                                    if (pass.getOwnerTransfer() != null && pass.getOwnerTransfer().getActiveTransferUuid() != null && !pass.getOwnerTransfer().getActiveTransferUuid().isEmpty()) {
                                        // The agency zone comes from preferences, falling back to
                                        // the device zone id; the current time and the transfer
                                        // expiry are both built with it.
                                        String agencyTimezone = mDataManager.getPreferencesHelper().getSharedPreferenceString(
                                                mWalletView.getBaseActivity().getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID());

                                        DateTime currentTime = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(agencyTimezone);
                                        DateTime activeExpiry = Pass.Companion.stripAndReplaceTimeZone(pass.getOwnerTransfer().getActiveTransferUuidExpires(), agencyTimezone);
                                        // The message shows getStandardHours, which truncates; a
                                        // duration of 5,400,000 ms (90 minutes) shows as 1.
                                        Duration transferDuration = Pass.Companion.getTimePassedSince(currentTime, activeExpiry);

                                        // OK dismisses the dialog, and the footer link cancels the
                                        // pending transfer.
                                        mWalletView.getBaseActivity().mRmDialogController
                                                .build(mWalletView.getBaseActivity(), "RMDIALOG_INFORMATION")
                                                .setHeaderText(mWalletView.getBaseActivity().getString(R.string.dialog_title_transfer_pending))
                                                .setBodyText(mWalletView.getBaseActivity().getString(R.string.dialog_msg_transfer_pending, transferDuration.getStandardHours()))
                                                .setBtnOneText(mWalletView.getBaseActivity().getString(R.string.dialog_action_ok))
                                                .setFooterButtonOneOnClickListener(view1 -> mWalletView.getBaseActivity().mRmDialogController.dismissDialog())
                                                .setCancelable(true)
                                                .setFooterLinkText(mWalletView.getBaseActivity().getString(R.string.dialog_cancel_transfer))
                                                .setOnFooterLinkClickListener(v1 -> {
                                                    // cancelTransfer takes a list, so the single pass is
                                                    // wrapped in one.
                                                    ArrayList<Pass> transferPasses = new ArrayList<>();
                                                    transferPasses.add(pass);
                                                    mWalletView.cancelTransfer(transferPasses);
                                                })
                                                .showDialog();
                                    } else {
                                        // Refreshing brings this Realm up to its latest version,
                                        // so the count includes activations committed since it was
                                        // last updated.
                                        mDataManager.getDatabaseHelper().getRealm().refresh();
                                        int activePassesCount = (int) mWalletView.getBaseActivity().getActivePassesCount(mDataManager.getDatabaseHelper().getRealm());
                                        int maxActivationsAllowed = mDataManager.getBusinessRules().getMaxNumberActivatedTickets();
                                        // A limit of zero or less means no cap; with a cap of 2
                                        // and 2 active passes, the limit message is shown instead
                                        // of the confirmation.
                                        if (maxActivationsAllowed > 0 && activePassesCount >= maxActivationsAllowed) {
                                            mWalletView.activatePassCountExceeded(maxActivationsAllowed);
                                        } else {
                                            // The body is the pass information followed by the
                                            // confirmation text. Dark color spans all of it, while
                                            // bold covers only the first getPassInformation-length
                                            // characters, for example 0 to 12 for a 12-character
                                            // description. getPassInformation is called again for
                                            // that length, so it must return the same text both
                                            // times.
                                            Spannable confirmSpan = new SpannableString(pass.getPassInformation(
                                                    mDataManager) + mWalletView.getBaseActivity().getString(R.string.dialog_content_ticket_activation_confirmation));
                                            confirmSpan.setSpan(new ForegroundColorSpan(
                                                    mWalletView.getBaseActivity().getResources().getColor(R.color.color_dark)), 0, confirmSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            confirmSpan.setSpan(new StyleSpan(
                                                    Typeface.BOLD), 0, pass.getPassInformation(
                                                    mDataManager).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            mWalletView.getBaseActivity().mRmDialogController
                                                    .build(mWalletView.getBaseActivity(), "RMDIALOG_INFORMATION")
                                                    .setHeaderText(mWalletView.getBaseActivity().getResources().getQuantityString(R.plurals.dialog_title_ticket_activation_confirmation, 1))
                                                    .setBodySpannable(confirmSpan)
                                                    .setBtnOneText(mWalletView.getBaseActivity().getResources().getQuantityString(R.plurals.dialog_btn_activate_pass, 1))
                                                    .setHeaderImage(mWalletView.getBaseActivity().getResources().getDrawable(R.drawable.ic_warning_orange))
                                                    .setDialogHeight(mWalletView.getBaseActivity().getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                                                    .setCancelable(true)
                                                    .setBtnAllCaps(false)
                                                    .setFooterLinkText(
                                                            mWalletView.getBaseActivity().getString(
                                                                    R.string.dialog_cancel))
                                                    .setOnFooterLinkClickListener(
                                                            linkView -> mWalletView.getBaseActivity().mRmDialogController
                                                                    .dismissDialog())
                                                    .setFooterButtonOneOnClickListener(
                                                            buttonView -> {
                                                                // The dialog is dismissed before activatePass runs.
                                                                mWalletView.getBaseActivity().mRmDialogController
                                                                        .dismissDialog();
                                                                mWalletView.activatePass(pass);
                                                            })
                                                    .showDialog();
                                        }
                                    }
                                    break;
                                case "LOCKED":

                                    // Same agency-zone lookup with a device-zone fallback, with
                                    // the key read through the preferences helper's own context.
                                    String agencyTimezone = mDataManager.getPreferencesHelper().getSharedPreferenceString(mDataManager.getPreferencesHelper().getContext().getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID());
                                    DateTime lockedEnd = Pass.Companion.stripAndReplaceTimeZone(pass.getAttributes().getLockedEnd(), agencyTimezone);
                                    DateTime currentTime = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(agencyTimezone);


                                        // Only three lock reasons have a dialog; any other reason
                                        // leaves the tap without feedback.
                                        switch (pass.getAttributes().getLockedReason()) {
                                            case "temporary":
                                                // Duration between now and the lock end, both built
                                                // in the agency zone.
                                                Duration timeUntilUnlocked = Pass.Companion.getTimePassedSince(currentTime, lockedEnd);

                                                // Minutes are the remainder after whole hours: 2 h
                                                // 35 min is 9,300,000 ms, which gives 9,300 s, then
                                                // 155 min, then 155 % 60 = 35, while
                                                // getStandardHours gives 2.
                                                long minutesUnlocked = timeUntilUnlocked.getMillis() / 1000 / 60 % 60;

                                                // Show dialog that they can not activate the pass till x hr x mins
                                                mWalletView.getBaseActivity().mRmDialogController
                                                        .build(mWalletView.getBaseActivity(), "RMDIALOG_INFORMATION")
                                                        .setHeaderText(mWalletView.getBaseActivity().getString(R.string.dialog_passes_locked))
                                                        .setBodyText(mWalletView.getBaseActivity().getString(R.string.dialog_temporary_locked, (timeUntilUnlocked.getStandardHours()) + mWalletView.getBaseActivity().getString(R.string.msg_time_hrs) + mWalletView.getBaseActivity().getString(R.string.const_blank_space) + minutesUnlocked+ mWalletView.getBaseActivity().getString(R.string.msg_time_mins)))
                                                        .setBtnOneText(mWalletView.getBaseActivity().getString(R.string.dialog_action_ok))
                                                        .setBtnBackgroundColor(mWalletView.getBaseActivity().getDrawable(R.drawable.btn_primary_selector))
                                                        .setDialogHeight(mWalletView.getBaseActivity().getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                                                        .setFooterButtonOneDismissOnClick()
                                                        .showDialog();
                                                break;
                                            case "permanent":
                                                // Show dialog that they can not activate the pass.
                                                mWalletView.getBaseActivity().mRmDialogController
                                                        .build(mWalletView.getBaseActivity(), "RMDIALOG_INFORMATION")
                                                        .setHeaderText(mWalletView.getBaseActivity().getString(R.string.dialog_passes_locked))
                                                        .setBodyText(mWalletView.getBaseActivity().getString(R.string.dialog_permanent_locked))
                                                        .setBtnOneText(mWalletView.getBaseActivity().getString(R.string.dialog_action_ok))
                                                        .setBtnBackgroundColor(mWalletView.getBaseActivity().getDrawable(R.drawable.btn_primary_selector))
                                                        .setDialogHeight(mWalletView.getBaseActivity().getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                                                        .setFooterButtonOneDismissOnClick()
                                                        .showDialog();
                                                break;
                                            case "application_session_id":
                                                // Show dialog that the pass is locked to another device
                                                long timeDiff = Pass.Companion.getTimePassedSince(currentTime, lockedEnd).getMillis() / 1000 / 60 % 60;
                                                mWalletView.getBaseActivity().mRmDialogController
                                                        .build(mWalletView.getBaseActivity(), "RMDIALOG_INFORMATION")
                                                        .setHeaderText(mWalletView.getBaseActivity().getString(R.string.dialog_passes_locked))
                                                        .setBodyText(mWalletView.getBaseActivity().getString(R.string.dialog_device_locked))
                                                        .setBtnOneText(mWalletView.getBaseActivity().getString(R.string.dialog_action_ok))
                                                        .setBtnBackgroundColor(mWalletView.getBaseActivity().getDrawable(R.drawable.btn_primary_selector))
                                                        .setDialogHeight(mWalletView.getBaseActivity().getResources().getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                                                        .setFooterButtonOneDismissOnClick()
                                                        .showDialog();
                                                break;
                                        }

                                    break;
                                // Expired rows ignore taps outside selection mode, and in
                                // selection mode they also end up here.
                                case "EXPIRED":
                                    break;
                            }
                        }
                    }
                });
                // Listeners are attached once per holder and find their pass by position when they
                // fire, so binding never has to register them again.
                return holder;
            }
            case 1: { // Header
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_passes_title, parent,false);
                return new ViewHolderTitle(view);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The pass is read before the type switch, so header items must also be Pass objects in
        // mValues.
        Pass pass = mValues.get(position);
        switch (holder.getItemViewType()) {
            case 0: { // Pass

                final ViewHolder viewHolder = (ViewHolder) holder;
                Resources res = viewHolder.mIconView.getResources();

                // In selection mode, the checkbox area replaces the action button; rowItemLogic
                // runs afterwards and sets the button visible again for AVAILABLE, ACTIVE and
                // LOCKED, then hides it again only for AVAILABLE.
                if (mWalletView.isSelectable()) {
                    viewHolder.mRelMultiChoice.setVisibility(View.VISIBLE);
                    viewHolder.mPassBtn.setVisibility(View.GONE);

                    // mBinding brackets the setChecked calls, so the listener, which fires when a
                    // recycled box changes state, ignores them.
                    mBinding = true;
                    if (mSelectedIds.get(pass.getId(), 0) > 0) {
                        viewHolder.mCheckPassChosen.setChecked(true);
                    } else {
                        viewHolder.mCheckPassChosen.setChecked(false);
                    }
                    mBinding = false;

                    // Boxes accept input only in transfer mode while nothing is chosen. Once one
                    // pass is picked, every box, the picked one included, is disabled, and in
                    // selection mode without transfer all boxes are disabled.
                    if (mWalletView.isTransferEnabled() && mSelectedIds.size() < 1) {
                        viewHolder.mCheckPassChosen.setEnabled(true);
                    } else {
                        viewHolder.mCheckPassChosen.setEnabled(false);
                    }


                    // Runs after setChecked, so the description built in rowItemLogic reads the
                    // box state just set.
                    rowItemLogic(pass, viewHolder, res);

                } else {
                    viewHolder.mRelMultiChoice.setVisibility(View.GONE);

                    rowItemLogic(pass, viewHolder, res);
                }
                break;
            }
            case 1: {
                ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
                // Header rows show only the category text of their Pass item.
                viewHolder.mPassTypeView.setText(pass.getCategoryAmount());

                break;
            }
        }
    }

    /**
     * Fills a pass row by state: icon, action button label and colors, date color, transferred
     * marker and spoken description. Because holders are recycled, any property that a state
     * leaves untouched keeps the value from the row bound before.
     */
    private void rowItemLogic(Pass pass, ViewHolder viewHolder, Resources res)
    {
        String desc = "";
        // equals is case-sensitive, so the expiry check runs only for a state stored as lower-case
        // active that also has an activation end.
        if (pass.getAttributes().getActivationEnd() != null && pass.getState()
                .equals("active")) {
            checkExpiry(pass);
        }

        String fareType = mWalletView.getPresenter()
                .getFareTypeName(pass);
        String passType = mWalletView.getPresenter()
                .getPassTypeName(pass);
        String date = pass.getAccessibilityDate(mWalletView.getContext(), mDataManager);
        // Spoken text starts with type, fare and date joined by commas; the state or mode text in
        // desc is appended at the end with no separator.
        String passDesc = passType + ", " + fareType + ", " + date;

        viewHolder.mPassTypeView.setText(passType);
        viewHolder.mPassFareType.setText(fareType);
        if (!date.isEmpty()) {
            viewHolder.mDate.setText(date);
        } else {
            viewHolder.mDate.setText("");
        }

        // The transferred marker is shown or hidden on every bind, so a recycled row doesn't keep
        // the previous one.
        if (pass.getOwnerTransfer() != null && pass.getOwnerTransfer().getTransferred()) {
            viewHolder.mTransferedSymbol.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTransferedSymbol.setVisibility(View.GONE);
        }

        switch (pass.getState()) {
            case "AVAILABLE":
                viewHolder.mIconView.setImageDrawable(res.getDrawable(R.drawable.ic_indicator_pass_availlable));
                viewHolder.mPassBtn.setVisibility(View.VISIBLE);
                // Both times default to now so they are set on every path; they are replaced only
                // when a transfer is pending, which is the same condition tested again below.
                DateTime currentTime = new DateTime();
                DateTime activeExpiry = new DateTime();

                if (pass.getOwnerTransfer() != null && pass.getOwnerTransfer().getActiveTransferUuid() != null && !pass.getOwnerTransfer().getActiveTransferUuid().isEmpty()) {
                    String agencyTimezone = mDataManager.getPreferencesHelper().getSharedPreferenceString(
                            mWalletView.getBaseActivity().getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID());

                    currentTime = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(agencyTimezone);
                    activeExpiry = Pass.Companion.stripAndReplaceTimeZone(pass.getOwnerTransfer().getActiveTransferUuidExpires(), agencyTimezone);

                }

                // In selection mode the button is hidden again after being shown above, though its
                // text and colors are still reset.
                if (mWalletView.isSelectable()) {
                    viewHolder.mPassBtn.setVisibility(View.GONE);
                    viewHolder.mPassBtn.setText(
                            res.getString(R.string.action_pass_activate));

                    viewHolder.mPassBtn.setBackground(res.getDrawable(R.drawable.btn_pass_locked));
                    viewHolder.mPassBtn.setTextColor(res.getColor(R.color.color_dark));
                } else if (pass.getOwnerTransfer() != null && pass.getOwnerTransfer().getActiveTransferUuid() != null && !pass.getOwnerTransfer().getActiveTransferUuid().isEmpty() && currentTime.isBefore(activeExpiry.getMillis())) {
                    viewHolder.mPassBtn.setText(
                            res.getString(R.string.action_pass_transferred));
                    viewHolder.mPassBtn.setBackgroundColor(res.getColor(android.R.color.transparent));
                    viewHolder.mPassBtn.setTextColor(res.getColor(R.color.color_primary));

                } else {
                    viewHolder.mPassBtn.setText(
                            res.getString(R.string.action_pass_activate));

                    viewHolder.mPassBtn.setBackground(res.getDrawable(R.drawable.btn_pass_activate));
                    viewHolder.mPassBtn.setTextColor(res.getColor(R.color.color_white));
                }

                viewHolder.mDate.setTextColor(res.getColor(R.color.color_dark));

                desc = mWalletView.getContext().getString(R.string.desc_activate_ticket);

                break;
            case "ACTIVE":
                viewHolder.mIconView.setImageDrawable(res.getDrawable(R.drawable.ic_indicator_pass_active));
                viewHolder.mPassBtn.setVisibility(View.VISIBLE);
                viewHolder.mPassBtn.setText(
                        res.getString(R.string.action_pass_show_btn));
                // Only this state sets the button's content description.
                viewHolder.mPassBtn.setContentDescription(res.getString(R.string.action_pass_show_btn));
                viewHolder.mPassBtn.setBackgroundColor(res.getColor(android.R.color.transparent));
                viewHolder.mPassBtn.setTextColor(res.getColor(R.color.color_primary));
                viewHolder.mDate.setTextColor(res.getColor(R.color.color_dark));

                desc = mWalletView.getContext().getString(R.string.desc_view_ticket);

                break;
            case "EXPIRED":
                // Expired rows hide the button, grey the date and set no state text, so desc stays
                // empty, and the mode block below skips them too.
                viewHolder.mIconView.setImageDrawable(res.getDrawable(R.drawable.ic_indicator_pass_expired));
                viewHolder.mPassBtn.setVisibility(View.GONE);
                viewHolder.mDate.setTextColor(res.getColor(R.color.color_grey));
                break;
            case "LOCKED":
                viewHolder.mIconView.setImageDrawable(res.getDrawable(R.drawable.ic_indicator_pass_locked));
                viewHolder.mPassBtn.setVisibility(View.VISIBLE);
                viewHolder.mPassBtn.setText(
                        res.getString(R.string.action_pass_locked));
                viewHolder.mPassBtn.setBackground(res.getDrawable(R.drawable.btn_pass_locked));
                viewHolder.mPassBtn.setTextColor(res.getColor(R.color.color_dark));

                desc = mWalletView.getContext().getString(R.string.desc_info_ticket);

                break;

        }

        // For rows that are not expired, group mode and then transfer mode replace the state text
        // with add or remove wording chosen from the box state; group wins when both modes are on.
        if (!pass.getState().equals("EXPIRED")) {
            if (mWalletView.isGroupEnabled()) {
                desc = (!viewHolder.mCheckPassChosen.isChecked()) ? mWalletView.getContext().getString(R.string.desc_add_to_group_pass) : mWalletView.getContext().getString(R.string.desc_remove_from_group_pass);

            } else if (mWalletView.isTransferEnabled()) {
                desc = (!viewHolder.mCheckPassChosen.isChecked()) ? mWalletView.getContext().getString(R.string.desc_add_to_transfer_pass) : mWalletView.getContext().getString(R.string.desc_remove_from_transfer_pass);
            }
        }

        viewHolder.mView.setContentDescription(passDesc + desc);
    }


    @Override
    public int getItemCount() {
        // Counts header and pass items alike.
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the id of a pass changes when it moves in the list; the selection
        // keeps pass ids in mSelectedIds, not these ids.
        return position;
    }


    /**
     * Compares the activation end with now in the agency zone, whose preference default is the
     * empty string here, and when the end is now or past, writes the state invalid to the Realm.
     * Returns whether it did so.
     */
    private boolean checkExpiry(Pass pass) {
        boolean expired = false;

        if (pass.getAttributes().getActivationEnd().compareTo(
                RmDateTimeUtils.getCurrentDateTimeWithTimeZone(
                        mDataManager.getPreferencesHelper().getSharedPreferenceString(
                                mWalletView.getBaseActivity().getString(R.string.const_prefs_agency_timezone_key), ""))
                        .toDate()) <= 0) {
            // The Realm write must sit between beginTransaction and commitTransaction, and it runs
            // on the thread that binds the row.
            mDataManager.getDatabaseHelper().getRealm().beginTransaction();
            // The state is changed on the passed object before copyToRealmOrUpdate stores it.
            pass.setState("invalid");
            mDataManager.getDatabaseHelper().getRealm().copyToRealmOrUpdate(
                    pass);
            mDataManager.getDatabaseHelper().getRealm().commitTransaction();
            expired = true;
        }
        return expired;
    }

}
