/*
 * Callbacks the nearby-stops presenter drives: an attach signal, stops found, none found and
 * failure, plus read access to the shown list.
 */
package com.quatelin.mobility.ui.nearbystops.display;

import com.quatelin.mobility.data.model.NearbyStop;
import com.quatelin.mobility.ui.base.MvpNavView;

import java.util.List;

public interface NearbyStopView extends MvpNavView {

    void attached();

    List<NearbyStop> getNearByStops();

    void nearByStopsFailed();

    void noNearByStops();

    void setNearByStops(List<NearbyStop> nearByStops);

}
