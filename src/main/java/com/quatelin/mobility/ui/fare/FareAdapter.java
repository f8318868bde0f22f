/*
 * Binds each Fare from the list into a row inflated from fare_list_item. Each row shows a readable
 * fare name and the count found in the selected-fares map, or 0 when there is none. The plus and
 * minus handlers call FareView.addFares or removeFares with a step of 1 and write the number each
 * call returns straight into that row's count text. The adapter does not change the map itself, so
 * the map is only read when a row is bound.
 */
package com.quatelin.mobility.ui.fare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.Fare;

import org.apache.commons.text.WordUtils;

import java.util.List;
import java.util.Map;

/**
 * Lists the fare types with the number of riders chosen for each. The plus and minus buttons ask
 * the view to change the count, and the row shows the count the view returns, so its limits apply.
 */
public class FareAdapter extends RecyclerView.Adapter<FareAdapter.ViewHolder> {

    private final List<Fare> mFares;
    private final FareView mFareView;
    /**
     * Read only in onBindViewHolder, keyed by the bound Fare, so a row finds its count only when
     * its Fare matches a key under the map's equality rules.
     */
    private final Map<Fare, Integer> mSelectedFares;

    /**
     * @param selectedFares the counts chosen so far; null when nothing is chosen yet
     */
    public FareAdapter(List<Fare> fares, FareView fareView, Map<Fare, Integer> selectedFares) {
        mFares = fares;
        mFareView = fareView;
        mSelectedFares = selectedFares;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fare_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Fare fare = mFares.get(position);
        // A null fare type gives an empty name, which also goes into the button descriptions.
        // Otherwise underscores become spaces and each word's first letter is upper-cased, so
        // "senior_citizen" becomes "Senior Citizen". Letters after the first are not lower-cased.
        String fareName = fare.getFareType() != null ? WordUtils.capitalize(fare.getFareType().replace('_', ' ')) : "";
        // A null map and a fare missing from the map are treated alike, and both show a count of
        // 0.
        Integer count = mSelectedFares != null ? mSelectedFares.get(fare) : null;

        holder.mFareType.setText(fareName);
        holder.mFareCount.setText(String.valueOf(count != null ? count : 0));
        // The fare name is put into each button's description, so each plus or minus button is
        // announced together with its fare.
        holder.mAdd.setContentDescription(holder.itemView.getContext().getString(R.string.desc_fare_add, fareName));
        holder.mRemove.setContentDescription(holder.itemView.getContext().getString(R.string.desc_fare_remove, fareName));
        // The listeners are set again on every bind, so a recycled holder acts on the fare it now
        // shows. Only this row's count text is updated, and the adapter is not notified.
        holder.mAdd.setOnClickListener(v -> holder.mFareCount.setText(String.valueOf(mFareView.addFares(fare, 1))));
        holder.mRemove.setOnClickListener(v -> holder.mFareCount.setText(String.valueOf(mFareView.removeFares(fare, 1))));
    }

    @Override
    public int getItemCount() {
        return mFares.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mFareType;
        final TextView mFareCount;
        final TextView mAdd;
        final TextView mRemove;

        ViewHolder(View itemView) {
            super(itemView);
            mFareType = itemView.findViewById(R.id.text_fare_type);
            mFareCount = itemView.findViewById(R.id.text_fare_count);
            mAdd = itemView.findViewById(R.id.button_fare_add);
            mRemove = itemView.findViewById(R.id.button_fare_remove);
        }
    }
}
