package com.quatelin.mobility.ui.tripbooking.addpassengers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.TripBookingUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Lets the rider choose who travels on an on-demand booking: the main passenger plus companions,
 * up to the MAX-NUMBER-PEOPLE business rule, each with their mobility aids. Done writes the list
 * back into the shared arguments under PASSENGERS_LIST_KEY (and, with services on, the services
 * that take that many people under AVAILABLE_SERVICES_BY_PASSENGER_COUNT) and goes back; leaving
 * any other way drops the edits.
 */
public class AddPassengersFragment extends BaseFragment {

    /**
     * The list being edited, kept here while the mobility aids screen is open.
     */
    public static final String BUNDLE_TEMP_PASSENGERS_LIST_KEY = "BUNDLE_TEMP_PASSENGERS_LIST_KEY";
    /**
     * Index, in the list being edited, of the passenger whose aids are chosen.
     */
    public static final String BUNDLE_PASSENGER_POSITION_KEY = "BUNDLE_PASSENGER_POSITION_KEY";
    private static final String PASSENGERS_LIST_KEY = "PASSENGERS_LIST_KEY";
    private static final String AVAILABLE_SERVICES_BY_PASSENGER_COUNT = "AVAILABLE_SERVICES_BY_PASSENGER_COUNT";

    @Inject
    DataManager mDataManager;

    private Bundle mPassedArgs;
    private List<Passenger> mPassengers = new ArrayList<>();
    private AddPassengersRecyclerAdapter mAdapter;
    private RecyclerView mRecycler;
    private TextView mAddCompanion;
    private TextView mMaxPeople;
    private int mMaxPeopleBooking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's own bundle: whatever is put here is read by the caller when it returns.
        mPassedArgs = getBaseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_add_passengers, container, false);
        mRecycler = view.findViewById(R.id.recycler_add_passengers);
        mAddCompanion = view.findViewById(R.id.text_add_companion);
        mMaxPeople = view.findViewById(R.id.text_max_people);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAddCompanion.setOnClickListener(v -> onAddCompanionClick());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list left by the mobility aids screen wins over the caller's list; it is used once.
        if (mPassedArgs.containsKey(BUNDLE_TEMP_PASSENGERS_LIST_KEY)) {
            mPassengers = Parcels.unwrap(mPassedArgs.getParcelable(BUNDLE_TEMP_PASSENGERS_LIST_KEY));
            mPassedArgs.remove(BUNDLE_TEMP_PASSENGERS_LIST_KEY);
        } else if (mAdapter == null && mPassedArgs.containsKey(PASSENGERS_LIST_KEY)) {
            mPassengers = copyPassengers(mPassedArgs.getParcelable(PASSENGERS_LIST_KEY));
        }
        mMaxPeopleBooking = mDataManager.getBusinessRules().getMaxPeopleBooking();
        mMaxPeople.setText(getString(R.string.msg_max_people_booking, mMaxPeopleBooking));

        mAdapter = new AddPassengersRecyclerAdapter(mPassengers, this, getContext());
        mRecycler.setAdapter(mAdapter);
        setUpToolbar();
        updateAddCompanion();
    }

    @Override
    public void onStop() {
        super.onStop();
        getBaseNavActivity().setSecondaryButtonTextGone();
    }

    private void setUpToolbar() {
        BaseNavActivity activity = getBaseNavActivity();
        activity.mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_add_passengers));
        activity.mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.action_add_passengers));
        activity.setHomeButtonBack();
        activity.setSecondaryButtonText(getString(R.string.action_done), getString(R.string.action_add_passengers),
                v -> onDonePressed());
    }

    private List<Passenger> copyPassengers(Parcelable wrapped) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(wrapped, 0);
            parcel.setDataPosition(0);
            List<Passenger> copy = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
            return copy != null ? new ArrayList<>(copy) : new ArrayList<>();
        } finally {
            parcel.recycle();
        }
    }

    private void updateAddCompanion() {
        mAddCompanion.setVisibility(mPassengers.size() < mMaxPeopleBooking ? View.VISIBLE : View.GONE);
    }

    private void refreshList() {
        mAdapter.setItems(mPassengers);
        updateAddCompanion();
    }

    private void onAddCompanionClick() {
        if (mPassengers.size() < mMaxPeopleBooking) {
            mPassengers.add(new Passenger());
            refreshList();
        }
    }

    private void onDonePressed() {
        mPassedArgs.putParcelable(PASSENGERS_LIST_KEY, Parcels.wrap(mPassengers));
        if (FeaturesAndRulesUtils.isServicesEnabled(mDataManager)) {
            List<RmService> services = mDataManager.getDatabaseHelper().findAll(RmService.class);
            mPassedArgs.putIntegerArrayList(AVAILABLE_SERVICES_BY_PASSENGER_COUNT,
                    TripBookingUtils.isValidPassengerCountForServices(mPassengers.size(), getContext(), services));
        }
        onBackPressed();
    }

    /**
     * @param position the companion's row; the main passenger (row 0) stays
     */
    public void onCompanionRemoved(int position) {
        if (position > 0 && position < mPassengers.size()) {
            mPassengers.remove(position);
            refreshList();
        }
    }

    public void onMobilityAidRemoved(int passengerPosition, int mobilityAidPosition) {
        if (passengerPosition >= 0 && passengerPosition < mPassengers.size()) {
            List<MobilityAid> aids = mPassengers.get(passengerPosition).getMobilityAids();
            if (mobilityAidPosition >= 0 && mobilityAidPosition < aids.size()) {
                aids.remove(mobilityAidPosition);
                refreshList();
            }
        }
    }

    /**
     * Opens the mobility aids screen for one passenger, handing it the list as edited so far.
     */
    public void startAddMobilityAidFragment(int passengerPosition) {
        if (passengerPosition < 0 || passengerPosition >= mPassengers.size()) {
            return;
        }
        mPassedArgs.putParcelable(BUNDLE_TEMP_PASSENGERS_LIST_KEY, Parcels.wrap(mPassengers));
        mPassedArgs.putInt(BUNDLE_PASSENGER_POSITION_KEY, passengerPosition);
        getBaseNavActivity().loadFragment("ADD_MOBILITY_AID", true, mPassedArgs);
    }
}
