package com.quatelin.mobility.ui.settings.profile.display;

import com.quatelin.mobility.data.model.ParaCustomer;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.ui.base.MvpView;

/**
 * The account screen: it shows the rider's profile and, for paratransit riders, their paratransit
 * customer record.
 */
public interface AccountProfileView extends MvpView {

    void profileLoaded(Profile profile);

    void paraCustomerLoaded(ParaCustomer paraCustomer) throws Exception;

    boolean isPhantomRider();

    /**
     * Refreshes the rider's name in the navigation drawer.
     */
    void updateNavBarProfile();
}
