/*
 * Contract that RiderItemPresenter reports to; each request has a success method that receives the
 * item list and a failure method that receives an error code.
 */
package com.quatelin.mobility.ui.rideritem;

import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface RiderItemView extends MvpView {

    void getRiderItem(Integer id);
    void getRiderItemSuccess(List<RiderItem> riderItems);
    /**
     * errorCode is RestService.REST_FAILURE or RestService.GENERIC_FAILURE, as sent by the
     * presenter.
     */
    void getRiderItemFailure(int errorCode);
    void getRiderItems(String pickupDateFrom, String pickupDateTo);
    void getRiderItemsSuccess(List<RiderItem> riderItems);
    void getRiderItemsFailure(int errorCode);
}
