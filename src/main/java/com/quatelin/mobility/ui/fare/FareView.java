/*
 * Contract between the fare presenter and the screen: callbacks for loading fares, plus passenger
 * count changes that return the fare's updated count.
 */
package com.quatelin.mobility.ui.fare;

import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface FareView extends MvpView{

    void getFareInfo();
    void getFareInfoSuccess(List<Fare> fare);
    void getFareInfoFailure();

    int addFares(Fare fare, Integer passengerCount);
    int removeFares(Fare fare, Integer passengerCount);

}
