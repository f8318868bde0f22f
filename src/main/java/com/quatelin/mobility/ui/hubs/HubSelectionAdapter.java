/*
 * Shows a list of Stop records as rows with a name, a description and an icon chosen by the
 * isTransitFeeder flag, and reports the tapped Stop to a registered listener. setValues replaces
 * the backing list and triggers a full rebind. Each bind reads the item at its position and
 * attaches a click handler that captures that item.
 */
package com.quatelin.mobility.ui.hubs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.Stop;

import java.util.ArrayList;
import java.util.List;

public class HubSelectionAdapter extends RecyclerView.Adapter<HubSelectionAdapter.ViewHolder>{

   public interface OnItemClickListener {
      void onHubClick(Stop clickedHub);
   }

   /**
    * The adapter owns this list. setValues copies the elements in rather than keeping the caller's
    * list, so later edits to the caller's list show only after another setValues call.
    */
   List<Stop> mItems = new ArrayList<>();
   private OnItemClickListener mOnItemClickListener;

   /**
    * Replaces every row, and null input gives an empty list. notifyDataSetChanged rebinds all
    * visible rows because no per-item diff is computed.
    */
   public void setValues(List<Stop> values) {
      mItems.clear();
      if (values != null) {
         mItems.addAll(values);
      }
      notifyDataSetChanged();
   }

   public void setOnItemClickListener(OnItemClickListener listener) {
      mOnItemClickListener = listener;
   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                        int viewType) {
      // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
      // passed so the row layout's layout params apply.
      View view
         = LayoutInflater
         .from(parent.getContext())
         .inflate(R.layout.hub_selection_item,
            parent, false);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder,
                                int position) {
      final Stop item = mItems.get(position);

      holder.mHubName.setText(item.getStopName());
      holder.mHubAddress.setText(item.getStopDesc());

      // The icon is set in both branches so a recycled holder never keeps the previous item's
      // icon.
      if (item.isTransitFeeder) {
         holder.mImageHub.setImageResource(R.drawable.ic_transit_selection);
      }
      else {
         holder.mImageHub.setImageResource(R.drawable.ic_hub_selection);
      }

      // The handler captures the Stop from this bind, and rebinding a recycled holder replaces it,
      // so a tap reports the item currently shown.
      holder.mRoot.setOnClickListener(view -> {
         mOnItemClickListener.onHubClick(item);
      });
   }

   @Override
   public int getItemCount() {
      return mItems != null ? mItems.size() : 0;
   }

   /**
    * Row views are looked up once per inflation, so later binds reuse these references.
    */
   public class ViewHolder extends RecyclerView.ViewHolder {
      ImageView mImageHub;
      TextView mHubName;
      TextView mHubAddress;
      ConstraintLayout mRoot;

      public ViewHolder(@NonNull View itemView) {
         super(itemView);
         mRoot = itemView.findViewById(R.id.hub_selection_root);
         mImageHub = itemView.findViewById(R.id.image_hub);
         mHubName = itemView.findViewById(R.id.text_hub_name);
         mHubAddress = itemView.findViewById(R.id.text_hub_address);
      }

   }

}
