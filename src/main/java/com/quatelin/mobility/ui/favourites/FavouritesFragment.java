package com.quatelin.mobility.ui.favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.hubs.HubsPresenter;
import com.quatelin.mobility.ui.hubs.HubsView;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.mobility.util.FavoritesUtil;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.utils.RmSerializer;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.views.EndlessRecyclerViewScrollListener;
import com.quatelin.utils.views.RmToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class FavouritesFragment extends BaseFragment implements FavouritesView, HubsView, SwipeRefreshLayout.OnRefreshListener, FavoritesRecyclerViewAdapter.OnItemClickListener {
    public static final String FAVORITE = "FAVORITE";
    @Inject
    FavoritesPresenter mFavoritesPresenter;
    @Inject
    HubsPresenter mHubsPresenter;
    @Inject
    DataManager mDataManager;
    @BindView(R.id.recycler_favorites_list)
    RecyclerView mListView;
    @BindView(R.id.swipe_favorites)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.group_favorites_empty)
    Group mFavoritesEmptyGroup;
    private List<LinkedPlaces> mFavorites;
    private FavoritesRecyclerViewAdapter mAdapter;
    private int mIntPage;
    private View mView;
    private boolean mIsCurbToHubEnabled;
    public List<Stop> mHubs = new ArrayList<>();

    public static FavouritesFragment newInstance() {
        return new FavouritesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntPage = getResources().getInteger(R.integer.const_page);
    }

    @Override
    public void onResume() {
        super.onResume();
        mFavoritesPresenter.attachView(this);
        mHubsPresenter.attachView(this);
        // This flag is reset on each resume and set to true when the endless scroll asks for more.
        FavoritesUtil.onScrolled = false;
        // Every resume rebuilds the adapter with an empty list and loads from the first page.
        initList(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        mRmDialogController.dismissDialog();
        mFavoritesPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHubsPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before mDataManager is read on the next line.
        activityComponent().inject(this);
        mIsCurbToHubEnabled = FeaturesAndRulesUtils.isCurbToHubEnabled(getContext(), mDataManager);

        getBaseNavActivity().updateMenuMessage();
        getBaseNavActivity().setSupportActionBar(getBaseNavActivity().mToolbar);
        getBaseNavActivity().setHomeButtonMenu();
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getResources().getString(R.string.action_favorites));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(R.string.desc_favorites_heading));
        getBaseNavActivity().setSecondaryButtonGone();
        mView = inflater.inflate(R.layout.fragment_favourites, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public String tag() {
        return "FAVORITES";
    }

    /**
     * Sets up the recycler view with the adapter and sets the #getFavorites() call in the
     * swipe gesture refresh method.
     */
    private void initList(List<LinkedPlaces> favorites) {
        mIntPage = getResources().getInteger(R.integer.const_page);
        mFavorites = favorites == null ? new ArrayList<>() : favorites;

        // The adapter holds mFavorites itself, not a copy, so in-place changes to mFavorites reach
        // it.
        mAdapter = new FavoritesRecyclerViewAdapter(mFavorites, getActivity().getApplicationContext());
        mAdapter.setOnItemClickListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mListView.clearOnScrollListeners();
        mListView.addOnScrollListener(new EndlessRecyclerViewScrollListener() {
            @Override
            public void onLoadMore() {
                FavoritesUtil.onScrolled = true;

                if (mIsCurbToHubEnabled) {
                    getHubs();
                } else {
                    getFavorites();
                }
            }
        });

        // With curb-to-hub enabled, hubs are fetched first. getHubsSuccess then loads favorites,
        // so hub flags can be applied once both are present.
        if (mIsCurbToHubEnabled) {
            getHubs();
        } else {
            getFavorites();
        }

        checkPlacesForHubs();
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mIntPage = getResources().getInteger(R.integer.const_page);
        // The shared list is cleared in place, so the adapter sees it empty before the first page
        // arrives.
        clearList();
        getFavorites();
    }

    /**
     * Clears the list of locations before refreshing.
     */
    private void clearList() {
        if (mAdapter != null && mFavorites != null) {
            mFavorites.clear();
        }
    }

    //region Events
    //********************************************************************************************//
    //                                     EVENT Handling                                         //
    //********************************************************************************************//

    //region Export Callbacks
    //************************* FAVOURITES VIEW CALLBACKS **************************//

    /**
     * This method s used for making a network call to the API.
     * It contains a nested call to the FavoritesPresenter.
     */
    @Override
    public void getFavorites() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            mRmDialogController.build(getActivity(), "RMDIALOG_PROGRESS").showDialog();
            mFavoritesPresenter.getFavorites(getResources().getInteger(R.integer.const_per_page), mIntPage);
        } else {
            DialogUtil.getNoConnectionDialog(getActivity(), mRmDialogController).getDialog();
        }
    }

    /**
     * If the response is successful the list is either populated or updated with the
     * response contents.
     *
     * @param favorites A list of LinkedPlaces will be passed in once the REST call is successful
     */
    @Override
    public void getFavoritesSuccess(List<LinkedPlaces> favorites) {
        mRmDialogController.dismissDialog();
        if (mAdapter == null) {
            initList(favorites);
        } else {
            // Each new page is appended to the shared list. refreshFavorites then hands it to the
            // adapter.
            mFavorites.addAll(favorites);
            refreshFavorites();
        }
        // The page is advanced only after a success, so a failed load retries the same page.
        mIntPage++;
    }

    /**
     * This will refresh the mFavorites list with the latest copy and notify the adaptor of changes.
     */
    public void refreshFavorites() {
        mRmDialogController.dismissDialog();
        // An empty result hides the list and shows the empty-state group.
        if (mFavorites == null || mFavorites.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mFavoritesEmptyGroup.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setFavourites(mFavorites);
            mAdapter.notifyDataSetChanged();
            mListView.setVisibility(View.VISIBLE);
            mFavoritesEmptyGroup.setVisibility(View.GONE);
        }
        checkPlacesForHubs();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * If the response is unsuccessful a dialog with an error message is shown.
     */
    @Override
    public void getFavoritesFailure() {
        mRmDialogController
                .build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_getting_favorites))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    /**
     * If the call to update the favorites fails then show an error dialog.
     */
    @Override
    public void updateFavoriteStatusFailure() {
        mRmDialogController
                .build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_updating_favorites))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    @Override
    public void favoriteClick() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    /**
     * This REST call will update the local mFavorites list with the changes made by the user.
     * When the call is completed no new list is expected from the API, but instead a new call
     * to getFavorites() will be made.
     *
     * @param placesList The LinkedPlaces object that is being updated
     */
    @Override
    public void updateFavoriteStatus(LinkedPlaces placesList) {
        mRmDialogController.dismissDialog();
        // The page resets because the presenter reloads from the first page after the update.
        mIntPage = getResources().getInteger(R.integer.const_page);
        // A fresh list is used so the reload does not append to the old rows. The adapter keeps
        // the old list until refreshFavorites sets this one.
        mFavorites = new ArrayList<>();
        mFavoritesPresenter.updateFavoriteStatus(placesList);
    }

    @Override
    public void getHubs() {
        mHubsPresenter.getHubs();
    }

    @Override
    public void getHubsSuccess(List<Stop> hubs) {
        mHubs = hubs;
        getFavorites();
    }

    @Override
    public void getHubsFailure(Throwable e) {
        RmLogger.getInstance(getContext()).error(e, e.getMessage());
        getFavorites();
    }

    /**
     * Marks the passed in places as not active and throws it back to the server to delete whilst
     * deleting it local copy.
     *
     * @param placesList the LinkedPlaces object to remove
     */
    public void removeFav(LinkedPlaces placesList) {
        placesList.getOrigin().setActive(false);
        placesList.getDestination().setActive(false);
        updateFavoriteStatus(placesList);
    }

    /**
     * Triggered when clicking the Favourites we build the journey plan and
     * start the SelectAddressFragment.
     *
     * @param favorite the selected favorite destination and source
     */
    @Override
    public void onClick(LinkedPlaces favorite) {
        Bundle bundle = new Bundle();
        // When services are enabled, a hub is required only if the services' hub state is
        // "HUBS_ONLY". Otherwise the curb-to-hub setting decides.
        boolean servicesEnabled = FeaturesAndRulesUtils.isServicesEnabled(mDataManager);
        String servicesState = servicesEnabled
                ? FeaturesAndRulesUtils.getHubStateFromServices(getContext(), mDataManager, mDataManager.getDatabaseHelper().findAll(RmService.class)) : "";
        boolean isHubCheckNeeded = servicesEnabled ? servicesState.equals("HUBS_ONLY") : mIsCurbToHubEnabled;
        // A favorite with neither end flagged as a hub cannot be planned, so the dialog offers to
        // delete it instead.
        if (isHubCheckNeeded && !(favorite.getOrigin().isHub() || favorite.getDestination().isHub())) {
            mRmDialogController
                    .build(getActivity(), "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.error_favorite_noHub_header))
                    .setBodyText(getString(R.string.error_favorite_no_hub))
                    .setBtnOneText(getString(R.string.action_delete))
                    .setCancelable(true)
                    .setClickEvent(dialog -> dialog.setOnClickListenerFooterBtn(v -> {
                        mRmDialogController.dismissDialog();
                        removeFav(favorite);
                    }))
                    .showDialog();
        } else {
            try {
                bundle.putString(FAVORITE, RmSerializer.objectToString(favorite));
                RmPlace originPlace = favorite.getOrigin();
                RmPlace destinationPlace = favorite.getDestination();
                bundle.putParcelable("BUNDLE_ORIGIN_PLACE_KEY", Parcels.wrap(originPlace));
                bundle.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(destinationPlace));
                bundle.putBoolean("ARE_SERVICES_ENABLED_KEY", servicesEnabled);
                bundle.putString("SERVICES_STATE_KEY", servicesState);
                // Hubs are passed on only when some were loaded.
                if (!mHubs.isEmpty()) {
                    bundle.putParcelable("HUBS", Parcels.wrap(mHubs));
                }
                getBaseNavActivity().loadFragment("SELECT_ADDRESS", true, bundle);
            } catch (IOException e) {
                getFavoritesFailure();
                RmLogger.getInstance(mView.getContext()).error(e, "FavoritesFragment item onClick() IOException thrown");
            }
        }
    }

    /**
     * Triggered when the delete button on a Favourite is clicked, we prompt the user
     * for a delete action.
     *
     * @param favorite the selected favorite destination and source
     * @param position position of the selected favorite
     */
    @Override
    public void onDeleteClick(LinkedPlaces favorite, int position) {
        mRmDialogController
                .build(this, "RMDIALOG_SUCCESS")
                .setHeaderImage(getContext().getResources().getDrawable(R.drawable.ic_warning_orange))
                .setHeaderText(getString(R.string.dialog_delete_fav))
                .setHeaderTextColor(getContext().getResources().getColor(R.color.color_dark))
                .setBodyText(getString(R.string.dialog_delete_fav_msg))
                .setBtnOneText(getString(R.string.action_delete_fav))
                .setCancelable(true)
                .setOnCancelImageClickListener(v -> {
                    mRmDialogController.dismissDialog();
                    mAdapter.notifyDataSetChanged();
                })
                .setBtnBackgroundColor(getContext().getResources().getDrawable(R.drawable.btn_primary_selector))
                .setFooterLinkText(getString(R.string.action_dont_delete))
                .setOnFooterLinkClickListener(v -> {
                    mRmDialogController.dismissDialog();
                    mAdapter.notifyDataSetChanged();
                })
                .setFooterButtonOneOnClickListener(v ->
                        onDelete(favorite, position))
                .showDialog();
    }

    /**
     * Remove favorite and reset removed from adapter list
     *
     * @param favorite the selected favorite destination and source
     * @param position position of the selected favorite
     */
    private void onDelete(LinkedPlaces favorite, int position) {
        // This removes the row from the adapter's list, which is also mFavorites unless it has
        // been replaced.
        mAdapter.removeAt(position);
        // Later rows are rebound so that their captured positions shift down by one.
        mAdapter.notifyItemRangeChanged(position, mFavorites.size());
        // This keeps mFavorites pointing at the list the adapter now shows.
        mFavorites = mAdapter.getFavourites();
        // The favorite is marked inactive and sent to the server. The update then resets the list
        // and reloads it.
        removeFav(favorite);
        mRmDialogController.dismissDialog();

        RmToastUtil.getCustomToast(getActivity(),
                getString(R.string.dialog_delete_fav_success),
                getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp))
                .show();
    }

    /**
     * Compare favorites to hubs list, if name matches hub name, flag as a hub.
     */
    public void checkPlacesForHubs() {
        // A place is flagged as a hub when its alias contains a hub's stop name. For each stop the
        // origin is checked first, and the destination is checked only if the origin did not
        // match. Flags are only ever set, never cleared.
        if (!mFavorites.isEmpty() && !mHubs.isEmpty()) {
            for (LinkedPlaces places : mFavorites) {
                for (Stop stop : mHubs) {
                    if (places.getOrigin().getAlias().contains(stop.getStopName())) {
                        places.getOrigin().setHub(true);
                    } else if (places.getDestination().getAlias().contains(stop.getStopName())) {
                        places.getDestination().setHub(true);
                    }
                }
            }
        }
    }
    //endregion
}
