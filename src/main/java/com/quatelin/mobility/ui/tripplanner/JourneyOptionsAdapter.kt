/*
 * Displays a list of journey options, where each row shows either a returned reservation or a
 * waiting placeholder, chosen by whether the option carries a reservation. A returned row shows
 * the service name, a horizontal strip of per-mode trip summaries, the pickup time, the total
 * price and a tappable view link. setItems replaces the contents with options grouped by service
 * model, then refreshes the whole list. All nested strips draw from one shared view pool. The
 * click listener must be set before a returned row is tapped.
 */
package com.quatelin.mobility.ui.tripplanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.reservation.Itinerary
import com.quatelin.mobility.data.model.reservation.Journey
import com.quatelin.mobility.data.model.reservation.ReservationModeSummary
import com.quatelin.mobility.data.model.reservation.Trip
import com.quatelin.mobility.data.model.services.JourneyOption
import com.quatelin.mobility.ui.tripbooking.ReviewTripSummaryAdapter
import com.quatelin.mobility.util.FeaturesAndRulesUtils
import com.quatelin.mobility.util.ReservationUtils
import com.quatelin.utils.time.RmDateTimeUtils

/**
 * RecyclerView adapter for a list of [JourneyOption] items.
 */

class JourneyOptionsAdapter(
    private var mJourneyOptions: MutableList<JourneyOption>? = ArrayList(),
    private val context: Context,
    private var dataManager: DataManager
) :
    RecyclerView.Adapter<JourneyOptionsAdapter.ViewHolder>() {

    /**
     * Shared by every row's nested trip-summary list, so icon views scrolled off in one row can be
     * reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Stays null until setOnJourneyOptionClickListener is called; the click handler in
     * onBindViewHolder dereferences it with !!.
     */
    private var mOnJourneyOptionClickListener: OnJourneyOptionClickListener? = null

    fun setOnJourneyOptionClickListener(listener: OnJourneyOptionClickListener) {
        mOnJourneyOptionClickListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.journey_options_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the backing list is null, journeyOption is null and the row falls through to the
        // waiting state.
        val journeyOption = mJourneyOptions?.get(position)

        // The presence of a reservation is the only thing that selects the returned layout over
        // the waiting layout.
        if (journeyOption?.reservation != null) {

            val reservation = journeyOption?.reservation
            // The hidden group uses INVISIBLE rather than GONE, so it keeps its layout space and
            // the row height does not jump between states.
            holder?.mGroupJourneyOptionsReturned?.visibility = View.VISIBLE
            holder?.mGroupJourneyOptionsWaiting?.visibility = View.INVISIBLE

            holder.mTextServiceName.text = journeyOption.serviceName
            val itinerary: Itinerary? = reservation?.itinerary
            val journeys = itinerary?.journeys
            // Only the first journey of the itinerary is summarised; any later journeys are
            // ignored.
            val journey: Journey? = journeys?.get(0)

            val trips = (if (itinerary != null && journeys != null
                && journey != null
            ) journey.trips else null) as List<Trip>

            // Set up adapter for the trip summary recyclerview.
            holder.mRecyclerViewTripIcons.run {
                layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                ).apply {
                    // Lets the nested horizontal list prefetch up to four summary items while the
                    // outer list scrolls.
                    initialPrefetchItemCount = 4
                }
                // A fresh adapter is built on every bind, and the Lyft flag is re-read each time.
                adapter = ReviewTripSummaryAdapter(
                    context,
                    getReservationSummaries(trips),
                    FeaturesAndRulesUtils.isLyftEnabled(context, dataManager)
                )
            }

            holder.mRecyclerViewTripIcons.setRecycledViewPool(viewPool)

            // The pickup time comes from the departure of the first location of the first trip,
            // parsed with the UTC date-time format resource.
            val departDateTime =
                RmDateTimeUtils.getDateTime(
                    trips[0].locations?.get(0)?.departTime,
                    context.resources.getString(R.string.const_date_time_utc_format)
                )

            // The label prefix is fixed English text, and only the time part uses the formatting
            // resource.
            holder?.mTextPickupRequest?.text =
                String.format(
                    "PICKUP REQUEST: %s",
                    RmDateTimeUtils.formatDate(
                        departDateTime,
                        context.getString(R.string.const_date_fmt_time)
                    )
                )
            val totalCostStr: String? =
                ReservationUtils.getTotalPrice(reservation)

            holder?.mTextPrice?.text = totalCostStr

            holder.mTextViewThisJourney.setOnClickListener {
                mOnJourneyOptionClickListener!!.onJourneyOptionClick(journeyOption!!)
            }

        } else {
            // Holders are recycled, so every view set in the returned branch is reset here,
            // including the old click handler. Otherwise a waiting row could show another option's
            // price or open it.
            holder.mGroupJourneyOptionsReturned.visibility = View.INVISIBLE
            holder.mGroupJourneyOptionsWaiting.visibility = View.VISIBLE
            holder.mTextServiceName.text = journeyOption?.serviceName
            holder.mTextPickupRequest.text = null
            holder.mTextPrice.text = null
            holder.mRecyclerViewTripIcons.adapter = null
            holder.mTextViewThisJourney.setOnClickListener(null)
        }

    }

    /**
     * Merges consecutive walking segments through ReservationUtils, then maps each resulting trip
     * to a summary of its mode, duration in seconds and headsign, keeping the trip order.
     */
    private fun getReservationSummaries(trips: List<Trip>): List<ReservationModeSummary> {
        val consolidatedTrips = ReservationUtils.combineConsecutiveWalkingSegments(
            context, trips
        )
        val summaries = arrayListOf<ReservationModeSummary>()
        for (trip in consolidatedTrips) {
            summaries.add(
                ReservationModeSummary(
                    trip.mode,
                    trip.durationInSeconds,
                    trip.headsign
                )
            )
        }
        return summaries
    }

    override fun getItemCount(): Int {
        // A null backing list counts as empty instead of failing.
        return mJourneyOptions?.size ?: 0
    }

    fun getItem(position: Int): JourneyOption? {
        // Unlike getItemCount, this asserts that the list is non-null, and an out-of-range
        // position throws.
        return mJourneyOptions!!.get(position)
    }

    /**
     * Set list items from a list of journey options.
     *
     * @param journeyOptions the journey options to show, ordered by service type.
     */
    fun setItems(journeyOptions: List<JourneyOption>) {
        // Replaces the contents of the existing list in place. If the list is null, nothing is
        // stored, but the refresh below still runs.
        mJourneyOptions?.let {
            it.clear()
            it.addAll(orderItems(journeyOptions))
        }
        // Everything is redrawn, because no per-item change information is computed.
        notifyDataSetChanged()
    }

    // Orders options by service model: feeder, curb-to-hub, curb-to-curb, hub-to-hub, then the rest.
    private fun orderItems(items: List<JourneyOption>): List<JourneyOption> {
        val list = ArrayList<JourneyOption>()
        val listFeeder = ArrayList<JourneyOption>()
        val listCurb2Hub = ArrayList<JourneyOption>()
        val listCurb2Curb = ArrayList<JourneyOption>()
        val listHub2Hub = ArrayList<JourneyOption>()
        val listOthers = ArrayList<JourneyOption>()
        // Each option goes into the first bucket whose check passes, so a service matching several
        // models lands in the earliest one, and order within a bucket is kept. For example,
        // [hub-to-hub A, feeder B, other C, feeder D] becomes [B, D, A, C]. Every option needs a
        // non-null serviceId.
        items.forEach {
            when {
                FeaturesAndRulesUtils.isServiceOfType(
                    context, dataManager, it.serviceId!!, context.resources.getString(
                        R.string.const_service_model_feeder
                    )
                ) -> listFeeder.add(it)
                FeaturesAndRulesUtils.isServiceOfType(
                    context, dataManager, it.serviceId!!, context.resources.getString(
                        R.string.const_service_model_curb_2_hub
                    )
                ) -> listCurb2Hub.add(it)
                FeaturesAndRulesUtils.isServiceOfType(
                    context, dataManager, it.serviceId!!, context.resources.getString(
                        R.string.const_service_model_curb_2_curb
                    )
                ) -> listCurb2Curb.add(it)
                FeaturesAndRulesUtils.isServiceOfType(
                    context, dataManager, it.serviceId!!, context.resources.getString(
                        R.string.const_service_model_hub_2_hub
                    )
                ) -> listHub2Hub.add(it)
                else -> listOthers.add(it)
            }
        }
        list.addAll(listFeeder)
        list.addAll(listCurb2Hub)
        list.addAll(listCurb2Curb)
        list.addAll(listHub2Hub)
        list.addAll(listOthers)
        return list
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val mTextServiceName: TextView = view.findViewById(R.id.text_service_name)
        val mTextPickupRequest: TextView = view.findViewById(R.id.text_pickuo_request)
        val mRecyclerViewTripIcons: RecyclerView =
            view.findViewById(R.id.journey_options_recycler_trip_summary)
        val mTextViewThisJourney: TextView = view.findViewById(R.id.text_view_this_journey)
        val mTextPrice: TextView = view.findViewById(R.id.text_price)
        val mGroupJourneyOptionsReturned: Group = view.findViewById(R.id.group_journey_option_returned)
        val mGroupJourneyOptionsWaiting: Group = view.findViewById(R.id.group_journey_option_waiting)
    }

    /**
     * Called with the option when a returned row's view link is tapped; waiting rows have no click
     * handler.
     */
    interface OnJourneyOptionClickListener {
        fun onJourneyOptionClick(journeyOption: JourneyOption)
    }
}
