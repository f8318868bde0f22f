/*
 * Keeps every loaded reservation in mValues and shows in mFiltered only those that belong to the
 * selected tab. filter builds that subset on a new thread. Under mPendingLock it fills mPending
 * from mValues, skipping reservation ids already present, and sorts it by pickup time. The result
 * is then posted to the UI thread, where it replaces mFiltered. Rows bind places and times from
 * mFiltered, and a click on the journey-plan text opens home or trip details through the owning
 * MyTripsFragment, whose context, activity and DataManager filtering also uses.
 */
package com.quatelin.mobility.ui.trips;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.reservation.ReservationSummary;
import com.quatelin.mobility.util.TimeZoneUtil;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class TripsRecyclerViewAdapter extends RecyclerView.Adapter<TripsRecyclerViewAdapter.ViewHolder> {

    /**
     * All summaries handed over by setValues; every filter pass reads from here.
     */
    private List<ReservationSummary> mValues = new ArrayList<>();

    /**
     * Rows currently shown, replaced whole on the UI thread at the end of each filter pass.
     */
    private List<ReservationSummary> mFiltered = new ArrayList<>();

    /**
     * Working list for a filter pass, changed only while mPendingLock is held.
     */
    private List<ReservationSummary> mPending = new ArrayList<>();

    private final Object mPendingLock = new Object();

    /**
     * Tab of the last filter call, true for upcoming and false for past; it also decides where a
     * row click goes.
     */
    private boolean mblnBeforeTime = true;

    private boolean mIsLyftEnabled = false;

    private MyTripsFragment mMyTripsFragment;

    public TripsRecyclerViewAdapter(List<ReservationSummary> items, MyTripsFragment myTripsFragment,
                                    boolean isLyftEnabled) {
        mValues.addAll(items);
        mMyTripsFragment = myTripsFragment;
        mIsLyftEnabled = isLyftEnabled;
    }

    public void setValues(List<ReservationSummary> values) {
        mValues.clear();
        mValues.addAll(values);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_preview_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is set once per holder and reads the position at click time, so it stays
        // correct after the holder is rebound to another row.
        viewHolder.mTvViewJourneyPLan.setOnClickListener(v -> {
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // On the upcoming tab the first row, the earliest pickup after sorting, opens home
            // instead of trip details.
            if (mblnBeforeTime && viewHolder.getAdapterPosition() == 0) {
                mMyTripsFragment.getBaseNavActivity().loadHomeFragment(null);
            } else {
                ReservationSummary item = mFiltered.get(viewHolder.getAdapterPosition());
                Bundle args = new Bundle();
                args.putBoolean(MyTripsFragment.IS_UPCOMING, mblnBeforeTime);
                // The reservation id is stored under the const_reservation_id_key string, next to
                // IS_UPCOMING.
                args.putInt(mMyTripsFragment.getContext().getString(R.string.const_reservation_id_key), item.getReservationId());

                mMyTripsFragment.getBaseNavActivity().loadFragment("TRIP_DETAILS", true, args);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ReservationSummary item = mFiltered.get(position);
        DateTime departTime = RmDateTimeUtils.getDateTime(item.getPickupTime(),
                mMyTripsFragment.getContext().getString(R.string.const_date_time_utc_format));
        DateTime arrivalTime = RmDateTimeUtils.getDateTime(item.getDropoffTime(),
                mMyTripsFragment.getContext().getString(R.string.const_date_time_utc_format));

        // Only the text before the first comma of a location is shown; a location with no comma is
        // shown whole.
        holder.mTvOrigin.setText(item.getPickupLocation().split(",")[0]);
        holder.mTvDestination.setText(item
                .getDropoffLocation().split(",")[0]);

        // Feed in times to descriptors
        holder.mTvDepart.setText(
                departTime.toString(mMyTripsFragment.getContext().getString(R.string.const_date_fmt_time))
        );

        holder.mTvArrival.setText(
                arrivalTime.toString(mMyTripsFragment.getContext().getString(R.string.const_date_fmt_time))
        );

        String date = departTime
                .toString(mMyTripsFragment.getContext()
                        .getString(R.string.const_date_month_day_year));
        // The formatted month-day-year date is shown in upper case.
        date = date.toUpperCase();
        holder.mTvDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return (mFiltered != null) ? mFiltered.size() : 0;
    }

    /**
     * Clears both lists, unlike clearFiltered, which keeps mValues for the next filter pass.
     */
    public void clear() {
        mFiltered.clear();
        mValues.clear();
        notifyDataSetChanged();
    }

    public void clearFiltered() {
        mFiltered.clear();
        notifyDataSetChanged();
    }

    /**
     * The pass starts from a copy of mFiltered taken now, so rows already shown are kept and only
     * new ids from mValues are added; callers clear mFiltered first to rebuild from scratch. For
     * example, with mFiltered empty and mValues holding ids 4 and 9, both dropping off after now
     * and not cancelled, an upcoming pass yields 4 and 9 in pickup order.
     */
    public void filter(boolean blnBeforeTime) {
        mblnBeforeTime = blnBeforeTime;
        final List<ReservationSummary> start = new ArrayList<>(mFiltered);
        Thread t = new Thread() {
            @Override
            public void run() {
                final List<ReservationSummary> result;
                synchronized (mPendingLock) {
                    mPending = start;
                    // With no context, for example once the fragment is detached, the pass
                    // publishes the starting copy unchanged.
                    Context context = mMyTripsFragment.getContext();
                    if (context != null) {
                        populateFilteredList(context, blnBeforeTime);
                        sortFilteredList(context, blnBeforeTime);
                    }
                    result = mPending;
                }
                // mFiltered is replaced only on the UI thread, the thread on which RecyclerView
                // reads it.
                mMyTripsFragment.getBaseNavActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFiltered = result;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        t.start();
    }

    /**
     * Duplicates are judged by reservation id, so a reservation returned on two pages is listed
     * once.
     */
    private void addToFilteredList(final ReservationSummary item) {
        if (!listContains(item)) {
            mPending.add(item);
        }
    }

    private void populateFilteredList(Context context, boolean blnBeforeTime) {
        // The current time is taken in the agency time zone, and each dropoff time is converted
        // through TimeZoneUtil before the comparison.
        DateTime mNow = TimeZoneUtil.getNowInAgencyTimezone(context, mMyTripsFragment.mDataManager);
        for (ReservationSummary item : mValues) {
            DateTime itemDate = RmDateTimeUtils.getDateTime(item.getDropoffTime(),
                    context.getString(R.string.const_date_time_utc_format));
            DateTime itemDateInCorrectTimeZone =
                    TimeZoneUtil.toAgencyTimezoneRetainFields(itemDate, context, mMyTripsFragment.mDataManager);

            // Upcoming keeps trips that drop off after now and are not cancelled. Past keeps trips
            // that dropped off before now, plus every cancelled trip. A trip whose dropoff equals
            // now fits neither tab.
            if (blnBeforeTime) {
                if (mNow.isBefore(itemDateInCorrectTimeZone)) {
                    if (!((item.getSchedulingStatus().equals("cancelled")))) {
                        addToFilteredList(item);
                    }
                }
            } else {
                if (mNow.isAfter(itemDateInCorrectTimeZone) || item.getSchedulingStatus().equals("cancelled")) {
                    addToFilteredList(item);
                }
            }
        }
    }

    private void sortFilteredList(Context context, boolean blnBeforeTime) {
        final String utc_format = context.getString(R.string.const_date_time_utc_format);
        if (blnBeforeTime) {
            // Upcoming sorts by pickup time ascending and past by pickup time descending. A pair
            // where either pickup is missing or fails to parse compares as equal.
            Collections.sort(mPending, new Comparator<ReservationSummary>() {
                @Override
                public int compare(ReservationSummary lhs, ReservationSummary rhs) {
                    String lhsEndTime = lhs.getPickupTime();
                    String rhsEndTime = rhs.getPickupTime();
                    if (lhsEndTime != null && rhsEndTime != null) {
                        DateTime thisDate = RmDateTimeUtils.getDateTime(lhsEndTime, utc_format);
                        DateTime thatDate = RmDateTimeUtils.getDateTime(rhsEndTime, utc_format);
                        if (thisDate != null && thatDate != null) {
                            return thisDate.compareTo(thatDate);
                        }
                    }
                    return 0;
                }
            });
        } else {
            Collections.sort(mPending, new Comparator<ReservationSummary>() {
                @Override
                public int compare(ReservationSummary lhs, ReservationSummary rhs) {
                    String lhsEndTime = lhs.getPickupTime();
                    String rhsEndTime = rhs.getPickupTime();
                    if (lhsEndTime != null && rhsEndTime != null) {
                        DateTime thisDate = RmDateTimeUtils.getDateTime(lhsEndTime, utc_format);
                        DateTime thatDate = RmDateTimeUtils.getDateTime(rhsEndTime, utc_format);
                        if (thisDate != null && thatDate != null) {
                            return thatDate.compareTo(thisDate);
                        }
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * A linear scan of mPending by reservation id, so building a list of n items takes on the
     * order of n squared comparisons.
     */
    private boolean listContains(final ReservationSummary ReservationSummary) {
        boolean blnItemIsInList = false;
        for (ReservationSummary item : mPending) {
            if (ReservationSummary.getReservationId() == item.getReservationId()) {
                blnItemIsInList = true;
                break;
            }
        }
        return blnItemIsInList;
    }

    /**
     * Looks up the row's text views once per holder; the origin and destination ids come from a
     * different R class than the other ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView mTvOrigin;
        public final TextView mTvDestination;
        public final TextView mTvDepart;
        public final TextView mTvArrival;
        public final TextView mTvDate;
        public final TextView mTvViewJourneyPLan;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTvOrigin = view.findViewById(com.quatelin.vajaunt.R.id.text_origin);
            mTvDestination = view.findViewById(com.quatelin.vajaunt.R.id.text_destination);
            mTvDepart = view.findViewById(R.id.text_depart_time);
            mTvArrival = view.findViewById(R.id.text_arrive_time);
            mTvDate = view.findViewById(R.id.text_date);
            mTvViewJourneyPLan = view.findViewById(R.id.text_view_journey_plan);
        }
    }
}
