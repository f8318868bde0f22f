/*
 * Loads the user's payment cards and deletes them, reporting each outcome to the attached
 * CardsView. A load first reads the local database newest first and uses that copy only if its
 * newest row was saved recently. If the copy is older, or there is none, the REST service is
 * called and the stored table is replaced with the reply. A delete calls the REST service first
 * and removes the local row only after the server succeeds, and every result reaches the view
 * through getMvpView() when the reply arrives.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.content.Context;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;

import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the payment cards fragments.
 */
@Config
public class CardsPresenter extends BasePresenter<CardsView> {

    private Context mContext;
    public final DataManager mDataManager;

    @Inject
    public CardsPresenter(DataManager dataManager, @ApplicationContext Context context) {
        mDataManager = dataManager;
        mContext = context;
    }

    @Override
    public void attachView(CardsView mvpView) {
        super.attachView(mvpView);
        // attached() is called after super.attachView, so getMvpView() already returns the new
        // view.
        getMvpView().attached();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void getAllCreditCards(){
        List<Card> realmCards = mDataManager.getDatabaseHelper().findAllSorted(
                Card.class,
                mContext.getResources().getString(R.string.const_realm_sort_key_created),
                Sort.DESCENDING
        );
        // A null or empty cache goes straight to the network.
        if ((realmCards != null) && (!realmCards.isEmpty())) {
            // The first row under the descending sort is taken as the newest, and the age check
            // uses its saved time.
            Date mostRecent = realmCards.get(0).getSaved();
            // The milliseconds elapsed since that save are compared with the integer resource
            // scaled by 0.1. For example, a resource value of 1000 gives a 100 ms limit, and any
            // cache older than that is reloaded.
            if (Calendar.getInstance().getTime().getTime() - mostRecent.getTime() > (mContext.getResources().getInteger(R.integer.const_five_second) * 0.1)) {
                getCreditCardsService();
            }else {
                getMvpView().getAllCreditCardsSuccess(realmCards);
            }
        }else {
            getCreditCardsService();
        }
    }

    private void getCreditCardsService() {
        mDataManager.getRestService().getCreditCards(
                mContext.getResources().getString(R.string.const_rest_sort_key_created),
                mContext.getResources().getString(R.string.const_rest_sort_desc))
                .enqueue(new Callback<List<Card>>() {

            @Override
            public void onResponse(Call<List<Card>> call, Response<List<Card>> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "PaymentCardsListFragment getAllCreditCards onResponse");
                // Only exactly 200 counts as success, so other 2xx codes such as 204 go to the
                // failure path.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The table is cleared before saving, so cards removed on the server do not
                    // stay in the cache.
                    mDataManager.getDatabaseHelper().truncateTable(Card.class);
                    List<Card> cards = response.body();
                    // A missing body is treated as no cards, which leaves the table empty and
                    // gives the view an empty list.
                    if (cards == null) {
                        cards = new ArrayList<>();
                    }
                    mDataManager.getDatabaseHelper().saveOrUpdate(cards);

                    getMvpView().getAllCreditCardsSuccess(cards);
                } else {
                    RmLogger.getInstance(getMvpView().getBaseActivity()).info("PaymentCardsListFragment getAllCreditCards response.code() != HttpURLConnection.HTTP_OK, response code: " + response.code());
                    getMvpView().getAllCreditCardsFailure();
                }
            }

            @Override
            public void onFailure(Call<List<Card>> call, Throwable t) {
                RmLogger.getInstance(getMvpView().getBaseActivity()).error(t, "PaymentCardsListFragment getAllCreditCards onFailure");
                getMvpView().getAllCreditCardsFailure();
            }
        });
    }

    /**
     * The request does not use position; it is passed back so the view can update the matching
     * row. The id is cast to long because the database lookup key is a long.
     */
    public void deleteSavedCreditCardsById(final int id, int position) {
        Card stashRealmCard = mDataManager.getDatabaseHelper()
                .findObject(
                        Card.class,
                        mContext.getResources().getString(R.string.const_realm_card_id),
                        (long) id
                );
        mDataManager.getRestService().deleteCreditCardById(id).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "deleteSavedCreditCardsById onResponse");
                try {
                    if (response.isSuccessful()) {
                        try {
                            // The local row is removed only after the server confirms the
                            // deletion.
                            mDataManager.getDatabaseHelper().deleteObject(
                                    Card.class,
                                    mContext.getResources().getString(R.string.const_realm_card_id),
                                    (long) id
                            );
                            getMvpView().deleteCardSuccess(position);
                        } catch (RealmException e) {
                            // The server has already deleted the card, so a local database error
                            // still reports success to the view.
                            getMvpView().deleteCardSuccess(position);
                        }
                    } else {
                        // Any exception thrown while reading the error body is caught below, so
                        // this branch and the catch both end in deleteCardFailure.
                        response.body().getAsJsonObject();
                        getMvpView().deleteCardFailure(position);
                    }
                } catch (Exception e) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "deleteSavedCreditCardsById exception");
                    getMvpView().deleteCardFailure(position);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, " deleteSavedCreditCardsById onFailure");
                // A network or conversion failure leaves the local row in place and reports
                // failure for the same position.
                getMvpView().deleteCardFailure(position);
            }
        });
    }

}
