package com.quatelin.mobility.util;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.ui.base.BaseNavActivity;

import java.util.Collections;
import java.util.List;

import io.realm.RealmResults;

import retrofit2.Response;

/**
 * Favourite journeys (an origin linked to a destination): the favourite button of a trip, and the
 * copy of the rider's favourites kept in the local store.
 */
public class FavoritesUtil {

    /**
     * True while the favourites screen loads a further page of favourites, false for the first
     * page. A first page replaces the stored favourites, a further page is added to them.
     */
    public static boolean onScrolled = false;

    private FavoritesUtil() {
    }

    /**
     * Stores the rider's favourites locally.
     *
     * @param append true to add them to the stored ones, false to replace those, null to decide
     *               by onScrolled
     */
    public static void storeLocalFavorite(DataManager dataManager, List<LinkedPlaces> favorites, Boolean append) {
        boolean add = (append != null) ? append : onScrolled;
        if (!add) {
            dataManager.getDatabaseHelper().truncateTable(LinkedPlaces.class);
        }
        dataManager.getDatabaseHelper().saveOrUpdate(favorites);
    }

    /**
     * Shows the favourite button of the journey from origin to destination: active when the
     * journey is a stored favourite.
     *
     * @return the stored favourite, else the given one when it links the same places, else a new
     * inactive favourite of the journey
     */
    public static LinkedPlaces enableFavorite(BaseNavActivity activity, DataManager dataManager, ImageView button,
                                              LinkedPlaces current, RmPlace origin, RmPlace destination) {
        if (origin == null || destination == null) {
            button.setVisibility(View.GONE);
            return current;
        }
        LinkedPlaces places;
        RealmResults<LinkedPlaces> stored = dataManager.getDatabaseHelper().getRealm().where(LinkedPlaces.class)
                .equalTo("origin.alias", origin.getAlias())
                .and()
                .equalTo("destination.alias", destination.getAlias())
                .findAll();
        if (!stored.isEmpty()) {
            places = dataManager.getDatabaseHelper().getRealm().copyFromRealm(stored.first());
        } else if (current != null && current.getOrigin() != null && current.getDestination() != null
                && origin.getAlias() != null && origin.getAlias().equals(current.getOrigin().getAlias())
                && destination.getAlias() != null && destination.getAlias().equals(current.getDestination().getAlias())) {
            places = current;
        } else {
            places = new LinkedPlaces(origin, destination);
            origin.setActive(false);
            destination.setActive(false);
        }
        button.setVisibility(View.VISIBLE);
        if (places.getOrigin().getActive()) {
            activateFavorite(activity, button, places);
        } else {
            deactivateFavorite(activity, button, places);
        }
        return places;
    }

    /**
     * Toggles the journey between favourite and not favourite.
     *
     * @return the journey, its origin and destination now active when they were not, and the
     * other way round
     */
    public static LinkedPlaces favoriteAction(BaseNavActivity activity, LinkedPlaces places) {
        boolean active = !places.getOrigin().getActive();
        places.getOrigin().setActive(active);
        places.getDestination().setActive(active);
        return places;
    }

    /**
     * The server stored the journey as a favourite: the ids it gave the places are taken over,
     * the button shows the favourite, and the favourite is added to the local store.
     */
    public static LinkedPlaces favoriteActionSuccess(Response<JsonElement> response, BaseNavActivity activity,
                                                     LinkedPlaces places, ImageView button, DataManager dataManager) {
        activity.mRmDialogController.dismissDialog();
        if (response.body() != null && response.body().isJsonObject()) {
            LinkedPlaces created = dataManager.getGson().fromJson(response.body(), LinkedPlaces.class);
            if (created != null && created.getOrigin() != null && created.getDestination() != null) {
                places.getOrigin().setId(created.getOrigin().getId());
                places.getOrigin().setDestinationId(created.getDestination().getId());
                places.getDestination().setId(created.getDestination().getId());
            }
        }
        activateFavorite(activity, button, places);
        storeLocalFavorite(dataManager, Collections.singletonList(places), true);
        return places;
    }

    /**
     * The favourites were reloaded after the journey's favourite state was sent: a journey no
     * longer favourite loses its server ids and its button shows it inactive.
     */
    public static LinkedPlaces favoriteRemovedActionSuccess(BaseNavActivity activity, ImageView button, LinkedPlaces places) {
        activity.mRmDialogController.dismissDialog();
        if (places == null || places.getOrigin() == null || places.getDestination() == null) {
            return places;
        }
        if (places.getOrigin().getActive()) {
            activateFavorite(activity, button, places);
        } else {
            places.getOrigin().setId(null);
            places.getOrigin().setDestinationId(null);
            places.getDestination().setId(null);
            deactivateFavorite(activity, button, places);
        }
        return places;
    }

    /**
     * Tells the rider the favourite could not be changed.
     *
     * @param error the cause, logged when given
     */
    public static void favoriteActionFailure(Throwable error, BaseNavActivity activity, String message) {
        if (error != null) {
            RmLogger.getInstance(activity).error(error, "FavoritesUtil favoriteActionFailure");
        }
        activity.mRmDialogController.dismissDialog();
        activity.mRmDialogController.build(activity, "RMDIALOG_ERROR")
                .setHeaderText(activity.getString(R.string.error_dialog_header))
                .setBodyText(message)
                .setBtnOneText(activity.getString(R.string.dialog_action_ok))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    /**
     * Marks the journey as favourite and shows its button active.
     */
    public static void activateFavorite(BaseNavActivity activity, ImageView button, LinkedPlaces places) {
        setActive(places, true);
        button.setImageResource(R.drawable.ic_favourite_on);
        button.setContentDescription(activity.getString(R.string.desc_favourite_on));
    }

    /**
     * Marks the journey as not favourite and shows its button inactive.
     */
    public static void deactivateFavorite(BaseNavActivity activity, ImageView button, LinkedPlaces places) {
        setActive(places, false);
        button.setImageResource(R.drawable.ic_favourite_off);
        button.setContentDescription(activity.getString(R.string.desc_favourite_off));
    }

    private static void setActive(LinkedPlaces places, boolean active) {
        if (places != null && places.getOrigin() != null && places.getDestination() != null) {
            places.getOrigin().setActive(active);
            places.getDestination().setActive(active);
        }
    }
}
