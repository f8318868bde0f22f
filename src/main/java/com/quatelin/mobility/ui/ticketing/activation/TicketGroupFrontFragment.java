/*
 * Builds the front of a group ticket and keeps its clock and countdown ticking while the fragment
 * is resumed. onCreateView resolves every pass from the arguments and writes how many there are.
 * It adds one row per pass with its type and fare names, and keeps the earliest non-null end
 * across all passes in mEnd for the countdown. The LiveTicker created there calls updateTime.
 * onResume starts it and onPause stops it.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.ui.base.BaseFragment;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Front side of a group ticket: how many passes ride together, one line per pass with its
 * product and fare type, the countdown to the first pass that expires, and the same live clock
 * as a single ticket.
 */
public class TicketGroupFrontFragment extends BaseFragment {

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
        View view = inflater.inflate(R.layout.fragment_ticket_group_front, container, false);
        TextView tvCount = view.findViewById(R.id.text_ticket_group_count);
        LinearLayout linearPasses = view.findViewById(R.id.linear_ticket_group_passes);
        mTvClock = view.findViewById(R.id.text_ticket_clock);
        mTvCountDown = view.findViewById(R.id.text_ticket_countdown);
        mLiveTicker = new TicketUtil.LiveTicker(view.findViewById(R.id.view_ticket_live), this::updateTime);

        mTimeZoneId = TicketUtil.getAgencyTimeZone(getContext(), mDataManager);
        List<Pass> passes = TicketUtil.getPasses(getContext(), getArguments(), mDataManager);
        // Missing arguments, or ids with no stored match, give a count of 0 and no rows.
        tvCount.setText(getString(R.string.desc_group_pass_count, String.valueOf(passes.size())));
        for (Pass pass : passes) {
            View line = inflater.inflate(R.layout.item_ticket_group_pass, linearPasses, false);
            ((TextView) line.findViewById(R.id.text_ticket_pass_type)).setText(TicketUtil.getPassTypeName(pass, mDataManager));
            ((TextView) line.findViewById(R.id.text_ticket_fare_type)).setText(TicketUtil.getFareTypeName(pass, mDataManager));
            linearPasses.addView(line);

            // The group is valid until its first pass expires.
            Date end = TicketUtil.getEnd(pass, mTimeZoneId);
            // Passes with no known end are skipped. Example: ends of 18:00, none and 17:30 leave
            // mEnd at 17:30. If every end is null, mEnd stays null and the countdown is blank.
            if (end != null && (mEnd == null || end.before(mEnd))) {
                mEnd = end;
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
     * Called by the ticker as soon as it starts and then each second. The clock shows the device's
     * current time in medium format, and the countdown uses the group's earliest end.
     */
    private void updateTime() {
        mTvClock.setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date()));
        mTvCountDown.setText(TicketUtil.getCountDown(getContext(), mEnd, mTimeZoneId));
    }
}
