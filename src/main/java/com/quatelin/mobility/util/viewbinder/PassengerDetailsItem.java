package com.quatelin.mobility.util.viewbinder;

import android.widget.TextView;

import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the views of one detail_passenger_item row: name, mobility aids and price.
 */
public class PassengerDetailsItem {
    @BindView(R.id.tv_passenger_name)
    public TextView tvPassengerName;
    @BindView(R.id.tv_mobility_aids)
    public TextView tvMobilityAids;
    @BindView(R.id.tv_passenger_price)
    public TextView tvPassengerPrice;
}
