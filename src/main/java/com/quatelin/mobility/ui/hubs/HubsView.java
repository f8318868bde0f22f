/*
 * Callbacks through which the presenter delivers the stop list, or an error, to the screen.
 */
package com.quatelin.mobility.ui.hubs;

import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface HubsView extends MvpView {

   void getHubs();
   void getHubsSuccess(List<Stop> hubs);
   void getHubsFailure(Throwable error);

}
