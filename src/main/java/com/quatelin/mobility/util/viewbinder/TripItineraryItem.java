package com.quatelin.mobility.util.viewbinder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the views of one trip_itinerary_item row (a transit leg). The two groups switch the
 * origin and destination parts of the row on and off together.
 */
public class TripItineraryItem {
    @BindView(R.id.group_origin)
    public Group groupOrigin;
    @BindView(R.id.group_destination)
    public Group groupDestination;
    @BindView(R.id.iv_progress_line)
    public ImageView ivProgressLine;
    @BindView(R.id.iv_transit_type_icon)
    public ImageView ivTransitTypeIcon;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.tv_start_loc_main)
    public TextView tvStartLocMain;
    @BindView(R.id.tv_start_loc_sub)
    public TextView tvStartLocSub;
    @BindView(R.id.tv_end_loc)
    public TextView tvEndLoc;
    @BindView(R.id.tv_transit_type)
    public TextView tvTransitType;
    @BindView(R.id.tv_transit_agency)
    public TextView tvTransitAgency;
    @BindView(R.id.tv_trip_duration)
    public TextView tvTripDuration;
}
