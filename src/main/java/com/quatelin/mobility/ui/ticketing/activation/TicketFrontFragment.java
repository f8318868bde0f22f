/*
 * Renders the front of one ticket from the first pass in the arguments and keeps its clock and
 * countdown running while the fragment is visible. onCreateView injects the DataManager, binds the
 * views, creates a LiveTicker that calls updateTime, and reads the agency time zone. It then fills
 * the product, fare, zone and valid-until texts. mEnd and mTimeZoneId are kept for the ticker to
 * use. onResume starts the ticker and onPause stops it, so updates happen only between those two
 * calls.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.ui.base.BaseFragment;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Front side of a single ticket: the product and fare type, the zone, when it expires with a
 * countdown, and a pulsing clock that shows the ticket is live and not a picture of one.
 */
public class TicketFrontFragment extends BaseFragment {

    @Inject
    DataManager mDataManager;

    private TextView mTvClock;
    private TextView mTvCountDown;
    private TicketUtil.LiveTicker mLiveTicker;
    private Date mEnd;
    private String mTimeZoneId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_ticket_front, container, false);
        TextView tvPassType = view.findViewById(R.id.text_ticket_pass_type);
        TextView tvFareType = view.findViewById(R.id.text_ticket_fare_type);
        TextView tvZone = view.findViewById(R.id.text_ticket_zone);
        TextView tvValidUntil = view.findViewById(R.id.text_ticket_valid_until);
        mTvClock = view.findViewById(R.id.text_ticket_clock);
        mTvCountDown = view.findViewById(R.id.text_ticket_countdown);
        mLiveTicker = new TicketUtil.LiveTicker(view.findViewById(R.id.view_ticket_live), this::updateTime);

        mTimeZoneId = TicketUtil.getAgencyTimeZone(getContext(), mDataManager);
        List<Pass> passes = TicketUtil.getPasses(getContext(), getArguments(), mDataManager);
        // With no passes, every text stays as inflated and mEnd stays null, so the countdown shows
        // "".
        if (!passes.isEmpty()) {
            Pass pass = passes.get(0);
            tvPassType.setText(TicketUtil.getPassTypeName(pass, mDataManager));
            tvFareType.setText(TicketUtil.getFareTypeName(pass, mDataManager));
            String zone = TicketUtil.getZone(pass, mDataManager);
            if (zone != null) {
                tvZone.setText(getString(R.string.msg_ticket_zone, zone));
            } else {
                // Set to GONE rather than left empty so the zone line takes no space in the
                // layout.
                tvZone.setVisibility(View.GONE);
            }
            mEnd = TicketUtil.getEnd(pass, mTimeZoneId);
            if (mEnd != null) {
                tvValidUntil.setText(getString(R.string.msg_ticket_valid_until, TicketUtil.formatDate(getContext(), toAgencyWallClock(mEnd))));
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLiveTicker.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLiveTicker.stop();
    }

    /**
     * Shifts an instant by the agency offset minus the device offset, so that formatting it in the
     * device zone prints the agency's wall-clock time. Example: agency UTC-5, device UTC+1, t =
     * 12:00 UTC. The result is t - 5h - 1h = 06:00 UTC, which the device shows as 07:00, the
     * agency's local time. Without a zone id the instant is returned unchanged.
     */
    private Date toAgencyWallClock(Date date) {
        if (mTimeZoneId == null) {
            return date;
        }
        long t = date.getTime();
        return new Date(t + TimeZone.getTimeZone(mTimeZoneId).getOffset(t) - TimeZone.getDefault().getOffset(t));
    }

    /**
     * Runs when the ticker starts and then every second on the main looper. The clock shows the
     * device's current time, and the countdown is measured against mEnd.
     */
    private void updateTime() {
        mTvClock.setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date()));
        mTvCountDown.setText(TicketUtil.getCountDown(getContext(), mEnd, mTimeZoneId));
    }
}
