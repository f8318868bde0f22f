package com.quatelin.mobility.ui.ticketing.activation;

import com.quatelin.mobility.ui.base.MvpView;

/**
 * View of the ticket screen. The screen reports nothing back to its presenter beyond what every
 * MvpView offers.
 */
public interface TicketActivationView extends MvpView {
}
