/*
 * Shows addresses in a RecyclerView and narrows them by text search. The full list mItems stays
 * unchanged, while mFilteredItems, a copy at first, is what binding and counting read.
 * AddressFilter builds a new list from mItems, swaps it in on publish and redraws every row. Row
 * taps go to the listener given to setOnItemClickListener, which must be set before any row is
 * tapped.
 */
package com.quatelin.mobility.ui.paratripbooking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quatelin.mobility.R
import com.quatelin.mobility.data.model.parabooking.Address

class ParaAddressSearchableAdapter(var mItems: List<Address>) : RecyclerView.Adapter<ParaAddressSearchableAdapter.ViewHolder>(), Filterable {

    /**
     * Always what the rows show. Each filter result replaces it whole; it is never edited in
     * place.
     */
    var mFilteredItems: List<Address>
    private var mOnItemClickListener: OnItemClickListener? = null
    var mode: String? = null
    val maxDisplayItems = 5

    var mFilter: AddressFilter = AddressFilter()

    interface OnItemClickListener {
        fun onAddressClick(address: Address)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    init {
        // Copied so that every address is visible before any search runs.
        mFilteredItems = ArrayList(mItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recent_destinations_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = mFilteredItems[position]
        val suggestion = address.address
        // Second line of the row, e.g. city "Springfield" and state "IL" give "Springfield, IL". A
        // null part prints as "null".
        val secondary = "${address.city}, ${address.state}"
        holder.mPlaceSuggestion.text = suggestion
        holder.mPlaceSecondary.text = secondary

        // Set on every bind and capturing this row's address, so a recycled holder reports the
        // address it currently shows.
        holder.mRootLayout.setOnClickListener {
            mOnItemClickListener!!.onAddressClick(address)
        }
    }

    override fun getItemCount() : Int {
        return mFilteredItems.size
    }

    /**
     * The position indexes the filtered list, not mItems.
     */
    fun getItem(position: Int): Address {
        return mFilteredItems[position]
    }

    /**
     * Returns a filter that can be used to constrain data with a filtering
     * pattern.
     *
     * This method is usually implemented by [Adapter]
     * classes.
     *
     * @return a filter used to constrain data
     */
    override fun getFilter(): Filter {
        return mFilter
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val mRootLayout: ConstraintLayout = view.findViewById(R.id.recent_destination_root)
        internal val mImage: ImageView = view.findViewById(R.id.image_place)
        internal val mPlaceSuggestion: TextView = view.findViewById(R.id.text_place_suggestion)
        internal val mPlaceSecondary: TextView = view.findViewById(R.id.text_place_secondary)
    }

    inner class AddressFilter() : Filter() {
        /**
         * Android runs this off the main thread. It matches by case-insensitive substring against
         * "address city, state", e.g. "main st" matches "12 Main St Springfield, IL". An empty
         * constraint keeps every item.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val result = FilterResults()
            val arrayListSize = mItems.size
            // Capacity covers the case where every address matches.
            val newList = ArrayList<Address>(arrayListSize)

            for (i in 0 until arrayListSize) {
                val builder = StringBuilder()
                val address = builder.append(mItems[i].address!!)
                    .append(' ')
                    .append(mItems[i].city)
                    .append(", ")
                    .append(mItems[i].state)
                    .toString()

                if (address.contains(constraint, ignoreCase = true)) {
                    newList.add(mItems[i])
                }
            }
            result.values = newList
            result.count = newList.size
            return result
        }

        /**
         * Runs on the main thread, so the list swap and notifyDataSetChanged happen on the UI
         * thread. The cast holds because performFiltering always stores an ArrayList.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            mFilteredItems = results.values as ArrayList<Address>
            notifyDataSetChanged()
        }
    }
}
