/*
 * Receives the parsed service zone polygons once the active zones have been loaded.
 */
package com.quatelin.mobility.ui.servicezone;

import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;
import com.quatelin.mobility.ui.base.MvpView;

public interface VisualizedServiceZoneView extends MvpView{
    void getActiveServiceZoneSuccess(ServiceZoneList serviceZoneList);
}
