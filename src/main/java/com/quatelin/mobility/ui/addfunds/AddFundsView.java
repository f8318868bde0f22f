package com.quatelin.mobility.ui.addfunds;

import com.quatelin.mobility.data.model.Topups;
import com.quatelin.mobility.ui.base.MvpView;

/**
 * View of the add-funds screen: a top-up is created first, then paid for at checkout.
 */
public interface AddFundsView extends MvpView {

    void addFunds();

    /**
     * The top-up was created; topups carries the id it is paid for under.
     */
    void addFundsSuccess(Topups topups);

    void addFundsFailure();
}
