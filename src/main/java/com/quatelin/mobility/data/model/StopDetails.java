package com.quatelin.mobility.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The arrivals of one route and sign at a stop.
 * <br>
 * <b>route</b> the route number<br/>
 * <b>sign</b> the destination sign shown on the vehicle<br/>
 * <b>spokensign</b> the sign as a screen reader should say it<br/>
 * <b>runs</b> the estimated arrival times, soonest first<br/>
 */
public class StopDetails {

    private String mRoute;

    private String mSign;

    private String mSpokensign;

    private final List<String> mRuns = new ArrayList<>();

    public String getRoute() {
        return mRoute;
    }

    public void setRoute(String route) {
        mRoute = route;
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public String getSpokensign() {
        return mSpokensign;
    }

    public void setSpokensign(String spokensign) {
        mSpokensign = spokensign;
    }

    public List<String> getRuns() {
        return mRuns;
    }

    public void addRun(String run) {
        mRuns.add(run);
    }

    /**
     * Every run, in order, as "5 min, 17 min, 29 min".
     */
    public String getRunsAsString() {
        return String.join(", ", mRuns);
    }
}
