/*
 * Binds each StopDetails to a row. The header is the route label, a space and the route number,
 * followed by the capitalized sign and at most three run times, each on its own line. The row's
 * content description gives screen readers the spoken sign and every run. The adapter keeps the
 * caller's list reference, and setStopDetails only swaps it, so the caller must trigger the
 * redraw.
 */
package com.quatelin.mobility.ui.nearbystops.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.StopDetails;

import java.util.List;

import org.apache.commons.text.WordUtils;

public class StopDetailRecyclerViewAdapter extends RecyclerView.Adapter<StopDetailRecyclerViewAdapter.ViewHolder> {
    private List<StopDetails> mValues;
    private StopDetailView mStopDetailView;

    public StopDetailRecyclerViewAdapter(List<StopDetails> stopDetails, StopDetailView stopView) {
        mValues = stopDetails;
        mStopDetailView = stopView;
    }

    /**
     * Does not notify; the fragment calls notifyDataSetChanged right after.
     */
    public void setStopDetails(List<StopDetails> stopDetails) {
        mValues = stopDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_stop_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StopDetails stopDetail = mValues.get(position);

        holder.mStopDetailsHeader.setText(mStopDetailView.getBaseActivity().getString(R.string.dialog_route) + mStopDetailView.getBaseActivity().getString(R.string.const_blank_space) + stopDetail.getRoute());
        // capitalizeFully also lowercases the rest of each word, so "MAIN ST" becomes "Main St".
        holder.mStopDetailsSubHeader.setText(WordUtils.capitalizeFully(stopDetail.getSign()));

        // Rows are recycled, so the old runs must be cleared before appending.
        holder.mStopDetailsContent.setText("");
        int i = 0;
        for (String run : stopDetail.getRuns()) {
            i++;
            // append this on to the list
            holder.mStopDetailsContent.append(run);
            // if we're not at last one and less than three, show break below list
            if (i < stopDetail.getRuns().size() && i < 3 ) {
                holder.mStopDetailsContent.append(System.getProperty("line.separator"));
            }
            // only show the first three, if more than 3 runs
            if (i == 3) {
                break;
            }
        }

        // Unlike the visible text, the description includes all runs, through getRunsAsString, and
        // uses the spoken form of the sign.
        holder.mView.setContentDescription(mStopDetailView.getBaseActivity().getString(R.string.desc_route_number)
                + mStopDetailView.getBaseActivity().getString(R.string.const_blank_space)
                + stopDetail.getRoute()
                + System.getProperty("line.separator")
                + stopDetail.getSpokensign()
                + System.getProperty("line.separator")
                + stopDetail.getRunsAsString());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the three text views once per inflated row so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mStopDetailsHeader;
        public final TextView mStopDetailsSubHeader;
        public final TextView mStopDetailsContent;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mStopDetailsHeader = (TextView) view.findViewById(R.id.item_stop_details_header);
            mStopDetailsSubHeader = (TextView) view.findViewById(R.id.item_stop_details_subheader);
            mStopDetailsContent = (TextView) view.findViewById(R.id.item_stop_details_content);

        }
    }
}
