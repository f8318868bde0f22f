/*
 * Shows the user's reservations in two tabs, upcoming and past, from a paged list fetched through
 * ReservationSummaryPresenter. Each page arrives in getReservationSummariesSuccess, is appended to
 * mItems and copied into TripsRecyclerViewAdapter, and the adapter then filters it for the tab
 * held in mBeforeNow. onResume starts loading only when mItems is empty. Pull-to-refresh empties
 * the list first, so that path reloads from the first page. Tab clicks clear the adapter's shown
 * rows before refiltering, and the empty or list layout group is switched from the item count
 * after each successful page.
 */
package com.quatelin.mobility.ui.trips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.ReservationSummary;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.reservation.ReservationSummaryPresenter;
import com.quatelin.mobility.ui.reservation.ReservationSummaryView;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.utils.views.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;

public class MyTripsFragment extends BaseFragment implements ReservationSummaryView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key the adapter writes when opening trip details, telling whether the chosen trip
     * came from the upcoming tab.
     */
    public static final String IS_UPCOMING = "IS_UPCOMING";

    @Inject
    DataManager mDataManager;

    @Inject
    ReservationSummaryPresenter mReservationSummaryPresenter;

    @BindView(R.id.button_my_trips_upcoming)
    Button mbtnUpcoming;

    @BindView(R.id.button_my_trips_past)
    Button mbtnPast;

    @BindView(R.id.swipe_my_trips)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_my_trips)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_my_trips_upcoming_divider)
    ImageView mButtonUnderlineUpcoming;

    @BindView(R.id.view_my_trips_past_divider)
    ImageView mButtonUnderlinePast;

    @BindView(R.id.linear_my_trips_tab)
    LinearLayout mTopLinearLayout;

    @BindView(R.id.button_book_new_journey)
    Button mbtnBookNewJourney;

    @BindView(R.id.group_no_journeys)
    public Group mGroupNoJourneys;

    @BindView(R.id.group_journeys)
    public Group mGroupJourneys;

    /**
     * True selects the upcoming tab and false the past tab. It survives onResume, so returning
     * restores the same tab, and it is passed to the adapter as the filter direction.
     */
    private boolean mBeforeNow = true;

    /**
     * Next page number to request. It is reset to the const_page resource on each reload and set
     * to one past the page of each non-empty successful response.
     */
    private int mIntPage;

    /**
     * All summaries loaded so far across pages. The adapter receives copies through setValues, so
     * clearing must touch both, as clearList does.
     */
    private List<ReservationSummary> mItems;

    private TripsRecyclerViewAdapter mAdapter;

    private Bundle mPassedArgs;

    private View mView;

    public static MyTripsFragment newInstance() {
        return new MyTripsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() can be null, since newInstance sets no arguments; an empty Bundle is used
        // in that case.
        mPassedArgs = getArguments() == null ? new Bundle() : getArguments();
        mIntPage = getResources().getInteger(R.integer.const_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection has to run before the adapter is built below, because the adapter's
        // constructor call reads mDataManager.
        activityComponent().inject(this);
        mView = inflater.inflate(R.layout.fragment_my_trips, container, false);
        // Fills the @BindView fields and wires the @OnClick methods through
        // MyTripsFragment_ViewBinding; every view field used below is null until this runs.
        ButterKnife.bind(this, mView);
        getBaseNavActivity().collapseToolbar();
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_my_trips));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.action_my_trips));
        getBaseNavActivity().setSecondaryButtonGone();
        getBaseNavActivity().setHomeButtonMenu();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        DateTimeFormat.forPattern(getString(R.string.const_date_time_utc_format));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mItems = new ArrayList<>();
        // The adapter copies mItems when it is built, so later pages are pushed with setValues
        // rather than being seen through this list.
        mAdapter = new TripsRecyclerViewAdapter(mItems, this,
                FeaturesAndRulesUtils.isLyftEnabled(getContext(), mDataManager));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Each onLoadMore requests page mIntPage. Only a non-empty successful page advances it, so
        // after a failed or empty page the same page is asked for again.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener() {
            @Override
            public void onLoadMore() {
                getReservationSummaries(getResources().getInteger(R.integer.const_per_page), mIntPage);
            }
        });

        // Attached once the views and adapter exist, because the callbacks below use mAdapter,
        // mItems and the swipe layout.
        mReservationSummaryPresenter.attachView(this);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the first page only when nothing is held yet. Otherwise the loaded trips stay and
        // only the tab styling and view event are reapplied.
        initRecyclerView();
        if (mBeforeNow) {
            selectUpcomingTrips();
        } else {
            selectPastTrips();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any error dialog still open so it is not left showing once the fragment stops.
        mRmDialogController.dismissDialog();
    }

    /**
     * The shown rows are cleared before filtering because filter starts from a copy of them and
     * only adds ids it has not seen. Without the clear, past rows would remain among the upcoming
     * ones.
     */
    @OnClick(R.id.button_my_trips_upcoming)
    public void buttonMyTripsUpcoming() {
        mBeforeNow = true;
        selectUpcomingTrips();
        clearFilteredList();
        filterList();
    }

    /**
     * Only logs the view event and restyles the tab buttons and underlines; it does no filtering
     * itself.
     */
    private void selectUpcomingTrips() {
        FirebaseEventUtil.reportViewedUpcomingJourneys(getContext());
        mbtnUpcoming.setTextColor(getResources().getColor(R.color.color_primary));
        mbtnPast.setTextColor(getResources().getColor(R.color.color_grey));
        mButtonUnderlineUpcoming.setVisibility(View.VISIBLE);
        mButtonUnderlinePast.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.button_my_trips_past)
    public void buttonMyTripsPast() {
        mBeforeNow = false;
        selectPastTrips();
        clearFilteredList();
        filterList();
    }

    @OnClick(R.id.button_book_new_journey)
    public void buttonBookNewJourney() {
        getBaseNavActivity().loadFragment("SELECT_LOCATION", false, new Bundle());
    }

    private void selectPastTrips() {
        FirebaseEventUtil.reportViewedPastJourneys(getContext());
        mbtnPast.setTextColor(getResources().getColor(R.color.color_primary));
        mbtnUpcoming.setTextColor(getResources().getColor(R.color.color_grey));
        mButtonUnderlineUpcoming.setVisibility(View.INVISIBLE);
        mButtonUnderlinePast.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped while nothing is loaded; the success callback calls it again once items arrive.
     */
    private void filterList() {
        if (mAdapter != null && !mItems.isEmpty()) {
            mAdapter.filter(mBeforeNow);
        }
    }

    /**
     * Empties this fragment's list and both adapter lists, so the following initRecyclerView sees
     * an empty list and reloads.
     */
    private void clearList() {
        if (mAdapter != null) {
            if (mItems != null) {
                mItems.clear();
                mAdapter.clear();
            }
        }
    }

    private void clearFilteredList() {
        if (mAdapter != null) {
            mAdapter.clearFiltered();
        }
    }

    /**
     * Acts only when mItems is non-null and empty: it resets the page to const_page and requests
     * const_per_page items. For example, after a refresh it asks for the first page again, while
     * after a return with trips loaded it does nothing.
     */
    private void initRecyclerView() {
        if (mItems != null && mItems.isEmpty()) {
            clearFilteredList();
            mIntPage = getResources().getInteger(R.integer.const_page);
            mItems = new ArrayList<>();
            getReservationSummaries(getResources().getInteger(R.integer.const_per_page), mIntPage);
        }
    }

    @Override
    public void getReservationSummaries(int perPage, int page) {
        mReservationSummaryPresenter.getReservationSummaries(perPage, page);
    }

    @Override
    public void getReservationSummariesSuccess(List<ReservationSummary> items, int page) {
        if (!isDetached()) {
            if (items != null) {
                if (!items.isEmpty()) {
                    mItems.addAll(items);
                    mAdapter.setValues(mItems);
                    filterList();
                    mIntPage = page + 1;
                }
                updateUiBasedOnItemCount();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Decided from all loaded items, not from the current tab's rows: a null or empty mItems shows
     * the no-journeys group, anything else shows the journeys group.
     */
    private void updateUiBasedOnItemCount() {
        if (mItems != null) {
            if (mItems.isEmpty()) {
                showNoJourneysUi();
            } else {
                showJourneysUi();
            }
        } else {
            showNoJourneysUi();
        }
    }

    /**
     * Each change is made only from the expected opposite state, so a group set to INVISIBLE
     * elsewhere is left unchanged.
     */
    private void showJourneysUi() {
        if (mGroupJourneys.getVisibility() == View.GONE) {
            mGroupJourneys.setVisibility(View.VISIBLE);
        }
        if (mGroupNoJourneys.getVisibility() == View.VISIBLE) {
            mGroupNoJourneys.setVisibility(View.GONE);
        }
    }

    private void showNoJourneysUi() {
        if (mGroupJourneys.getVisibility() == View.VISIBLE) {
            mGroupJourneys.setVisibility(View.GONE);
        }
        if (mGroupNoJourneys.getVisibility() == View.GONE) {
            mGroupNoJourneys.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getReservationSummariesFailure() {
        if (!isDetached()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.error_dialog_header))
                    .setBodyText(getString(R.string.error_getting_trips))
                    .setBtnOneText(getString(R.string.dialog_close))
                    .setFooterButtonOneOnClickListener(view -> {
                        mRmDialogController.dismissDialog();
                        getBaseNavActivity().loadFragment("SELECT_LOCATION", false,
                                new Bundle());
                    })
                    .showDialog();
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        clearList();
        initRecyclerView();
    }
}
