/*
 * Shows the fare list in a recycler view and keeps a passenger count for each fare, capped at
 * three in total, which the adapter changes through addFares and removeFares. onCreateView binds
 * the views, attaches the presenter and starts the fare request behind a progress dialog. The
 * presenter then calls getFareInfoSuccess, which installs an adapter over the loaded fares, or
 * getFareInfoFailure, which shows a retry dialog. The selection is restored from the fragment's
 * arguments under the fares key when present, and addPassengers writes it back into those same
 * arguments.
 */
package com.quatelin.mobility.ui.fare;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.utils.security.PermissionsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FareFragment extends BaseFragment implements FareView {

    @BindView(R.id.list_fares)
    public RecyclerView mRecyclerView;

    @BindView(R.id.concession_explanation_body) public TextView mConcessionExplanationBody;

    @Inject FarePresenter mFarePresenter;

    /**
     * Passenger count per fare. A missing key means none chosen, and addFares keeps the total over
     * all fares at or below MAX_FARE_COUNT.
     */
    private Map<Fare, Integer> mSelectedFares;
    private static final Integer MIN_FARE_COUNT = 0;
    private static final Integer MAX_FARE_COUNT = 3;

    /**
     * The fragment's argument bundle, read again on resume; addPassengers stores the selection in
     * it.
     */
    private Bundle mPassedArgs;

    public static FareFragment newInstance() {
        FareFragment fragment = new FareFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPassedArgs = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPassedArgs = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tripplanner_fare, container, false);
        ButterKnife.bind(this, rootView);
        PermissionsUtils.requestPermissions(PermissionsUtils.LOCATION_PERMISSIONS, getActivity(), 0);
        activityComponent().inject(this);
        // Hides the soft keyboard left open by whichever view had focus before this screen
        // appeared.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm;
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
        getBaseNavActivity().setSecondaryButtonGone();
        mFarePresenter.attachView(this);

        // The list shows an empty adapter until the fare request returns.
        mRecyclerView.setAdapter(new FareAdapter(new ArrayList<>(), this, mSelectedFares));

        getFareInfo();

        // Reuses a selection saved in the arguments by an earlier addPassengers; otherwise the map
        // starts empty.
        if(mPassedArgs.containsKey(getString(R.string.const_fares_key))) {
            mSelectedFares = (Map<Fare, Integer>) mPassedArgs.getSerializable(getString(R.string.const_fares_key));
        }else {
            mSelectedFares = new HashMap<>();
        }

        RmLogger.getInstance(getContext()).info(mSelectedFares.keySet().toString());

        return rootView;
    }

    @Override
    public void getFareInfo() {
        // The progress dialog stays up until getFareInfoSuccess dismisses it.
        mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
        mFarePresenter.getFareInfo();
    }

    @Override
    public void getFareInfoSuccess(List<Fare> fare) {
        mRmDialogController.dismissDialog();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new FareAdapter(fare, this, mSelectedFares));
    }

    @Override
    public void getFareInfoFailure() {
        mRmDialogController
                .build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_title_error))
                .setBodyText("Something went wrong")
                .setBtnOneText(getString(R.string.dialog_try_again))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    @OnClick(R.id.concession_explanation_link)
    public void concessionExpand(){
        if(mConcessionExplanationBody.getVisibility() == View.VISIBLE)
            mConcessionExplanationBody.setVisibility(View.GONE);
        else
            mConcessionExplanationBody.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_add_passengers)
    public void addPassengers(){
        // The map is cast to Serializable so it fits in the bundle, which lets a later
        // onCreateView restore the same counts; a HashMap qualifies.
        mPassedArgs.putSerializable(getString(R.string.const_fares_key), (Serializable)mSelectedFares);
    }

    /**
     * Adds passengerCount to the fare's count only if the new total over all fares stays within
     * MAX_FARE_COUNT, and returns the fare's resulting count. For example, with {A: 2}, adding 2
     * of a new fare B gives 2 + 2 = 4 > 3, so B is stored as 0 and 0 is returned. Adding 1 more A
     * gives 3, which is allowed, so A becomes 3.
     */
    @Override
    public int addFares(Fare fare, Integer passengerCount) {
        // cannot exceed being allowed 3 travelers
        Integer selectedFareCount = sum(mSelectedFares.values());
        Integer returnFareCount;

        // A fare not yet in the map starts from nothing, so it gets either the whole requested
        // count or zero.
        if(mSelectedFares.get(fare) == null){
            //don't allow to go above
            if(selectedFareCount + passengerCount > MAX_FARE_COUNT){
                returnFareCount = 0;
            } else {
                returnFareCount = passengerCount;
            }
        }else{
            // Over the limit, the existing count is kept as it is rather than raised partway.
            if(selectedFareCount + passengerCount > MAX_FARE_COUNT){
                returnFareCount = mSelectedFares.get(fare);
            }else{
                returnFareCount = mSelectedFares.get(fare) + passengerCount;
            }
        }

        mSelectedFares.put(fare, returnFareCount);
        return mSelectedFares.get(fare);
    }

    /**
     * Lowers the fare's count by passengerCount, clamps it at MIN_FARE_COUNT and returns the new
     * count; a fare not in the map is stored as 0. For example, {A: 1} minus 2 gives -1, so A
     * becomes 0.
     */
    @Override
    public int removeFares(Fare fare, Integer passengerCount) {
        if(mSelectedFares.get(fare) == null){
            mSelectedFares.put(fare, 0);
        }else {
            Integer returnFareCount = mSelectedFares.get(fare) - passengerCount < MIN_FARE_COUNT ? MIN_FARE_COUNT : mSelectedFares.get(fare) - passengerCount;
            mSelectedFares.put(fare, returnFareCount);
        }

        return mSelectedFares.get(fare);
    }

    /**
     * Total passengers across all fares; an empty collection gives 0.
     */
    private Integer sum(Collection<Integer> fares){
        Integer aggregatedFareCount = 0;
        for(Integer fareCount : fares){
            aggregatedFareCount += fareCount;
        }
        return aggregatedFareCount;
    }
}
