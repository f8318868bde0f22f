/*
 * Shows the steps of a reservation as RecyclerView rows, one row per ReservationModeSummary, each
 * with an icon, a label or duration and a trailing arrow. onBindViewHolder maps the step's trip
 * mode string to an icon, tint and label. applyDuration replaces the label with a minute or second
 * count when one is known, and the arrow is hidden on the last row. A row tap is resolved to its
 * current step at click time and passed to the listener from setOnTripSummaryClickListener, which
 * is called without a null check and so must be set before any row is tapped.
 */
package com.quatelin.mobility.ui.tripbooking;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.reservation.ReservationModeSummary;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReviewTripSummaryAdapter extends RecyclerView.Adapter<ReviewTripSummaryAdapter.ViewHolder> {
    /**
     * The list is held by reference, so changes to the caller's list show up only after the
     * adapter is notified.
     */
    private List<ReservationModeSummary> mSteps;
    private LayoutInflater mInflater;
    private OnTripSummaryClickListener mOnTripSummaryClickListener;
    private Context mContext;
    /**
     * Chooses the tint of the car icon for driving and para steps, and is fixed at construction.
     */
    private boolean mIsLyftEnabled = false;

    // data is passed into the constructor
    public ReviewTripSummaryAdapter(Context context, List<ReservationModeSummary> steps, boolean isLyftEnabled) {
        mSteps = steps;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIsLyftEnabled = isLyftEnabled;
    }

    public void setOnTripSummaryClickListener(OnTripSummaryClickListener listener) {
        mOnTripSummaryClickListener = listener;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.trip_review_recycler_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder and reads the position at click time, so it
        // stays correct as the holder is rebound to other steps.
        viewHolder.itemView.setOnClickListener((View clickedView) -> {
                    // NO_POSITION occurs when the row was removed or the adapter is mid-update;
                    // the tap is then ignored instead of indexing the list with -1.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    ReservationModeSummary entry = mSteps.get(viewHolder.getAdapterPosition());
                    mOnTripSummaryClickListener.onTripSummaryClick(entry, viewHolder.getAdapterPosition());
                }
        );
        return viewHolder;
    }

    // binds the step's icon, label and duration to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mSteps != null & !mSteps.isEmpty()) {
            ReservationModeSummary step = mSteps.get(position);

            // Turns the mode string into a code so driving and para can share one branch. A switch
            // on a null String throws NullPointerException, and any unrecognised string maps to
            // -1, which sets no icon or text.
            int tripModeCase = -1;

            switch (step.getTripMode()) {
                case "walking":
                    tripModeCase = 0;
                    break;
                case "driving":
                    tripModeCase = 1;
                    break;
                case "para":
                    tripModeCase = 2;
                    break;
                case "transit":
                    tripModeCase = 3;
                    break;
                default:
                    tripModeCase = -1;
            }

            // Puts back the layout's own background, captured in the ViewHolder constructor,
            // because a recycled holder may still carry the demand background set for a driving or
            // para row.
            holder.iconHolder.setBackground(holder.iconHolderBackground);

            switch (tripModeCase) {
                case 0:
                    holder.tripIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_walking_tertiary));
                    holder.tripIcon.setContentDescription("walking");
                    holder.tripText.setText("walking");
                    holder.tripText.setContentDescription("walking");
                    int walkingColor = mContext.getResources().getColor(R.color.color_dark);
                    holder.tripIcon.setColorFilter(walkingColor, PorterDuff.Mode.SRC_ATOP);
                    applyDuration(holder, step);
                    break;
                // Driving and para share the car icon; unlike walking and transit, the label shows
                // the raw mode string.
                case 1:
                case 2:
                    holder.tripIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_car_primary));

                    int color;
                    if (mIsLyftEnabled) {
                        color = mContext.getResources().getColor(R.color.color_tnc_provider_lyft);
                    } else
                        color = mContext.getResources().getColor(R.color.color_primary);
                    holder.tripIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                    holder.tripIcon.setContentDescription(step.getTripMode());
                    holder.tripText.setText(step.getTripMode());
                    holder.tripText.setContentDescription(step.getTripMode());

                    //apply background for TNC icon
                    holder.iconHolder.setBackground(mContext.getResources().getDrawable(R.drawable.ic_demand_icon_background));

                    applyDuration(holder, step);
                    break;
                case 3:
                    holder.tripIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_bus_tertiary));
                    holder.tripIcon.setContentDescription("transit");
                    holder.tripText.setText("transit");
                    holder.tripText.setContentDescription("transit");
                    int transitColor = mContext.getResources().getColor(R.color.color_success);
                    holder.tripIcon.setColorFilter(transitColor, PorterDuff.Mode.SRC_ATOP);
                    applyDuration(holder, step);
                    break;
                case -1:
                default:
                    break;
            }

            // Made visible again on every bind because a recycled holder may have been the last
            // row, where the arrow is set to GONE.
            holder.tripNext.setVisibility(View.VISIBLE);
            int color = mContext.getResources().getColor(R.color.color_dark);
            holder.tripNext.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            // With three steps, the arrow shows at positions 0 and 1 and is hidden at position 2.
            if (position == mSteps.size() - 1)
                holder.tripNext.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the label only when the duration is non-null and positive; otherwise the label
     * stays as set. TimeUnit.toMinutes truncates, so 125 seconds gives 2, joined to the minute
     * suffix by the const_blank_space string. 45 seconds gives 0 minutes and falls back to 45 with
     * the second suffix.
     */
    private void applyDuration(ViewHolder holder, ReservationModeSummary step) {
        if (step.getDurationSeconds() != null) {
            if (step.getDurationSeconds() > 0) {
                String stepDuration;
                if (TimeUnit.SECONDS.toMinutes(step.getDurationSeconds()) > 0)
                    stepDuration = String.valueOf(TimeUnit.SECONDS.toMinutes(step.getDurationSeconds())).concat(mContext.getString(R.string.const_blank_space)).concat(mContext.getString(R.string.msg_minute_short));
                else
                    stepDuration = step.getDurationSeconds().toString().concat(mContext.getString(R.string.const_blank_space)).concat(mContext.getString(R.string.msg_second_short));
                holder.tripText.setText(stepDuration);
                holder.tripText.setContentDescription(stepDuration);
            }
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads the held list directly, so the list must not be null.
        return mSteps.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tripIcon;
        TextView tripText;
        ImageView tripNext;
        RelativeLayout iconHolder;
        Drawable iconHolderBackground;

        ViewHolder(View itemView) {
            super(itemView);
            iconHolder = itemView.findViewById(R.id.relative_icon_holder);
            // Read once from the freshly inflated row, before any bind can replace it.
            iconHolderBackground = iconHolder.getBackground();
            tripIcon = itemView.findViewById(R.id.image_trip_review_recycler_icon);
            tripText = itemView.findViewById(R.id.text_trip_review_recycler_text);
            tripNext = itemView.findViewById(R.id.image_trip_review_recycler_next);

        }
    }

    public interface OnTripSummaryClickListener {
        void onTripSummaryClick(ReservationModeSummary entry, int position);
    }
}
