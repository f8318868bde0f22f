/*
 * Lists saved places in a RecyclerView, with each row showing a place alias split into a main line
 * and a secondary line, and reports a tapped place to one registered listener. The adapter owns a
 * private copy of the place list; setValues, removeItem and clear change that copy and notify the
 * view. A mode string can be stored and read back alongside the list.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.RmPlace;

import java.util.ArrayList;
import java.util.List;

public class RecentDestinationsAdapter extends RecyclerView.Adapter<RecentDestinationsAdapter.ViewHolder> {

  public static final String ORIGIN_MODE = "origin";
  public static final String DESTINATION_MODE = "destination";

  public interface OnItemClickListener {
    void onPlaceClick(RmPlace place);
  }

  private RecentDestinationsAdapter.OnItemClickListener mOnItemClickListener;
  List<RmPlace> mItems = new ArrayList<>();
  private String mMode;

  public RecentDestinationsAdapter(List<RmPlace> items) {
    // A null list leaves the adapter empty instead of failing.
    if(items!=null) {
      mItems.addAll(items);
    }
  }

  /**
   * Set the values to display.
   *
   * @param values The values to display
   */
  public void setValues(List<RmPlace> values) {
    // Replaces the rows rather than appending to them; passing null clears all rows.
    mItems.clear();
    if(values!=null) {
      mItems.addAll(values);
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(RecentDestinationsAdapter.OnItemClickListener onPlaceSelectedListener) {
    this.mOnItemClickListener = onPlaceSelectedListener;
  }

  @Override
  public RecentDestinationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recent_destinations_item, parent, false);
    return new RecentDestinationsAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecentDestinationsAdapter.ViewHolder holder, int position) {
    final RmPlace item = mItems.get(position);

    // Split the alias at the first comma into a main line and a secondary line
    String place = item.getAlias();
    // For the alias "Main St 5, Springfield" this gives "Main St 5" and " Springfield", keeping
    // the space after the comma. With no comma, the whole alias is the main line and the secondary
    // line is empty.
    int commaIndex = place.indexOf(",");
    String placeMain = commaIndex >= 0 ? place.substring(0, commaIndex) : place;
    String placeSecond = commaIndex >= 0 ? place.substring(commaIndex+1) : "";
    holder.mPlaceSuggestion.setText(placeMain);
    holder.mPlaceSecondary.setText(placeSecond);

    // The listener receives the captured item, not a position, so a tap still reports the right
    // place after rows above it are removed.
    holder.mRootLayout.setOnClickListener(view -> {
      mOnItemClickListener.onPlaceClick(item);
    });
  }

  @Override
  public int getItemCount() {
    return mItems != null ? mItems.size() : 0;
  }

  public RmPlace getItem(int position) {
    return mItems.get(position);
  }

  public void removeItem(int position) {
    // notifyItemRemoved updates just this row; an out-of-range position throws
    // IndexOutOfBoundsException before anything is notified.
    mItems.remove(position);
    notifyItemRemoved(position);
  }

  public String getMode() {
    return this.mMode;
  }

  /**
   * The mode is kept as given; binding and clicks do not depend on it.
   */
  public void setMode(String mode) {
    this.mMode = mode;
  }

  public void clear() {
    mItems.clear();
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    final ConstraintLayout mRootLayout;
    final ImageView mImage;
    final TextView mPlaceSuggestion;
    final TextView mPlaceSecondary;

    public ViewHolder(View view) {
      super(view);
      mRootLayout = view.findViewById(R.id.recent_destination_root);
      mImage =  view.findViewById(R.id.image_place);
      mPlaceSuggestion =  view.findViewById(R.id.text_place_suggestion);
      mPlaceSecondary =  view.findViewById(R.id.text_place_secondary);
    }
  }
}
