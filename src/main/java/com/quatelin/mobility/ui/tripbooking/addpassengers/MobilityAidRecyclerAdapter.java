/*
 * Binds one passenger's aid list to chip rows. Positions inside the list show an aid with a remove
 * icon, and the single position past its end shows the add chip. Click handlers are set at bind
 * time and pass the holder's current adapter position to one optional listener, which decides what
 * to change.
 */
package com.quatelin.mobility.ui.tripbooking.addpassengers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.MobilityAid;

import java.util.List;

/**
 * Shows one passenger's mobility aids as chips, each with a remove icon, followed by one chip
 * for adding aids. Taps are passed to the listener; the list itself is never edited here.
 */
public class MobilityAidRecyclerAdapter extends RecyclerView.Adapter<MobilityAidRecyclerAdapter.ViewHolder> {

    /**
     * Taps on a chip's remove icon, or on the trailing add chip.
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped aid, which indexes the aid list.
         */
        void onRemoveIconClick(int mobilityAidPosition);

        void onAddIconClick(int position);
    }

    /**
     * Kept by reference, not copied. Items the owner removes show up here once the adapter is
     * refreshed, and getItemCount reads the size live.
     */
    private final List<MobilityAid> mMobilityAids;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public MobilityAidRecyclerAdapter(List<MobilityAid> mobilityAids) {
        mMobilityAids = mobilityAids;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobility_aid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With two aids, getItemCount is 3: positions 0 and 1 bind aids and position 2 binds the
        // add chip.
        if (position < mMobilityAids.size()) {
            String name = mMobilityAids.get(position).getAttributeName();
            holder.mName.setText(name);
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mDelete.setContentDescription(holder.itemView.getContext().getString(R.string.desc_remove_mobility_aid, name));
            holder.mDelete.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Read at click time instead of captured from position, so the index stays
                    // right after rows shift. RecyclerView gives NO_POSITION (-1) when the holder
                    // has none, and that value is passed on unchanged.
                    mOnItemClickListener.onRemoveIconClick(holder.getAdapterPosition());
                }
            });
            // Holders are reused across both kinds of row. Clearing this handler stops an aid row
            // from keeping a handler left by an add-chip binding.
            holder.itemView.setOnClickListener(null);
        } else {
            // The trailing chip adds aids.
            holder.mName.setText(R.string.label_add_mobility_aid);
            // A GONE icon takes no taps, so a remove handler left from an earlier aid binding
            // cannot fire.
            holder.mDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAddIconClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add chip, so an empty list still shows one chip.
        return mMobilityAids.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final ImageView mDelete;

        ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_chip_name);
            mDelete = itemView.findViewById(R.id.image_chip_delete);
        }
    }
}
