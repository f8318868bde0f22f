/*
 * Contract the stop detail presenter uses to read the selected stop and send results, empty or
 * failure states back; attached() is its cue to start fetching.
 */
package com.quatelin.mobility.ui.nearbystops.detail;

import com.quatelin.mobility.data.model.NearbyStop;
import com.quatelin.mobility.data.model.StopDetails;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;

public interface StopDetailView extends MvpView {

    NearbyStop getNearByStop();

    void stopDetailsFailed();

    void noStopDetails();

    void attached();

    void setStopDetails(List<StopDetails> stopDetails);

    List<StopDetails> getStopDetails();
}
