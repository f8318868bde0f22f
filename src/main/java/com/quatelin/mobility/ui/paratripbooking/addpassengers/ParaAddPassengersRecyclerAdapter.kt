/*
 * Shows one row per attendant or per guest, depending on isAttendant, and takes the row count from
 * the fragment's trip plan rather than from a list. All rows of a group share the plan's single
 * mobility id for that group, so only the first row shows the aid. Every tap on remove or on the
 * aid is handed to the fragment, which owns the counts and opens the picker.
 */
package com.quatelin.mobility.ui.paratripbooking.addpassengers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatelin.mobility.R

/**
 * [ParaAddPassengersRecyclerAdapter]: Adapter for adding companions/attendants/guests to para trip plan
 */
class ParaAddPassengersRecyclerAdapter(
        var isAttendant: Boolean,
        private val mAddPassengersFragment: ParaAddPassengersFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The fragment's plan holder must contain a plan; the count field it reads is the whole data
     * set, so a count of 0 gives an empty list.
     */
    override fun getItemCount(): Int {
        return if (isAttendant) {
            mAddPassengersFragment.mParaTripPlan.get()!!.attendantCount
        } else {
            mAddPassengersFragment.mParaTripPlan.get()!!.guestCount
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.para_add_passenger_companion_item, viewGroup, false)

        return CompanionViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CompanionViewHolder

        holder.mTvCompanionLabel.text = if (isAttendant) {
            // Labels are 1-based, so position 0 shows "1" in the attendant or passenger string.
            mAddPassengersFragment.getString(R.string.msg_attendant, position + 1)
        } else {
            mAddPassengersFragment.getString(R.string.msg_passenger, position + 1)
        }

        // One id serves the whole group, and the lookup must return a type for it because the name
        // is read without a null check.
        val mobilityType = if (isAttendant) {
            mAddPassengersFragment.mParaTripBookingPresenter.getMobilityType(mAddPassengersFragment.mParaTripPlan.get()!!.attendantMobilityId)
        } else {
            mAddPassengersFragment.mParaTripBookingPresenter.getMobilityType(mAddPassengersFragment.mParaTripPlan.get()!!.guestMobilityId)
        }

        // Both branches set visibility because holders are reused; a recycled first row would
        // otherwise keep the chip visible on later rows.
        if(position == 0){
            holder.mMobilityAidRecycler.visibility = View.VISIBLE
            holder.mMobilityAidItem.visibility = View.VISIBLE
            val tvChipName = holder.mMobilityAidItem.findViewById<TextView>(R.id.tv_chip_name)
            tvChipName.text = mobilityType!!.type

            val ivDelete = holder.mMobilityAidItem.findViewById<ImageView>(R.id.image_chip_delete)
            ivDelete.visibility = View.GONE
        } else {
            holder.mMobilityAidRecycler.visibility = View.GONE
            holder.mMobilityAidItem.visibility = View.GONE
        }


        // No position is passed, since rows differ only by index and the fragment just lowers the
        // count; the listener is replaced on each bind.
        holder.mImgRemoveCompanion.setOnClickListener {
            if (isAttendant) {
                mAddPassengersFragment.removeAttendant()
            } else {
                mAddPassengersFragment.removePassenger()
            }
        }
    }

    inner class CompanionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var mImgRemoveCompanion: ImageView = view.findViewById(R.id.image_companion_remove)
        var mTvCompanionLabel: TextView = view.findViewById(R.id.text_companion_label)

        var mMobilityAidRecycler: RelativeLayout = view.findViewById(R.id.relative_mobility_aid_option)
        var mMobilityAidItem: RelativeLayout = view.findViewById(R.id.layout_mobility_aid_item)

        init {
            // Set once per holder; as an inner class it reads isAttendant when tapped, so both
            // views open the picker for the group the adapter currently shows.
            mMobilityAidItem.setOnClickListener {
                if (isAttendant) {
                    mAddPassengersFragment.addAttendantMobilityAids()
                } else {
                    mAddPassengersFragment.addGuestMobilityType()
                }
            }
            mMobilityAidRecycler.setOnClickListener {
                if (isAttendant) {
                    mAddPassengersFragment.addAttendantMobilityAids()
                } else {
                    mAddPassengersFragment.addGuestMobilityType()
                }
            }
        }
    }
}
