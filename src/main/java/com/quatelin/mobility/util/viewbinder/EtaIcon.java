package com.quatelin.mobility.util.viewbinder;

import android.widget.TextView;

import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the ETA and distance texts of the ETA badge, bound with ButterKnife.bind(etaIcon, badge).
 */
public class EtaIcon {
    @BindView(R.id.tv_trip_eta)
    public TextView tvTripEta;
    @BindView(R.id.tv_trip_dist)
    public TextView tvTripDist;
}
