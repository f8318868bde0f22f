/*
 * On the first resume it unwraps the passenger list and position from the arguments and seeds
 * mSelectedIds with that passenger's current aid ids. Each resume shows any attribute list stored
 * in the database at once, then calls the presenter, whose success saves and shows the list it
 * returns. The fragment and its adapter share mMobilityAids and mSelectedIds: the adapter ticks
 * rows by id, and Done turns the ticked ids into the passenger's aids, writes the list back into
 * the kept arguments and goes back.
 */
package com.quatelin.mobility.ui.tripbooking.addpassengers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.attribute.AttributeList;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.attributes.AttributeView;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Lets the rider tick the mobility aids one passenger travels with, from the agency's attribute
 * list. Done stores the choice in the passenger list that {@link AddPassengersFragment} left in the
 * arguments and goes back to it; back without Done keeps the passenger's aids as they were.
 */
public class AddMobilityAidsFragment extends BaseFragment implements AttributeView {

    @Inject
    DataManager mDataManager;

    @Inject
    AttributePresenter mAttributePresenter;

    /**
     * The arguments bundle from onCreate, kept so that onDonePressed writes the updated list into
     * that same bundle.
     */
    private Bundle mPassedArgs;
    private List<Passenger> mPassengers;
    /**
     * Index into mPassengers of the passenger being edited; 0 when the arguments hold none.
     */
    private int mPassengerPosition;
    /**
     * The agency's aids as last shown, in list order; the adapter binds its rows from this list.
     */
    private final List<MobilityAid> mMobilityAids = new ArrayList<>();
    /**
     * Ticks are kept by aid id rather than by row, so they survive the list being replaced by a
     * fresh fetch.
     */
    private final Set<Integer> mSelectedIds = new HashSet<>();
    private RecyclerView mRecycler;
    private TextView mEmptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPassedArgs = getBaseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_add_mobility_aids, container, false);
        mRecycler = view.findViewById(R.id.recycler_add_mobility_aids);
        mEmptyText = view.findViewById(R.id.text_no_mobility_aids);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads the fragment's lists, so it is set once here and only notified
        // afterwards.
        mRecycler.setAdapter(new MobilityAidChoiceAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAttributePresenter.attachView(this);

        // Loaded only once, so ticks made before a pause are not reset to the passenger's stored
        // aids on the next resume.
        if (mPassengers == null) {
            mPassengers = Parcels.unwrap(mPassedArgs.getParcelable(AddPassengersFragment.BUNDLE_TEMP_PASSENGERS_LIST_KEY));
            mPassengerPosition = mPassedArgs.getInt(AddPassengersFragment.BUNDLE_PASSENGER_POSITION_KEY, 0);
            mSelectedIds.clear();
            for (MobilityAid aid : mPassengers.get(mPassengerPosition).getMobilityAids()) {
                mSelectedIds.add(aid.getId());
            }
        }

        // Done is put back on the toolbar on each resume, since onStop hides it.
        setUpToolbar();

        // The stored list shows at once; the presenter fetches a new one when it is missing or old.
        AttributeList cached = mDataManager.getDatabaseHelper().findFirst(AttributeList.class);
        if (cached != null) {
            showMobilityAids(cached.getAttributes());
        }
        getAttributes();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAttributePresenter.detachView();
    }

    @Override
    public void onStop() {
        super.onStop();
        getBaseNavActivity().setSecondaryButtonTextGone();
    }

    private void setUpToolbar() {
        BaseNavActivity activity = getBaseNavActivity();
        activity.mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_mobility_aid));
        activity.mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.action_mobility_aid));
        activity.setHomeButtonBack();
        activity.setSecondaryButtonText(getString(R.string.action_done), getString(R.string.desc_mobility_aids_added),
                v -> onDonePressed());
    }

    private void showMobilityAids(List<MobilityAid> mobilityAids) {
        mMobilityAids.clear();
        mMobilityAids.addAll(mobilityAids);
        // The whole list is replaced, so the adapter is told to redraw every row.
        mRecycler.getAdapter().notifyDataSetChanged();
        mEmptyText.setVisibility(mMobilityAids.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onDonePressed() {
        // The chosen aids keep the order of the agency's list.
        List<MobilityAid> chosen = new ArrayList<>();
        for (MobilityAid aid : mMobilityAids) {
            if (mSelectedIds.contains(aid.getId())) {
                chosen.add(aid);
            }
        }
        // With no aids listed nothing could be ticked, so the passenger's aids are left as they
        // were. Aids the passenger had that are missing from the list are dropped: with 3 and 7
        // stored, a list of 3 and 5 and nothing changed, Done stores [3].
        if (!mMobilityAids.isEmpty()) {
            mPassengers.get(mPassengerPosition).setMobilityAids(chosen);
        }
        // The list is written back even when unchanged, and then the screen goes back.
        mPassedArgs.putParcelable(AddPassengersFragment.BUNDLE_TEMP_PASSENGERS_LIST_KEY, Parcels.wrap(mPassengers));
        onBackPressed();
    }

    @Override
    public void getAttributes() {
        mAttributePresenter.getAttributes(getContext());
    }

    @Override
    public void getAttributesSuccess(AttributeList attributeList) {
        // Saved so that the next visit shows it at once through findFirst in onResume.
        mDataManager.getDatabaseHelper().saveOrUpdate(attributeList);
        showMobilityAids(attributeList.getAttributes());
    }

    @Override
    public void getAttributesFailure() {
        // Only logs and shows the error; any stored list already shown stays on screen.
        RmLogger.getInstance(getContext()).error("AddMobilityAidsFragment getAttributesFailure could not retrieve attributes");
        mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_getting_mobility_aids))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneOnClickListener(view -> mRmDialogController.dismissDialog())
                .showDialog();
    }

    @Override
    public void createAttributeRelationships(Context context, Integer reservationID, List<Passenger> passengers) {
        // This screen only reads attributes; the relationship calls of AttributeView are not
        // supported here and throw.
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void createAttributeRelationshipsSuccess(JsonElement jsonElement) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void createAttributeRelationshipsFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    /**
     * One tickable row per mobility aid.
     */
    private class MobilityAidChoiceAdapter extends RecyclerView.Adapter<MobilityAidChoiceAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MobilityAid aid = mMobilityAids.get(position);
            holder.mName.setText(aid.getAttributeName());
            holder.mName.setChecked(mSelectedIds.contains(aid.getId()));
            holder.mName.setOnClickListener(v -> {
                // Toggles the id: Set.remove returns true when the id was there, which unticks the
                // row; otherwise the id is added. The check mark is then set from the set rather
                // than flipped.
                if (!mSelectedIds.remove(aid.getId())) {
                    mSelectedIds.add(aid.getId());
                }
                holder.mName.setChecked(mSelectedIds.contains(aid.getId()));
            });
        }

        @Override
        public int getItemCount() {
            return mMobilityAids.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final CheckedTextView mName;

            ViewHolder(View itemView) {
                super(itemView);
                mName = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
