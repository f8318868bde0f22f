/*
 * Shows bus stops near the user, with three screen states: a searching message, an empty message,
 * or the list itself. Locations arrive as local broadcasts. Each one that carries a location while
 * the network is connected triggers a fetch through the presenter, which reports back through
 * setNearByStops, noNearByStops or nearByStopsFailed. The receiver is registered in onResume and
 * dropped in onPause. onStop stops location updates, detaches the presenter and empties the shown
 * list. Both location permissions are checked when the view is built: updates start at once if
 * both are granted, and otherwise only after the user grants them.
 */
package com.quatelin.mobility.ui.nearbystops.display;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogFactory;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.NearbyStop;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.PermissionsUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Displays list of bus stops nearby users current location.
 */
public class NearbyStopFragment extends BaseFragment implements NearbyStopView {

    @Inject
    DataManager mDataManager;

    @Inject
    public NearbyStopPresenter mNearbyStopPresenter;

    @BindView(R.id.recycler_nearbystops)
    RecyclerView mNearbyStopsRecyclerView;
    @BindView(R.id.view_nearbystops_empty)
    View mViewEmpty;
    @BindView(R.id.empty_body)
    TextView mEmptyBodyMessage;

    private NearbyRecyclerViewAdapter mAdapter;
    private TextSpeaker mTextSpeaker;
    /**
     * This is the inner receiver type declared below, not the platform class. It is created in
     * onCreateView, and requestLocationUpdates creates it if it is still null.
     */
    protected BroadcastReceiver mBroadcastReceiver;
    private View mView;
    private Bundle mPassedArgs;
    /**
     * Gates the spoken no-stops message so it is heard once. Nothing here sets it back to true, so
     * later empty results only update the screen.
     */
    private boolean mIsStopsNearby = true;

    public static NearbyStopFragment newInstance() {
        return new NearbyStopFragment();
    }

     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPassedArgs = getArguments();
        mTextSpeaker = TextSpeaker.getInstance( getBaseNavActivity() );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request in onCreateView. Any single denial counts as refusal, and the
        // dialog's button leaves the screen. An empty result array counts as refusal too.
        if (requestCode == 1) {
            boolean isGranted = grantResults.length > 0;
            for(int i=0;i<grantResults.length; i++){
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    isGranted = false;
                }
            }

            if (!isGranted) {
                mRmDialogController.build(this, "RMDIALOG_ERROR")
                        .setHeaderText(getString(R.string.app_name))
                        .setBodyText(getString(R.string.msg_permissions_required))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setClickEvent(new RmDialogFactory.DialogClickEventInterface() {
                            @Override
                            public void runEvent(final RmDialog rmDialog) {
                                rmDialog.setOnClickListenerFooterBtn(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (rmDialog != null && rmDialog.isShowing()) {
                                            rmDialog.dismiss();
                                        }

                                    // Runs after the dismiss check, so the screen is left even
                                    // when the dialog has already closed.
                                    getBaseNavActivity().homeOrClose();
                                    }
                                });
                            }
                        })
                        .showDialog();
            } else {
                ((MainActivity) getActivity()).startLocationUpdates(true);
            }
        }
    }

    @Override
    public void onResume() {
         super.onResume();

        // Attaching makes the presenter call attached(), which already registers the receiver and
        // shows progress. The call below unregisters before registering again, so the receiver
        // still ends up registered once.
        mNearbyStopPresenter.attachView( this );

        requestLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts that arrive while the screen is
        // paused start no fetch.
        LocalBroadcastManager.getInstance( getContext() ).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each step here undoes something started while the screen was visible: the dialog,
        // location updates, speech and the presenter link.
        mRmDialogController.dismissDialog();

        //Stop Location Listener
        ((MainActivity) getActivity()).startLocationUpdates(false);

        //Stop Accessibility Speaker
        mTextSpeaker.stopTextSpeaker();

        mNearbyStopPresenter.detachView();

        // Empties the shared list in place and redraws. On return to the same list view, the first
        // non-empty result then always passes the change check in setNearByStops and is drawn.
        if (mAdapter != null && mAdapter.getNearbyStops() != null) {
            mAdapter.getNearbyStops().clear();
            refreshNearbyStops( mAdapter.getNearbyStops() );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inject this Fragment and register with ButterKnife
        activityComponent().inject( this );
        // A new view is inflated on each call, so a returning fragment gets a list view with no
        // adapter. setNearByStops detects this and builds a new adapter.
        mView = inflater.inflate(R.layout.fragment_nearby_stops, container, false);
        ButterKnife.bind( this, mView );

        // Stays hidden until the first state update chooses between the searching, empty and list
        // states.
        mViewEmpty.setVisibility(View.GONE);
        mBroadcastReceiver = new BroadcastReceiver();

        //Check runtime permissions
        if (ActivityCompat.checkSelfPermission( getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission( getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ((MainActivity) getActivity()).startLocationUpdates(true);
        } else {
            // Request code 1 links the user's answer to onRequestPermissionsResult, where every
            // requested permission must come back granted.
            requestPermissions(PermissionsUtils.LOCATION_PERMISSIONS, 1);
        }

        //Setup AppBar
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_nearby_stops));
        getBaseNavActivity().setHomeButtonMenu();
        getBaseNavActivity().setSecondaryButtonIcon(R.drawable.vd_outline_info_24dp, getString(R.string.desc_stops_nearby_info), view -> {

            mRmDialogController.build(getActivity(), "RMDIALOG_INFORMATION")
                    .setHeaderImage(getActivity().getDrawable(R.drawable.ic_bus_stop_white))
                    .setHeaderText(getString(R.string.title_nearby_stops))
                    .setBodyText(getString(R.string.dialog_stops_nearby_body))
                    .setCancelable(true)
                    .showDialog();

            // Speaks the same body text the dialog shows, preceded by an introductory phrase.
            mTextSpeaker.accessibilityMessage(getString(R.string.desc_about_stops_nearby) +
                    System.getProperty("line.separator") +
                    getString(R.string.dialog_stops_nearby_body));

        });

        return mView;
    }

    @Override
    public void attached() {
        requestLocationUpdates();
        // Registers the receiver first, then shows the searching state. Each broadcast shows that
        // state again before it fetches.
        showProgress();
    }

    public void showProgress(){
        displaySearching();
    }

    @Override
    public void nearByStopsFailed() {
        error();
        displayEmptyList();
    }

    @Override
    public void noNearByStops() {

        if (mIsStopsNearby) {
            mTextSpeaker.accessibilityMessage(getString(R.string.desc_no_stops_found_near_you));
            mIsStopsNearby = false;
        }
        displayEmptyList();
    }

    /**
     * Unlike displaySearching, this has no null checks on the bound views. It is called from
     * presenter callbacks and from setNearByStops.
     */
    private void displayEmptyList(){
        mNearbyStopsRecyclerView.setVisibility(View.GONE);
        mEmptyBodyMessage.setText(R.string.msg_stops_empty);
        mEmptyBodyMessage.setContentDescription(getString(R.string.desc_no_stops_found_near_you));
        mViewEmpty.setVisibility(View.VISIBLE);
    }
    
    public void displaySearching(){
        // Does nothing while any of the three bound views is still null.
        if (mNearbyStopsRecyclerView != null &&  mEmptyBodyMessage != null && mViewEmpty != null) {
            mNearbyStopsRecyclerView.setVisibility(View.GONE);
            mEmptyBodyMessage.setText(R.string.msg_nearby_stops_searching);
            mEmptyBodyMessage.setContentDescription(getString(R.string.desc_searching_for_stops_near_you));
            mViewEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void displayList(){
        mNearbyStopsRecyclerView.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
    }


    @Override
    public List<NearbyStop> getNearByStops(){
        // Needs the adapter, which exists only after the first non-empty result has been shown.
        return mAdapter.getNearbyStops();
    }


    @Override
    public void setNearByStops(List<NearbyStop> nearbyStops) {

        if ((nearbyStops == null || nearbyStops.isEmpty())) {
            displayEmptyList();
        } else {

        displayList();

            // The adapter and layout manager are created on the first non-empty result for each
            // list view that onCreateView inflates.
            if (mAdapter == null || mNearbyStopsRecyclerView.getAdapter() == null) {
                mAdapter = new NearbyRecyclerViewAdapter(nearbyStops, this);
                mNearbyStopsRecyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
                mNearbyStopsRecyclerView.setAdapter(mAdapter);
            } else {

                // Redraws only when the shown list is empty, the sizes differ, or the first stops'
                // next rides differ. For example, an old and a new list of three stops with equal
                // first next rides keep the old rows even if later stops changed, while a new list
                // of four stops replaces them.
                if (mAdapter.getNearbyStops() == null || (mAdapter.getNearbyStops().isEmpty()) ||
                        (nearbyStops.size() != mAdapter.getNearbyStops().size()) ||
                        !(nearbyStops.get(0).getNextRide().equals(mAdapter.getNearbyStops().get(0).getNextRide()))) {
                    refreshNearbyStops(nearbyStops);
                }
            }
        }
    }

    public void requestLocationUpdates() {

        // Builds the receiver if onCreateView has not done so yet.
        if (mBroadcastReceiver == null){
             mBroadcastReceiver = new BroadcastReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quatelin.location.service.BROADCAST_ACTION");
        intentFilter.addCategory("LOCATION_DETECTION");
        // Unregistering first stops repeated calls, from onResume and from attached, from adding
        // the same receiver twice, which would trigger two fetches per broadcast.
        LocalBroadcastManager.getInstance( getContext() ).unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance( getContext() ).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
         super.onBackPressed();
    }

    /**
     * Swaps the adapter's list and redraws every row. Used both for new results and for the list
     * that onStop has just cleared.
     */
    public void refreshNearbyStops(List<NearbyStop> nearbyStops){
        mAdapter.setNearbyStops( nearbyStops );
        mAdapter.notifyDataSetChanged();
    }

    public class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the extra, or with a null location, are ignored.
            if(intent.hasExtra("LOCATION_EXTRA")) {
                Location location = (Location) intent.getParcelableExtra("LOCATION_EXTRA");
                if (location != null) {
                    // While offline no fetch is made, and the screen keeps its current state
                    // behind the no-connection dialog.
                    if (NetworkUtil.isNetworkConnected(getActivity()) ) {
                        showProgress();
                        mNearbyStopPresenter.fetchNearByStops(location);
                    } else {
                        DialogUtil.getNoConnectionDialog(getActivity(), mRmDialogController);
                    }
                }
            }
        }
    }

    private void error(){

        // The dialog's single button dismisses it. nearByStopsFailed then shows the empty message
        // behind it.
        mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_error_title))
                .setBodyText(getString(R.string.dialog_error_try_again_later))
                .setBtnOneText(getString(R.string.dialog_close))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    @Override
    public String tag() {
        return "NEARBY_STOPS";
    }
}
