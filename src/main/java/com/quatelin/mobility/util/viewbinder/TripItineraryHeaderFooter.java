package com.quatelin.mobility.util.viewbinder;

import android.widget.ImageView;
import android.widget.TextView;

import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the views of the trip_itinerary_header_footer row: time, place icon and place name.
 */
public class TripItineraryHeaderFooter {
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
}
