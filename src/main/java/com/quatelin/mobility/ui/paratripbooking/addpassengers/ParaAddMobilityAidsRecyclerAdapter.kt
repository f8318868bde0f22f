package com.quatelin.mobility.ui.paratripbooking.addpassengers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.quatelin.mobility.data.model.parabooking.MobilityType

/**
 * [ParaAddMobilityAidsRecyclerAdapter]: A single-choice list of the para mobility types. The row
 * of the given id starts checked; tapping a row checks it instead.
 */
class ParaAddMobilityAidsRecyclerAdapter(
        private val mMobilityTypes: List<MobilityType>,
        private var mSelectedId: Int) : RecyclerView.Adapter<ParaAddMobilityAidsRecyclerAdapter.ViewHolder>() {

    /**
     * The id of the checked mobility type; -1 while none is checked.
     */
    fun getSelectedId(): Int = mSelectedId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mobilityType = mMobilityTypes[position]
        holder.mType.text = mobilityType.type
        holder.mType.isChecked = mobilityType.id == mSelectedId
        holder.mType.setOnClickListener {
            mSelectedId = mobilityType.id ?: -1
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mMobilityTypes.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mType: CheckedTextView = view.findViewById(android.R.id.text1)
    }
}
