/*
 * Shows a trip booking's passengers as a list with two row types. A passenger whose name is set is
 * drawn as the main passenger row, and one with a null name as a removable companion row. Each row
 * holds a nested horizontal list of that passenger's mobility aids: it is built in
 * onCreateViewHolder and filled in onBindViewHolder with a fresh MobilityAidRecyclerAdapter.
 * Clicks are not handled here; they are passed back to AddPassengersFragment with passenger and
 * aid positions, to remove an aid, remove a companion or open the add-aid screen. The adapter
 * keeps its own copy of the passenger list, which setItems replaces as a whole.
 */
package com.quatelin.mobility.ui.tripbooking.addpassengers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.utils.ViewUtils;
import com.quatelin.utils.views.EqualSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddPassengersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders; only these two values are ever produced.
     */
    private final int MAIN_PASSENGER = 0;
    private final int COMPANION = 1;
    /**
     * Adapter-owned list: the constructor and setItems copy entries into it, so later changes to
     * the caller's list are not seen until setItems is called again.
     */
    private List<Passenger> mItems = new ArrayList<>();
    private AddPassengersFragment mAddPassengersFragment;


    private Context mContext;

    AddPassengersRecyclerAdapter(List<Passenger> items, AddPassengersFragment fragment, Context ctx) {

        mItems.addAll(items);
        mAddPassengersFragment = fragment;
        mContext = ctx;
    }

    /**
     * Clears and refills the copy, then redraws every row, since no finer-grained change notice is
     * sent.
     */
    public void setItems(List<Passenger> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the name. For a list [named passenger, passenger with null
        // name], positions 0 and 1 give MAIN_PASSENGER and COMPANION.
        Passenger passengerInfo = mItems.get(position);
        if (passengerInfo.getName() != null) {
            return MAIN_PASSENGER;
        } else
            return COMPANION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate;
        RecyclerView.ViewHolder viewHolder = null;
        // The nested aid list's layout manager and spacing decoration are set once here, when the
        // holder is made, and not at bind time. This way a recycled holder does not gain another
        // decoration on each rebind.
        switch (viewType) {
            case MAIN_PASSENGER:
                inflate = layoutInflater.inflate(R.layout.add_passenger_main_passenger_item, parent, false);
                viewHolder = new MainPassengerViewHolder(inflate);
                MainPassengerViewHolder passengerViewHolder = (MainPassengerViewHolder) viewHolder;
                // Horizontal, non-reversed layout; setHasFixedSize tells the nested list that
                // adapter changes do not alter its own size, so it can skip re-measuring.
                passengerViewHolder.getMobilityAidRecycler()
                        .setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                passengerViewHolder.getMobilityAidRecycler().setHasFixedSize(true);
                passengerViewHolder.getMobilityAidRecycler().addItemDecoration(new EqualSpacingItemDecoration(ViewUtils.dpToPx(5), 0));
                break;
            case COMPANION:
                inflate = layoutInflater.inflate(R.layout.add_passenger_companion_item, parent, false);
                viewHolder = new CompanionViewHolder(inflate);

                CompanionViewHolder companionViewHolder = (CompanionViewHolder) viewHolder;
                companionViewHolder.getMobilityAidRecycler()
                        .setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                companionViewHolder.getMobilityAidRecycler().setHasFixedSize(true);
                companionViewHolder.getMobilityAidRecycler().addItemDecoration(new EqualSpacingItemDecoration(ViewUtils.dpToPx(5), 0));

                break;
        }

        // getItemViewType only returns the two handled codes, so the null starting value is never
        // what reaches the caller.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is used, so the cast always matches the class that
        // onCreateViewHolder built for it.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case MAIN_PASSENGER:
                configureMainPassengerViewHolder((MainPassengerViewHolder) holder, position);
                break;
            case COMPANION:
                configureCompanionViewHolder((CompanionViewHolder) holder, position);
                break;
        }

    }


    private void configureMainPassengerViewHolder(MainPassengerViewHolder viewHolder,
                                                  int passengerPosition) {


        Passenger passenger = mItems.get(passengerPosition);

        viewHolder.getMainPassengerName().setText(passenger.getName());

        // Both branches set both views, because a recycled holder may still show the previous
        // passenger's state. With no aids, only the empty-list prompt is visible.
        if (passenger.getMobilityAids().size() > 0) {
            viewHolder.getMobilityAidRecycler().setVisibility(View.VISIBLE);
            viewHolder.getTvEmptyMobilityAid().setVisibility(View.GONE);
        } else {
            viewHolder.getMobilityAidRecycler().setVisibility(View.GONE);
            viewHolder.getTvEmptyMobilityAid().setVisibility(View.VISIBLE);

        }
        // A new adapter replaces any adapter left over from an earlier bind of this recycled
        // holder.
        MobilityAidRecyclerAdapter adapter = new MobilityAidRecyclerAdapter(passenger.getMobilityAids());
        viewHolder.getMobilityAidRecycler().setAdapter(adapter);
        adapter.setOnItemClickListener(new MobilityAidRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onRemoveIconClick(int mobilityAidPosition) {
                // The remove callback sends the passenger position captured at bind time. The add
                // callbacks below read the holder's adapter position at click time instead.
                mAddPassengersFragment.onMobilityAidRemoved(passengerPosition, mobilityAidPosition);
            }

            @Override
            public void onAddIconClick(int position) {
                openAddMobilityAidsFragment(viewHolder.getAdapterPosition());
            }
        });
        // open add mobility aids fragment
        viewHolder.getTvEmptyMobilityAid().setOnClickListener(view -> openAddMobilityAidsFragment(viewHolder.getAdapterPosition()));
    }

    private void configureCompanionViewHolder(CompanionViewHolder viewHolder, int
            passengerPosition) {

        Passenger passenger = mItems.get(passengerPosition);
        if (passenger.getMobilityAids().size() > 0) {
            viewHolder.getMobilityAidRecycler().setVisibility(View.VISIBLE);
            viewHolder.getTvEmptyMobilityAid().setVisibility(View.GONE);

        } else {
            viewHolder.getMobilityAidRecycler().setVisibility(View.GONE);
            viewHolder.getTvEmptyMobilityAid().setVisibility(View.VISIBLE);

        }
        // The label is formatted with the row's list index; for example, the companion at index 2
        // passes 2 to the msg_passenger string.
        viewHolder.setTvCompanionLabelText(mContext.getResources().getString(R.string.msg_passenger, passengerPosition));

        MobilityAidRecyclerAdapter adapter = new MobilityAidRecyclerAdapter(passenger.getMobilityAids());
        viewHolder.getMobilityAidRecycler().setAdapter(adapter);
        adapter.setOnItemClickListener(new MobilityAidRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onRemoveIconClick(int mobilityAidPosition) {
                mAddPassengersFragment.onMobilityAidRemoved(passengerPosition, mobilityAidPosition);
            }

            @Override
            public void onAddIconClick(int position) {
                openAddMobilityAidsFragment(viewHolder.getAdapterPosition());
            }
        });

       viewHolder.getTvEmptyMobilityAid().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               openAddMobilityAidsFragment(viewHolder.getAdapterPosition());
           }
       });


        // Reports the holder's current adapter position to the fragment, which handles the
        // removal; the adapter's own list is not changed here.
        viewHolder.getImgRemoveCompanion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddPassengersFragment.onCompanionRemoved(viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the main passenger row's name text, empty-aid prompt and nested aid list, looked up
     * once by id when the row view is created.
     */
    public class MainPassengerViewHolder extends RecyclerView.ViewHolder {

        private TextView mMainPassengerName;
        private TextView mTvEmptyMobilityAid;
        private RecyclerView mMobilityAidRecycler;


        public MainPassengerViewHolder(View itemView) {
            super(itemView);
            mMainPassengerName = itemView.findViewById(R.id.tv_main_passenger_name);
            mTvEmptyMobilityAid = itemView.findViewById(R.id.tv_empty_mobility_aid_list);
            mMobilityAidRecycler = itemView.findViewById(R.id.recycler_mobility_aid);

        }

        public TextView getMainPassengerName() {
            return mMainPassengerName;
        }

        public void setMainPassengerName(TextView mainPassengerName) {
            mMainPassengerName = mainPassengerName;
        }

        public TextView getTvEmptyMobilityAid() {
            return mTvEmptyMobilityAid;
        }

        public void setTvEmptyMobilityAid(TextView tvEmptyMobilityAid) {
            mTvEmptyMobilityAid = tvEmptyMobilityAid;
        }

        public RecyclerView getMobilityAidRecycler() {
            return mMobilityAidRecycler;
        }

        public void setMobilityAidRecycler(RecyclerView mobilityAidRecycler) {
            mMobilityAidRecycler = mobilityAidRecycler;
        }
    }

    /**
     * Companion row holder. Unlike the main row it has no name field, only a label set from the
     * position, and it adds the remove-companion icon.
     */
    public class CompanionViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCompanionLabel;
        private ImageView mImgRemoveCompanion;
        private TextView mTvEmptyMobilityAid;
        private RecyclerView mMobilityAidRecycler;

        public CompanionViewHolder(View itemView) {
            super(itemView);
            mTvCompanionLabel = itemView.findViewById(R.id.tv_companion_label);
            mImgRemoveCompanion = itemView.findViewById(R.id.image_companion_remove);
            mTvEmptyMobilityAid = itemView.findViewById(R.id.tv_empty_companion_mobility_aid_list);
            mMobilityAidRecycler = itemView.findViewById(R.id.recycler_companion_mobility_aid);
        }

        public TextView getTvEmptyMobilityAid() {
            return mTvEmptyMobilityAid;
        }

        public void setTvCompanionLabelText(String tvCompanionLabelText) {
            mTvCompanionLabel.setText(tvCompanionLabelText);
        }

        public void setTvEmptyMobilityAid(TextView tvEmptyMobilityAid) {
            mTvEmptyMobilityAid = tvEmptyMobilityAid;
        }

        public RecyclerView getMobilityAidRecycler() {
            return mMobilityAidRecycler;
        }

        public void setMobilityAidRecycler(RecyclerView mobilityAidRecycler) {
            mMobilityAidRecycler = mobilityAidRecycler;
        }



        public ImageView getImgRemoveCompanion() {
            return mImgRemoveCompanion;
        }

        public void setImgRemoveCompanion(ImageView imgRemoveCompanion) {
            mImgRemoveCompanion = imgRemoveCompanion;
        }
    }
    /**
     * Single route from both row types to the fragment's add-aid screen, passing the passenger's
     * position.
     */
    private void openAddMobilityAidsFragment(int passengerPosition) {
        mAddPassengersFragment.startAddMobilityAidFragment(passengerPosition);
    }
}
