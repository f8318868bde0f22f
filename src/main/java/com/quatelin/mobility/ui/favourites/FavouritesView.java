/*
 * Contract the favourites presenter calls: load requests, load success with paired places, load
 * failure, and update failure or request.
 */
package com.quatelin.mobility.ui.favourites;

import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface FavouritesView extends MvpView {

    void getFavorites();

    void getFavoritesSuccess(List<LinkedPlaces> placesList);

    void getFavoritesFailure();

    void updateFavoriteStatusFailure();

    void favoriteClick();

    void updateFavoriteStatus(LinkedPlaces place);
}
