/*
 * Feeds a RecyclerView of destination suggestions that mixes Google Places autocomplete
 * predictions, locally held stops (hubs), a leading pin-drop row and an empty-state row. Typing
 * goes through DestinationFilter: performFiltering runs on the Filter's worker thread, queries
 * Places and/or matches hub names according to mode, and sorts the merged list by display text;
 * publishResults then swaps that list into mSuggestions and refreshes the view. Each entry is a
 * GeneralPlace whose getType picks the view holder, and every holder except the empty one forwards
 * taps to the OnItemClickListener. With mode left null, neither search runs and showAllHubs does
 * nothing.
 */
package com.quatelin.mobility.ui.tripplanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.quatelin.logger.RmLogger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.model.Stop
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * The hubs list is copied into the adapter's own lists in init, so later changes to the caller's
 * list are not seen by hub searches.
 */
class GeneralPlacesAdapter(
    private val mContext: Context,
    private val mBounds: RectangularBounds?,
    hubs: List<Stop>?
) : RecyclerView.Adapter<GeneralPlacesAdapter.BaseViewHolder>(), Filterable {

    /**
     * Created in init from mContext and used only by searchPlaces for autocomplete requests.
     */
    private val mPlacesClient: PlacesClient
    /**
     * Holds the latest filter pass result; performFiltering replaces it with a new list on each
     * pass that runs a search.
     */
    private var mResultList: ArrayList<GeneralPlace>?
    private val mFilter: DestinationFilter
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * The rows currently shown; after a filter pass this is the same list object that
     * performFiltering built, not a copy.
     */
    var mSuggestions: MutableList<GeneralPlace>? = ArrayList()
    /**
     * Chooses which searches performFiltering runs and whether a pin-drop row is prepended; read
     * on both the worker and the UI thread.
     */
    var mode: Mode? = null
    private val mFilteredHubs: MutableList<Stop> = ArrayList()
    /**
     * Source list for both hub searching and showAllHubs.
     */
    internal var mOriginalHubs: MutableList<Stop> = ArrayList()

    companion object {
        /**
         * View types for the recycler view
         */
        const val TYPE_PIN_DROP = 0
        const val TYPE_PLACE = 1
        const val TYPE_HUB = 2
        const val TYPE_EMPTY = 3
    }

    /**
     * Modes in which to return the results.
     */
    enum class Mode {
        PLACES,
        HUBS,
        PLACE_AND_HUBS
    }

    /**
     * Listener for item click event
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        mOnItemClickListener = itemClickListener
    }

    /**
     * Implement a click listener for result item.
     */
    interface OnItemClickListener {
        fun onHubClick(hub: HubAutocomplete)
        fun onPlaceClick(place: PlaceAutocomplete)
        fun onPinClick()
    }

    /**
     * The row type comes from the item itself, so onBindViewHolder's holder always matches the
     * item class it casts to.
     */
    override fun getItemViewType(position: Int): Int {
        if (mSuggestions != null && mSuggestions!!.isNotEmpty()) {
            return mSuggestions!![position].getType()
        }
        return TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var view: View
        lateinit var viewHolder: BaseViewHolder
        // Unknown view types, including TYPE_EMPTY, fall through to the empty-suggestion layout.
        when (viewType) {
            TYPE_PIN_DROP -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pin_drop_item, parent, false)
                viewHolder = PinViewHolder(view)
            }
            TYPE_PLACE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_suggestion_item, parent, false)
                viewHolder = PlaceViewHolder(view)
            }
            TYPE_HUB -> {
                // Hubs reuse the place row layout; only HubViewHolder's binding and icon differ.
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_suggestion_item, parent, false)
                viewHolder = HubViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.empty_suggestions_item, parent, false)
                viewHolder = EmptyViewHolder(view)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return mSuggestions?.size ?: 0
    }

    abstract class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun onBind(position: Int)
    }

    inner class PlaceViewHolder internal constructor(view: View) : BaseViewHolder(view) {
        private val mRootLayout: ConstraintLayout = view.findViewById(R.id.place_suggestion_root)
        private val mImage: ImageView = view.findViewById(R.id.image_place)
        private val mPlaceSuggestion: TextView = view.findViewById(R.id.text_place_suggestion)
        private val mPlaceSecondary: TextView = view.findViewById(R.id.text_place_secondary)

        override fun onBind(position: Int) {
            if (mSuggestions != null) {
                // Safe only because getItemViewType routed this position to a PlaceViewHolder,
                // which requires the item to be a PlaceAutocomplete.
                val placeAutocomplete = mSuggestions!![position] as PlaceAutocomplete
                mPlaceSuggestion.text = placeAutocomplete.description
                mPlaceSecondary.text = placeAutocomplete.address
                mImage.setImageResource(R.drawable.ic_place_suggestion)
                mRootLayout.setOnClickListener {
                    mOnItemClickListener?.onPlaceClick(placeAutocomplete)
                }
            }
        }
    }

    inner class HubViewHolder(view: View) : BaseViewHolder(view) {
        private val mRootLayout: ConstraintLayout = view.findViewById(R.id.place_suggestion_root)
        private val mImage: ImageView = view.findViewById(R.id.image_place)
        private val mPlaceSuggestion: TextView = view.findViewById(R.id.text_place_suggestion)
        private val mPlaceSecondary: TextView = view.findViewById(R.id.text_place_secondary)

        override fun onBind(position: Int) {
            if (mSuggestions != null) {
                val hubAutocomplete = mSuggestions!![position] as HubAutocomplete
                mPlaceSuggestion.text = hubAutocomplete.stopName
                mPlaceSecondary.text = hubAutocomplete.stopDesc
                // Transit feeder stops get a distinct icon from ordinary hubs.
                if (hubAutocomplete.isTransitFeeder) {
                    mImage.setImageResource(R.drawable.ic_transit_selection)
                } else {
                    mImage.setImageResource(R.drawable.ic_hub_selection)
                }
                mRootLayout.setOnClickListener {
                    mOnItemClickListener?.onHubClick(hubAutocomplete)
                }
            }
        }
    }

    inner class PinViewHolder(view: View) : BaseViewHolder(view) {
        private val mRootlayout: ConstraintLayout = view.findViewById(R.id.pin_root)
        /**
         * The position is ignored; the pin row carries no data and only reports the tap.
         */
        override fun onBind(position: Int) {
            mRootlayout.setOnClickListener { mOnItemClickListener?.onPinClick() }
        }
    }

    inner class EmptyViewHolder(view: View) : BaseViewHolder(view) {
        override fun onBind(position: Int) {
        }
    }

    fun clear() {
        // Empties the list in place, so the list last published by the filter is emptied as well.
        mSuggestions!!.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Resets filtered hubs to all of them.
     */
    fun resetFilteredHubs() {
        // Clearing first keeps mFilteredHubs from holding each stop twice when this is called
        // repeatedly.
        mFilteredHubs.clear()
        mFilteredHubs.addAll(mOriginalHubs)
    }

    /**
     * Shows all the hubs to the user in search view.
     */
    fun showAllHubs() {
        // Hubs are shown unfiltered, unsorted and in mOriginalHubs order, with no pin-drop row,
        // and only in a mode that includes hubs.
        if (mode == Mode.HUBS || mode == Mode.PLACE_AND_HUBS) {
            mSuggestions?.clear()
            mSuggestions?.addAll(mOriginalHubs.map { HubAutocomplete.Mapper.fromStop(it) })
            notifyDataSetChanged()
        }
    }

    /**
     * Bridges the asynchronous Places task to Filter's synchronous performFiltering by blocking
     * the worker thread until the prediction listeners have finished or the wait has given up.
     */
    internal inner class DestinationFilter : Filter() {
        /**
         * Set true once searchPlaces may stop waiting; written by the Places listeners and by the
         * await error handlers.
         */
        var placeResults = false
        private val lock =
            ReentrantLock()
        private val lockCondition: Condition = lock.newCondition()
        /**
         * Guards placeResults and the awaiting flag inside searchPlaces, and the condition wakes
         * the waiting worker thread.
         */
        val lockTwo = ReentrantLock()
        val lockTwoCondition: Condition = lockTwo.newCondition()

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Cleared on every pass so a new search waits for its own request instead of exiting
            // at once on the previous result.
            placeResults = false
            val destinations = ArrayList<GeneralPlace>()
            if (charSequence != null && charSequence.isNotEmpty()) {
                // Lowercased once here; searchHubs also matches ignoring case, so "CENTRAL" and
                // "central" find the same hubs.
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault())

                // Perform place/hub searching.
                when (mode) {
                    Mode.PLACES -> mResultList = searchPlaces(filterPattern)
                    Mode.HUBS -> mResultList = searchHubs(filterPattern)
                    Mode.PLACE_AND_HUBS -> {
                        mResultList = searchPlaces(filterPattern)
                        // Place predictions come first here, but the sort below interleaves them
                        // with hubs.
                        mResultList?.addAll(searchHubs(filterPattern))
                    }
                    else -> {}
                }

                if (mResultList != null) {
                    // Sorts by GeneralPlace.compareTo, i.e. display text ignoring case, so hub
                    // "Bus Stop" precedes place "Café".
                    mResultList!!.sort()
                    filterResults.values = mResultList
                    filterResults.count = mResultList!!.size
                }
            } else {
                // A blank query publishes an empty list rather than null, so publishResults still
                // adds the pin-drop row in place modes, leaving one row.
                lock.lock()
                try {
                    filterResults.values = destinations
                    filterResults.count = destinations.size
                } finally {
                    lock.unlock()
                }
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            if (filterResults.values != null) {
                // The published list becomes mSuggestions directly, so the insertion below also
                // changes mResultList.
                mSuggestions = filterResults.values as MutableList<GeneralPlace>?

                if (mode == Mode.PLACES || mode == Mode.PLACE_AND_HUBS) {
                    // Prepended after sorting, so the pin-drop row always stays first whatever the
                    // suggestions are.
                    mSuggestions?.add(0, PinDrop())
                }

                notifyDataSetChanged()
            } else {
                // Only reached when no values were set, so the current rows are emptied.
                mSuggestions?.clear()
                notifyDataSetChanged()
            }
        }

        private fun searchHubs(filterPattern: CharSequence): java.util.ArrayList<GeneralPlace> {
            val hubResults = ArrayList<GeneralPlace>(mOriginalHubs.size)
            for (i in mOriginalHubs.indices) {
                // Substring match ignoring case: query "cent" matches "Central Station" and
                // "Innocent Rd".
                if (mOriginalHubs[i].stopName.contains(filterPattern, true)) {
                    hubResults.add(HubAutocomplete.Mapper.fromStop(mOriginalHubs[i]))
                }
            }
            return hubResults
        }

        private fun searchPlaces(filterPattern: CharSequence): java.util.ArrayList<GeneralPlace> {
            val placeResults = ArrayList<GeneralPlace>()
            // A fresh session token per keystroke means each request is its own autocomplete
            // session.
            val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

            val builder = FindAutocompletePredictionsRequest.builder()
                // Restrict results to the configured region.
                .setCountry(mContext.resources.getString(R.string.autofill_region))
                // Create a new token for the autocomplete session.
                .setSessionToken(token)
                .setQuery(filterPattern.toString())

            // Without bounds, results are limited only by the country from resources.
            if (mBounds != null) {
                builder.setLocationRestriction(mBounds)
            }

            val request = builder.build()

            // Perform autocomplete predictions request, listeners to handle result.
            // Guarded by lockTwo; once cleared, listeners for this request change nothing.
            var awaiting = true
            // The success and failure listeners run on the main thread, possibly after Tasks.await
            // has already returned, which is why the flag and condition below are still needed
            // after the await.
            val autocompletePredictions: Task<FindAutocompletePredictionsResponse?> =
                mPlacesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        lockTwo.lock()
                        try {
                            // Once the worker has stopped waiting, a late response is ignored so
                            // the returned list is not changed after it was handed back.
                            if (!awaiting) return@addOnSuccessListener
                            // A null style passed to getPrimaryText and getSecondaryText gives
                            // plain text without match highlighting.
                            for (prediction in response.autocompletePredictions) {
                                placeResults.add(
                                    PlaceAutocomplete(
                                        prediction.placeId,
                                        prediction.getPrimaryText(null),
                                        prediction.getSecondaryText(null)
                                    )
                                )
                            }
                            // Qualified to reach the field, because the local list named
                            // placeResults shadows it in this method.
                            this@DestinationFilter.placeResults = true
                            lockTwoCondition.signalAll()
                        } finally {
                            lockTwo.unlock()
                        }
                    }
                    .addOnFailureListener {
                        lockTwo.lock()
                        try {
                            // Failure also releases the waiting worker, which then returns
                            // whatever predictions were collected, normally none.
                            if (awaiting) {
                                this@DestinationFilter.placeResults = true
                                lockTwoCondition.signalAll()
                            }
                        } finally {
                            lockTwo.unlock()
                        }
                    }
            try {
                // Blocks up to 10 seconds; Tasks.await may not be called on the main thread, which
                // holds because Filter runs performFiltering on a worker thread.
                Tasks.await(autocompletePredictions, 10, TimeUnit.SECONDS)
            } catch (executionException: ExecutionException) {
                RmLogger.getInstance(mContext).error(executionException, executionException.message)
                // On failure, interruption or timeout, the flag is set here so the loop below does
                // not wait forever for a listener that may never run.
                this@DestinationFilter.placeResults = true
                lockTwo.lock()
                try {
                    lockTwoCondition.signalAll()
                } finally {
                    lockTwo.unlock()
                }
            } catch (interruptedException: InterruptedException) {
                RmLogger.getInstance(mContext).error(interruptedException, interruptedException.message)
                this@DestinationFilter.placeResults = true
                lockTwo.lock()
                try {
                    lockTwoCondition.signalAll()
                } finally {
                    lockTwo.unlock()
                }
            } catch (timeoutException: TimeoutException) {
                RmLogger.getInstance(mContext).error(timeoutException, timeoutException.message)
                this@DestinationFilter.placeResults = true
                lockTwo.lock()
                try {
                    lockTwoCondition.signalAll()
                } finally {
                    lockTwo.unlock()
                }
            }

            lockTwo.lock()
            try {
                // Loops on the flag so that spurious wakeups, or a signal sent before this wait
                // began, cannot end the wait early or cause a missed signal.
                while (!this@DestinationFilter.placeResults) {
                    lockTwoCondition.await()
                }
            } finally {
                // Cleared while still holding lockTwo, so any listener that runs later sees it and
                // changes nothing.
                awaiting = false
                lockTwo.unlock()
            }
            return placeResults
        }
    }

    /**
     * Copy of a Stop's fields used as a suggestion row, so hubs can sort and bind next to place
     * predictions.
     */
    class HubAutocomplete(
        var stopId: String?,

        var stopLat: String?,

        var stopLong: String?,

        var wheelchairBoarding: Int = 0,

        var stopCode: String?,

        var stopUrl: String?,

        var parentStation: Int = 0,

        var stopDesc: String?,

        var stopName: String?,

        var locationType: String?,

        var zoneId: Int = 0,

        var isHub: Boolean = false,

        var serviceId: Int = 0,

        var isTransitFeeder: Boolean = false
    ) : GeneralPlace() {

        override fun toString(): String {
            // A null stopName yields the text "null", which is also what this entry sorts by.
            return stopName.toString()
        }

        override fun getType() = TYPE_HUB

        object Mapper {
            /**
             * Copies the same fourteen fields that toStop writes back, so a Stop taken through
             * fromStop and then toStop keeps those values.
             */
            fun fromStop(stop: Stop): HubAutocomplete {
                return HubAutocomplete(
                    stop.stopId,
                    stop.stopLat,
                    stop.stopLong,
                    stop.wheelchairBoarding,
                    stop.stopCode,
                    stop.stopUrl,
                    stop.parentStation,
                    stop.stopDesc,
                    stop.stopName,
                    stop.locationType,
                    stop.zoneId,
                    stop.isHub,
                    stop.serviceId,
                    stop.isTransitFeeder
                )
            }

            fun toStop(
                hubAutocomplete: HubAutocomplete
            ): Stop {
                // Stop properties not listed here keep whatever Stop() gives them.
                return Stop().apply {
                    this.stopId = hubAutocomplete.stopId
                    this.stopLat = hubAutocomplete.stopLat
                    this.stopLong = hubAutocomplete.stopLong
                    this.wheelchairBoarding = hubAutocomplete.wheelchairBoarding
                    this.stopCode = hubAutocomplete.stopCode
                    this.stopUrl = hubAutocomplete.stopUrl
                    this.parentStation = hubAutocomplete.parentStation
                    this.stopDesc = hubAutocomplete.stopDesc
                    this.stopName = hubAutocomplete.stopName
                    this.locationType = hubAutocomplete.locationType
                    this.zoneId = hubAutocomplete.zoneId
                    this.isHub = hubAutocomplete.isHub
                    this.serviceId = hubAutocomplete.serviceId
                    this.isTransitFeeder = hubAutocomplete.isTransitFeeder
                }
            }
        }
    }

    /**
     * Marker row with no data; its empty toString would sort ahead of every other entry, but it is
     * only inserted after sorting.
     */
    inner class PinDrop : GeneralPlace() {
        override fun getType(): Int {
            return TYPE_PIN_DROP
        }

        override fun toString(): String {
            return ""
        }
    }

    /**
     * Built from one autocomplete prediction: place id, primary text shown as the title, secondary
     * text shown as the address line.
     */
    inner class PlaceAutocomplete internal constructor(
        var placeId: CharSequence, var description: CharSequence,
        var address: CharSequence
    ) : GeneralPlace() {

        override fun toString(): String {
            return description.toString()
        }

        override fun getType(): Int {
            return TYPE_PLACE
        }
    }

    abstract class GeneralPlace : Comparable<GeneralPlace> {
        /**
         * Ordering is by display text alone, ignoring case, so entries of different types with the
         * same text compare as equal.
         */
        override operator fun compareTo(other: GeneralPlace) =
            toString().compareTo(other.toString(), true)

        abstract fun getType(): Int
    }

    /**
     * Runs after the property initializers declared above it, so mOriginalHubs and mFilteredHubs
     * already exist here.
     */
    init {
        // Keep the given hubs for searching.
        if (!hubs.isNullOrEmpty()) {
            // Both lists start with the same stops.
            mOriginalHubs.addAll(hubs)
            mFilteredHubs.addAll(hubs)
        }
        // Built here because DestinationFilter is an inner class and needs this adapter instance.
        mFilter = DestinationFilter()
        mPlacesClient = Places.createClient(mContext)
        mResultList = ArrayList()
    }
}
