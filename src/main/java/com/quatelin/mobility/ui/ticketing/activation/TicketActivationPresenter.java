/*
 * Presenter for the ticket activation screen. attachView and detachView only forward to
 * BasePresenter, adding no state or logic of their own.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;

import javax.inject.Inject;

@Config
public class TicketActivationPresenter extends BasePresenter<TicketActivationView> {

    @Inject
    public TicketActivationPresenter() {

    }

    @Override
    public void attachView(TicketActivationView mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void detachView() {
        super.detachView();

    }
}
