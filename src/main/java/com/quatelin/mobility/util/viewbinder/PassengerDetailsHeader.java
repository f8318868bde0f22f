package com.quatelin.mobility.util.viewbinder;

import android.widget.TextView;

import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the passenger count of the detail_passengers_header row.
 */
public class PassengerDetailsHeader {
    @BindView(R.id.tv_passenger_count)
    public TextView tvPassengerCount;
}
