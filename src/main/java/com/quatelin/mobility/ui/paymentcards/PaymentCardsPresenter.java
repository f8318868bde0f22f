/*
 * Arms a main-thread timer on attach that tells the view to cancel when it fires. saveCard stops
 * that timer, checks the saved-card limit and sends the card to the server asynchronously. A limit
 * hit, an unsuccessful response or a transport failure all go through saveCardFailure, which
 * re-arms the timer, while success only informs the view. Detaching removes any pending timer
 * post.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.payment.PaymentKeysModel;
import com.quatelin.mobility.data.model.payment.StoreCard;
import com.quatelin.mobility.data.model.payment.response.PaymentResponse;
import com.quatelin.mobility.ui.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a card to the rider's account. While attached and not saving, a screen left untouched
 * for R.integer.const_sixty_seconds is told to cancel.
 */
public class PaymentCardsPresenter extends BasePresenter<PaymentCardsView> {

    private final DataManager mDataManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checks attachment at the moment it fires, so a post that outlives the view does nothing.
     */
    private final Runnable mInactivityRunnable = () -> {
        if (isViewAttached()) {
            getMvpView().cancel();
        }
    };

    @Inject
    public PaymentCardsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(PaymentCardsView mvpView) {
        super.attachView(mvpView);
        startHandlerSaveCard();
    }

    @Override
    public void detachView() {
        // Removing the post first drops the main looper's reference to this runnable, which holds
        // the presenter, instead of waiting out the delay.
        stopHandlerSaveCard();
        super.detachView();
    }

    public void startHandlerSaveCard() {
        // postDelayed takes milliseconds, so the resource is read as a delay in ms. Each call adds
        // another post, and removeCallbacks clears all of them at once.
        mHandler.postDelayed(mInactivityRunnable, mDataManager.getPreferencesHelper().getContext()
                .getResources().getInteger(R.integer.const_sixty_seconds));
    }

    public void stopHandlerSaveCard() {
        mHandler.removeCallbacks(mInactivityRunnable);
    }

    /**
     * Stores the card, unless the rider already has as many saved cards as the maxSavedCreditCards
     * business rule allows (a rule of 0 allows none), which fails straight away.
     */
    public void saveCard(PaymentKeysModel paymentKeysModel) {
        // Stopped first so the screen cannot be cancelled while the request is pending. Only the
        // failure paths restart it.
        stopHandlerSaveCard();
        // Counts Card rows in the local database. With a limit of 3 and 3 stored, this fails at
        // once; with 2 stored, the request goes out.
        if (mDataManager.getDatabaseHelper().count(Card.class) >= mDataManager.getBusinessRules().getMaxSavedCreditCards()) {
            saveCardFailure();
            return;
        }
        mDataManager.getRestService().storeCard(new StoreCard(paymentKeysModel)).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "PaymentCardsPresenter saveCard onResponse");
                // Any non-2xx status counts as failure. On success the timer stays off, and a
                // detached view is told nothing.
                if (response.isSuccessful()) {
                    if (isViewAttached()) {
                        getMvpView().saveCardsSuccess();
                    }
                } else {
                    saveCardFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "PaymentCardsPresenter saveCard onFailure");
                saveCardFailure();
            }
        });
    }

    /**
     * The rider may try again, so the inactivity timer runs again.
     */
    private void saveCardFailure() {
        if (isViewAttached()) {
            startHandlerSaveCard();
            getMvpView().saveCardFailure();
        }
    }
}
