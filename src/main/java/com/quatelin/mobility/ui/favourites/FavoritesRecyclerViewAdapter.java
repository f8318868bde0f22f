/*
 * Shows each origin/destination pair as a row with both aliases and spoken descriptions, and
 * forwards taps on the start-journey text and the delete icon to an OnItemClickListener. The
 * adapter keeps the list reference it is given rather than a copy. removeAt changes that list in
 * place, so the owner sees the removal, while setFavourites only swaps the reference and leaves
 * notifying to the caller.
 */
package com.quatelin.mobility.ui.favourites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.LinkedPlaces;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link LinkedPlaces}.
 */
public class FavoritesRecyclerViewAdapter extends RecyclerView.Adapter<FavoritesRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and getItem read it directly, so an empty list shows no
     * rows.
     */
    private List<LinkedPlaces> mValues;
    /**
     * Must be set before any row is tapped, because the click lambdas call it without a null
     * check.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used only to load the strings that make up the content descriptions.
     */
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public FavoritesRecyclerViewAdapter(List<LinkedPlaces> items, Context context) {
        mValues = items;
        mContext = context;
    }

    public void setFavourites(List<LinkedPlaces> items) {
        mValues = items;
    }

    public List<LinkedPlaces> getFavourites() {
        return mValues;
    }

    @NonNull
    @Override
    public FavoritesRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_list_item, parent, false);

        return new FavoritesRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoritesRecyclerViewAdapter.ViewHolder holder, final int position) {
        final LinkedPlaces entry = getItem(position);

        holder.mOriginTv.setText(entry.getOrigin().getAlias());
        // Spoken text is the origin title, a space resource and the alias; the destination version
        // adds a full-stop resource at the end.
        holder.mOriginTv.setContentDescription(
                mContext.getString(R.string.title_itinerary_origin) +
                mContext.getString(R.string.const_blank_space) +
                entry.getOrigin().getAlias());

        holder.mDestinationTv.setText(entry.getDestination().getAlias());
        holder.mDestinationTv.setContentDescription(
                mContext.getString(R.string.title_itinerary_destination)  +
                mContext.getString(R.string.const_blank_space) +
                entry.getDestination().getAlias() +
                mContext.getString(R.string.const_full_stop));

        holder.mStartJourneyPlanTv.setOnClickListener(v ->
                mOnItemClickListener.onClick(entry));

        // The position is captured at bind time, which is why code that removes a row rebinds the
        // rows after it so their captured positions stay current.
        holder.mDeleteFavorite.setOnClickListener(v ->
                mOnItemClickListener.onDeleteClick(entry, position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public LinkedPlaces getItem(int i) {
        return mValues.get(i);
    }

    /**
     * Removes the item from the shared list and animates only that row out; rows after it keep
     * their old bound positions until they are rebound.
     */
    public void removeAt(int position) {
        mValues.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Finds the row's views once per holder so binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mOriginTv;
        public final TextView mDestinationTv;
        public final ConstraintLayout mFavoriteLayout;
        public final TextView mStartJourneyPlanTv;
        public final ImageView mDeleteFavorite;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            this.mOriginTv = view.findViewById(R.id.text_favorite_origin);
            this.mDestinationTv = view.findViewById(R.id.text_favorite_destination);
            this.mFavoriteLayout = view.findViewById(R.id.FavoriteLayout);
            this.mStartJourneyPlanTv = view.findViewById(R.id.text_start_journey_plan);
            this.mDeleteFavorite = view.findViewById(R.id.image_delete_favorite);
        }
    }

    /**
     * onClick fires from the start-journey text; onDeleteClick fires from the delete icon and also
     * passes the row's bound position.
     */
    public interface OnItemClickListener {
        void onClick(LinkedPlaces favorite);

        void onDeleteClick(LinkedPlaces favorite, int position);
    }
}
