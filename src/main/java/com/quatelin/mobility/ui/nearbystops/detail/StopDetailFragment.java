/*
 * Shows the upcoming departures for one nearby stop, which arrives as a Parceler-wrapped
 * NearbyStop under "NearByStopKey". onResume attaches the presenter, which calls back attached().
 * attached() checks the network, shows the loading panel and asks the presenter to fetch. The
 * presenter answers through setStopDetails, noStopDetails or stopDetailsFailed, which switch
 * between the list and one shared empty/loading panel. onStop dismisses dialogs, stops speech and
 * detaches the presenter, so every resume fetches again.
 */
package com.quatelin.mobility.ui.nearbystops.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.NearbyStop;
import com.quatelin.mobility.data.model.StopDetails;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.network.NetworkUtil;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class StopDetailFragment extends BaseFragment implements
        StopDetailView {

    public static final String KEY_PARCEL_PROFILE = "profile";


    @Inject
    public StopDetailPresenter mStopDetailPresenter;

    private Bundle mPassedArgs;
    private NearbyStop mNearByStop;
    private List<StopDetails> mStopDetails;
    private StopDetailRecyclerViewAdapter mAdapter;


    @BindView(R.id.recycler_stopdetails)
    RecyclerView mStopDetailsRecyclerView;
    @BindView(R.id.empty_body)
    TextView mEmptyBodyMessage;
    @BindView(R.id.view_stopdetails_empty)
    View mViewEmpty;


    private View mView;
    private TextSpeaker mTextSpeaker;
    @Inject
    DataManager mDataManager;

    public static StopDetailFragment newInstance() {
        StopDetailFragment fragment = new StopDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPassedArgs = getArguments();
        // The stop is read only when the key is present. Otherwise mNearByStop stays null, and the
        // presenter later reports no details without a request.
        if (mPassedArgs.containsKey("NearByStopKey")) {
            mNearByStop = Parcels.unwrap(mPassedArgs.getParcelable("NearByStopKey"));
        }

        if (mNearByStop != null) {
            // The title uses the stop's next-ride value, the same value the presenter sends in its
            // request.
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_stop_lowercase, mNearByStop.getNextRide().toString()));
        }

        // Announcements for screen readers go through this speaker, which is stopped in both
        // onStop and onDestroy.
        mTextSpeaker = TextSpeaker.getInstance(getBaseNavActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // dismiss any dialog that is showing
        mRmDialogController.dismissDialog();
        mTextSpeaker.stopTextSpeaker();
        // Detaching here pairs with the attach in onResume, so results do not reach a stopped
        // fragment through the presenter.
        mStopDetailPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inject this fragment
        activityComponent().inject(this);
        mView = inflater.inflate(R.layout.fragment_stop_details, container, false);
        ButterKnife.bind(this, mView);

        // The empty panel starts hidden until one of the display methods shows it.
        mViewEmpty.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter calls attached() right away, which starts the network check and the fetch.
        mStopDetailPresenter.attachView(this);
    }

    /**
     * Display empty list dialog
     * Denotes no stop details found.
     */
    private void displayEmptyList() {
        // Hides the list and fills the shared panel with the no-routes text and its spoken
        // description.
        mStopDetailsRecyclerView.setVisibility(View.GONE);
        mEmptyBodyMessage.setText(getString(R.string.dialog_route_empty));
        mEmptyBodyMessage.setContentDescription(getString(R.string.desc_no_routes_found_near_you));
        mViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Display loading list dialog
     * Shows while the API call is being made.
     */
    public void displayLoading() {
        // Reuses the same panel and text view as the empty state; only the text and description
        // differ.
        mStopDetailsRecyclerView.setVisibility(View.GONE);
        mEmptyBodyMessage.setText(R.string.msg_nearby_routes_searching);
        mEmptyBodyMessage.setContentDescription(getString(R.string.desc_searching_for_routes_near_you));
        mViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Display list of stops
     */
    private void displayList() {
        mStopDetailsRecyclerView.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
    }

    /**
     * Refresh the nearby stop list in RecyclerView
     */
    public void refreshNearbyStops(List<StopDetails> stops) {
        // Swaps the adapter's list reference, then redraws every row.
        mAdapter.setStopDetails(stops);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Set the list details
     *
     * @param stopDetails a list of StopDetails
     */
    @Override
    public void setStopDetails(List<StopDetails> stopDetails) {
        // set the list of stops
        mStopDetails = stopDetails;

        // Null and empty results both show the empty panel. The adapter, if any, keeps its
        // previous list.
        if (mStopDetails == null || mStopDetails.isEmpty()) {
            displayEmptyList();
        } else {
            displayList();
            // The adapter and layout manager are created on the first non-empty result. Later
            // results only replace the adapter's data.
            if (mAdapter == null) {
                // load the list
                mAdapter = new StopDetailRecyclerViewAdapter(stopDetails, this);
                mStopDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
                mStopDetailsRecyclerView.setAdapter(mAdapter);
            } else {
                // update the list
                refreshNearbyStops(stopDetails);
            }
        }
    }

    @Override
    public void attached() {
        // When offline, no fetch starts and the loading panel is not shown; only the no-connection
        // dialog appears.
        if (NetworkUtil.isNetworkConnected(getBaseNavActivity())) {
            showProgress();
            fetchStopDetails();
        } else {
            DialogUtil.getNoConnectionDialog(getActivity(), mRmDialogController).getDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTextSpeaker.stopTextSpeaker();
    }


    @Override
    public NearbyStop getNearByStop() {
        return mNearByStop;
    }

    @Override
    public void stopDetailsFailed() {
        // A failure shows the error dialog and then the empty panel.
        error();
        displayEmptyList();
    }

    @Override
    public void noStopDetails() {
        displayEmptyList();
    }

    @Override
    public List<StopDetails> getStopDetails() {
        return mStopDetails;
    }

    /**
     * Show progress header message
     */
    public void showProgress() {
        displayLoading();
        // Screen reader users hear that the search has started, matching the loading panel's
        // description.
        mTextSpeaker.accessibilityMessage(getString(R.string.desc_searching_for_routes_near_you));
    }

    private void error() {
        mRmDialogController
                .build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_error_title))
                .setBodyText(getString(R.string.dialog_error_try_again_later))
                .setBtnOneText(getString(R.string.dialog_close))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    public void fetchStopDetails() {
        mStopDetailPresenter.fetchStopDetails();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String tag() {
        getBaseNavActivity();
        // Returns a fixed tag for this screen.
        return "STOP_DETAIL";
    }

}
