/*
 * Binds a list of nearby stops to rows of a list view, one row per stop, and opens a stop detail
 * screen when a row is tapped. The adapter keeps the list reference it is given rather than a
 * copy, so the owning fragment can clear or swap that list and then ask for a redraw. Row text and
 * spoken descriptions are built from string resources fetched through the owning view's navigation
 * activity.
 */
package com.quatelin.mobility.ui.nearbystops.display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.NearbyStop;

import java.util.List;

import org.parceler.Parcels;

/**
 * {@link RecyclerView.Adapter} that can display a {@link NearbyStop}.
 */
public class NearbyRecyclerViewAdapter extends RecyclerView.Adapter<NearbyRecyclerViewAdapter.ViewHolder> {

    /**
     * Row data, shared by reference with the caller. The fragment builds the adapter only with a
     * non-empty list, so getItemCount has a list to size.
     */
    private List<NearbyStop> mValues;
    private NearbyStopView mNearbyStopsView;

    public NearbyRecyclerViewAdapter(List<NearbyStop> nearbyStops, NearbyStopView nearbyStopsView) {
        mValues = nearbyStops;
        mNearbyStopsView = nearbyStopsView;
    }

    /**
     * Only swaps the reference. Nothing redraws until the caller notifies the adapter, as
     * refreshNearbyStops in the fragment does.
     */
    public void setNearbyStops(List<NearbyStop> nearbyStops){
        mValues = nearbyStops;
    }

    public List<NearbyStop> getNearbyStops(){
        return mValues;
    }

    @Override
    public NearbyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent because the list view adds the row itself;
        // attaching here would make inflate return the parent instead of the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_nearby_stops, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NearbyStop nearbyStop = mValues.get(position);

        // Header text joins three pieces in order: the stop title resource, the blank-space
        // resource, then the next ride's toString.
        holder.mNearbyStopHeader.setText(mNearbyStopsView.getBaseNavActivity().getString(R.string.title_stop) +
                mNearbyStopsView.getBaseNavActivity().getString(R.string.const_blank_space) +
                nearbyStop.getNextRide().toString());
        holder.mNearbyStopSubHeader.setText(nearbyStop.getLocation());

        holder.mNearbyStopContent.setText(mNearbyStopsView.getBaseNavActivity().getString(R.string.msg_routes_served_list) +
                mNearbyStopsView.getBaseNavActivity().getString(R.string.const_blank_space) +
                nearbyStop.getRoutesAsCSV());

        // Screen readers get a fuller description than the visible text, one item per line: the
        // stop number in digit form, the location, the routes one per line, then the activation
        // hint.
        holder.mView.setContentDescription( mNearbyStopsView.getBaseNavActivity().getString(R.string.desc_stop_number) +
                mNearbyStopsView.getBaseNavActivity().getString(R.string.const_blank_space) +
                nearbyStop.getNextRideAsDigits() + System.getProperty("line.separator") +
                nearbyStop.getLocation() + System.getProperty("line.separator") +
                mNearbyStopsView.getBaseNavActivity().getString(R.string.desc_routes_served) +
                mNearbyStopsView.getBaseNavActivity().getString(R.string.const_blank_space) +
                nearbyStop.getRoutesAsNewLine() + System.getProperty("line.separator") +
                mNearbyStopsView.getBaseNavActivity().getString(R.string.desc_double_tap_activate));

        // Each bind installs a fresh listener that captures this row's stop, so a recycled row
        // never opens the stop it showed before.
        holder.mView.setOnClickListener( view -> {
            Bundle bundle = new Bundle();
            // The bundle key and the STOP_DETAIL tag are plain strings, so whoever reads this
            // bundle must use exactly the same spelling.
            bundle.putParcelable("NearByStopKey", Parcels.wrap(nearbyStop));
            mNearbyStopsView.getBaseNavActivity().loadFragment("STOP_DETAIL", true, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up each row view once at creation, so binding does not repeat findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mIcon;
        public final TextView mNearbyStopHeader;
        public final TextView mNearbyStopSubHeader;
        public final TextView mNearbyStopContent;
        public final ImageView mArrow;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIcon = mView.findViewById(R.id.item_nearby_stop_icon);
            mNearbyStopHeader = mView.findViewById(R.id.item_nearby_stop_header);
            mNearbyStopSubHeader = mView.findViewById(R.id.item_nearby_stop_subheader);
            mNearbyStopContent = mView.findViewById(R.id.item_nearby_stop_content);
            mArrow = mView.findViewById(R.id.item_nearby_stop_arrow);
        }
    }

}
