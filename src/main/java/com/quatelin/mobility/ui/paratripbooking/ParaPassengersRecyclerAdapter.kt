package com.quatelin.mobility.ui.paratripbooking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatelin.mobility.R
import com.quatelin.mobility.data.model.parabooking.MobilityType
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan

/**
 * [ParaPassengersRecyclerAdapter]: Lists the passengers of a para trip plan on the review screen,
 * the main passenger first, each with the mobility type they travel with.
 */
class ParaPassengersRecyclerAdapter(
        private val mPassengers: List<ParaTripPlan.ParaPassenger>,
        private val mMobilityTypes: List<MobilityType>,
        private val mContext: Context) : RecyclerView.Adapter<ParaPassengersRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_passenger_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = mPassengers[position]
        holder.mName.text = when {
            passenger.mIsMainPassenger -> mContext.getString(R.string.msg_main_passenger)
            passenger.mIsAttendant -> mContext.getString(R.string.msg_attendant, passenger.mPassengerIndex)
            else -> mContext.getString(R.string.msg_passenger, passenger.mPassengerIndex)
        }
        // A passenger without a mobility type id (-1) or with an unknown one shows "no aids".
        holder.mMobilityAids.text = mMobilityTypes.firstOrNull { it.id == passenger.mMobilityAidId }?.type
                ?: mContext.getString(R.string.msg_no_mobility_aids)
    }

    override fun getItemCount(): Int = mPassengers.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mName: TextView = view.findViewById(R.id.tv_passenger_name)
        val mMobilityAids: TextView = view.findViewById(R.id.tv_mobility_aids)
    }
}
