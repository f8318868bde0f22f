/*
 * Builds the list of bookable journey options for one trip by walking a saved list of per-service
 * states one service at a time, creating a reservation for each service and then reading it back.
 * onResume restores the trip data and the state list from the fragment arguments, shows a
 * placeholder row and starts at index 0. Each presenter callback then either revisits the same
 * index (create, then fetch) or calls processNextServiceJourneyItem to move on. Feeder-model
 * services first resolve a hub, so that one leg of the trip ends at that hub. After the last
 * index, the options are shown, a single option is opened at once on an initial load, or an error
 * dialog returns the user to address selection.
 */
package com.quatelin.mobility.ui.tripplanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Fare
import com.quatelin.mobility.data.model.Passenger
import com.quatelin.mobility.data.model.RmPlace
import com.quatelin.mobility.data.model.Stop
import com.quatelin.mobility.data.model.geojson.GeoJsonObject
import com.quatelin.mobility.data.model.reservation.PaymentAction
import com.quatelin.mobility.data.model.reservation.Reservation
import com.quatelin.mobility.data.model.services.JourneyOption
import com.quatelin.mobility.data.model.services.JourneyOptionState
import com.quatelin.mobility.databinding.FragmentJourneyOptionsBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.reservation.ReservationPresenter
import com.quatelin.mobility.ui.reservation.ReservationView
import com.quatelin.mobility.util.FeaturesAndRulesUtils
import com.quatelin.mobility.util.TripBookingUtils
import javax.inject.Inject
import org.parceler.Parcels
import retrofit2.Response

/**
 * Acts as the presenter's ReservationView, so every create, fetch and hub lookup answers through
 * the override methods below, and as the adapter's click listener, so a tapped option continues to
 * the review screen.
 */
class JourneyOptionsFragment : BaseFragment(), ReservationView,
    JourneyOptionsAdapter.OnJourneyOptionClickListener {
    //region Vars
    private lateinit var mDataBinding: FragmentJourneyOptionsBinding

    /**
     * Injected in onCreateView, so it can only be read after that call; initRecycler, the feeder
     * checks and service name lookups all depend on it.
     */
    @Inject
    lateinit var mDataManager: DataManager

    /**
     * Attached in onResume and detached in onStop, so reservation requests run only while this
     * fragment is attached as the view.
     */
    @Inject
    lateinit var mReservationPresenter: ReservationPresenter

    private var mOrigin: RmPlace? = null
    private var mDestination: RmPlace? = null
    /**
     * Hub place built in getNearestHubSuccess; it stands in for the origin or the destination of a
     * feeder reservation, depending on mTransitFeederType.
     */
    private var mTransitFeeder: RmPlace? = null

    /**
     * Replaced by baseArguments in onCreate, then both read and written here. It gains the saved
     * state list, the chosen reservation id and the place keys, and is forwarded as-is to the
     * review or address screen.
     */
    var mPassedArgs: Bundle = Bundle()
    /**
     * True only when the arguments carry the initial-load key; it lets a lone journey option skip
     * the list and open directly.
     */
    private var mInitialLoad = false

    private var mOrigLatitude: Double? = null
    private var mOrigLongitude: Double? = null
    private var mOrigAddress: String? = null
    private var mDestLatitude: Double? = null
    private var mDestLongitude: Double? = null
    private var mDestAddress: String? = null
    private var mPassengers: List<Passenger>? = null
    /**
     * Passed through unchanged to every createReservation call, together with the passengers,
     * rider fare and date-time.
     */
    private var mFares: Map<Fare, Int>? = null
    private var mRegRiderFare: Map<String, String>? = null
    private var mDateTime: String? = null

    /**
     * Options gathered from reservations whose status matched; rebuilt from empty on each pass by
     * initRecycler.
     */
    private var mJourneyOptions: ArrayList<JourneyOption> = ArrayList()
    /**
     * One entry per candidate service. apiResponse stays null until a creation succeeds, which
     * sets it to "success" and records resId; list order sets the order in which services are
     * tried.
     */
    private var mJourneyOptionStates: ArrayList<JourneyOptionState> = ArrayList()
    /**
     * Empty until checkPlacesForTransitFeeder runs. It is one field shared by all services, so it
     * always reflects the most recent feeder check.
     */
    private var mTransitFeederType: String = ""

    //endregion

    //region initDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPassedArgs = baseArguments
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before anything that reads the injected fields, and onResume runs
        // after this method.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_journey_options, container, false)
        return mDataBinding.root
    }

    //endregion

    //region initLayout

    //region LifeCycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.msg_select_a_journey)
        baseNavActivity.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.desc_select_a_journey)
        baseNavActivity.setHomeButtonBack()
        baseNavActivity.closeSoftKeyboard()

        // Binds the fragment into the layout so layout expressions can reach it;
        // executePendingBindings applies the binding now rather than on the next frame.
        mDataBinding.fragment = this
        mDataBinding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()

        // Attaching on every resume pairs with the detach in onStop, so callbacks arrive again
        // after the fragment returns to the foreground.
        mReservationPresenter.attachView(this)

        // Each value is read only when its key is present, so a missing key leaves the field's
        // earlier value (null on first entry) instead of Bundle's default.
        if (mPassedArgs.containsKey(ORIGIN_LATITUDE_KEY)) {
            mOrigLatitude = mPassedArgs.getDouble(ORIGIN_LATITUDE_KEY)
        }
        if (mPassedArgs.containsKey(ORIGIN_LONGITUDE_KEY)) {
            mOrigLongitude = mPassedArgs.getDouble(ORIGIN_LONGITUDE_KEY)
        }

        if (mPassedArgs.containsKey(DESTINATION_LATITUDE_KEY)) {
            mDestLatitude = mPassedArgs.getDouble(DESTINATION_LATITUDE_KEY)
        }
        if (mPassedArgs.containsKey(DESTINATION_LONGITUDE_KEY)) {
            mDestLongitude = mPassedArgs.getDouble(DESTINATION_LONGITUDE_KEY)
        }

        if (mPassedArgs.containsKey(ORIGIN_ADDRESS_KEY)) {
            mOrigAddress = mPassedArgs.getString(ORIGIN_ADDRESS_KEY)
            // The address text is shown right away, before any reservation work; the content
            // description adds a spoken prefix for accessibility.
            requireView().findViewById<TextView>(R.id.text_origin).text = mOrigAddress
            requireView().findViewById<TextView>(R.id.text_origin).contentDescription =
                    "${context!!.resources.getString(R.string.desc_origin_location_prefix)}${mOrigAddress}"
        }

        if (mPassedArgs.containsKey(DESTINATION_ADDRESS_KEY)) {
            mDestAddress = mPassedArgs.getString(DESTINATION_ADDRESS_KEY)
            requireView().findViewById<TextView>(R.id.text_destination).text = mDestAddress
            requireView().findViewById<TextView>(R.id.text_destination).contentDescription =
                    "${context!!.resources.getString(R.string.desc_destination_location_prefix)}${mDestAddress}"
        }

        if (mPassedArgs.containsKey(PASSENGERS_KEY)) {
            mPassengers = Parcels.unwrap(mPassedArgs.getParcelable(PASSENGERS_KEY))
        }

        if (mPassedArgs.containsKey(FARES_KEY)) {
            mFares = Parcels.unwrap(mPassedArgs.getParcelable(FARES_KEY))
        }

        if (mPassedArgs.containsKey(REG_RIDER_FARE_KEY)) {
            mRegRiderFare = Parcels.unwrap(mPassedArgs.getParcelable(REG_RIDER_FARE_KEY))
        }

        if (mPassedArgs.containsKey(DATE_TIME_KEY)) {
            mDateTime = mPassedArgs.getString(DATE_TIME_KEY)
        }

        if (mPassedArgs.containsKey("BUNDLE_ORIGIN_PLACE_KEY")) {
            mOrigin = Parcels.unwrap(mPassedArgs.getParcelable("BUNDLE_ORIGIN_PLACE_KEY"))
        }

        if (mPassedArgs.containsKey("BUNDLE_DESTINATION_PLACE_KEY")) {
            mDestination = Parcels.unwrap(mPassedArgs.getParcelable("BUNDLE_DESTINATION_PLACE_KEY"))
        }

        // This is presence alone, not a stored value; onJourneyOptionClick removes the key, so
        // coming back here no longer triggers the auto-open.
        mInitialLoad = mPassedArgs.containsKey("INITIAL_LOAD_FROM_SELECT_ADDRESS_FRAGMENT_KEY")

        // Work starts only when a state list was passed. Because the list is written back after
        // each creation, a resumed pass finds "success" entries and fetches those reservations
        // instead of creating new ones.
        if (mPassedArgs.containsKey(JOURNEY_OPTIONS_STATE_KEY)) {
            mJourneyOptionStates = Parcels.unwrap(mPassedArgs.getParcelable(JOURNEY_OPTIONS_STATE_KEY))
            initRecycler()
            getOrCreateReservations(0)
        }
    }

    override fun onStop() {
        super.onStop()
        mReservationPresenter.detachView()
    }

    //endregion

    //region UI

    private fun initRecycler() {
        // Clears results from any earlier pass so options are not added twice when onResume runs
        // again.
        mJourneyOptions = ArrayList()
        val journeyOptions: ArrayList<JourneyOption> = ArrayList()

        //Add place holder item until the reservations are loaded
        val journeyHolder = JourneyOption()
        journeyHolder.serviceId = 0
        journeyHolder.serviceName = ""
        journeyOptions.add(journeyHolder)

        // The adapter gets its own list holding only the placeholder; mJourneyOptions reaches it
        // later through setItems.
        val adapter = JourneyOptionsAdapter(journeyOptions, context!!, mDataManager)
        adapter.setOnJourneyOptionClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_journey_options).layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_journey_options).adapter = adapter

    }

    //endregion

    //endregion

    //region Listeners

    override fun onJourneyOptionClick(journeyOption: JourneyOption) {
        mInitialLoad = false //reset value
        // Clears both the flag and its key, so returning to this screen lists the options rather
        // than opening the single one again.
        mPassedArgs.remove("INITIAL_LOAD_FROM_SELECT_ADDRESS_FRAGMENT_KEY")
        mPassedArgs.putInt("RESERVATION_ID", journeyOption.reservation!!.id)
        // For a feeder service, the hub replaces whichever end mTransitFeederType names, and only
        // that end is written under a feeder key. If no feeder check has run, the type is empty
        // and neither branch writes any place.
        if (FeaturesAndRulesUtils.isServiceOfType(
                        context!!, mDataManager,
                        journeyOption.serviceId!!,
                        context!!.resources.getString(R.string.const_service_model_feeder))) {
            if (mTransitFeederType == TRANSIT_FEEDER_TYPE_ORIGIN) {
                mPassedArgs.putParcelable("BUNDLE_FEEDER_ORIGIN_PLACE_KEY",
                        Parcels.wrap(mTransitFeeder))
                mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY",
                        Parcels.wrap(mDestination))
            } else if (mTransitFeederType == TRANSIT_FEEDER_TYPE_DESTINATION) {
                mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY",
                        Parcels.wrap(mOrigin))
                mPassedArgs.putParcelable("BUNDLE_FEEDER_DESTINATION_PLACE_KEY",
                        Parcels.wrap(mTransitFeeder))
            }

        } else {
            mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY",
                    Parcels.wrap(mOrigin))
            mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY",
                    Parcels.wrap(mDestination))
        }

        // The passenger list is forwarded only when it has at least one entry; null or empty lists
        // add nothing.
        if (mPassengers?.isNotEmpty() == true) mPassedArgs.putParcelable("PASSENGERS_LIST_KEY",
                Parcels.wrap(mPassengers))

        baseNavActivity.loadFragment("REVIEW_TRIP", true, mPassedArgs)
    }

    //endregion Listeners

    //region Private Methods

    private fun addToJourneyOptionsList(journeyOptionState: JourneyOptionState, reservation: Reservation) {
        val journeyOption = JourneyOption()
        journeyOption.serviceId = journeyOptionState.serviceId
        journeyOption.serviceName = TripBookingUtils.getServiceNameById(mDataManager, journeyOptionState.serviceId!!)
        journeyOption.reservation = reservation

        mJourneyOptions.add(journeyOption)
    }

    /**
     * Returns the position of the first state with this service id, or -1 when none matches;
     * callers pass -1 on, and the next-item step then goes straight to the final result.
     */
    private fun getIndexOfJourneyOptionsStateByServiceId(serviceId: Int): Int {
        var indexFound = 0
        mJourneyOptionStates.forEach { o ->
            if (o.serviceId != null && o.serviceId == serviceId) return indexFound
            indexFound++
        }
        return -1
    }

    /**
     * Equality on a nullable id, so a null reservationId matches the first state that has no resId
     * yet.
     */
    private fun getIndexOfJourneyOptionsStateByReservationId(reservationId: Int?): Int {
        var indexFound = 0
        mJourneyOptionStates.forEach { o ->
            if (o.resId == reservationId) return indexFound
            indexFound++
        }
        return -1
    }

    private fun getJourneyOptionsStateByServiceId(serviceId: Int): JourneyOptionState? {
        mJourneyOptionStates.forEach { o ->
            if (o.serviceId == serviceId)
                return o
        }

        return null
    }

    private fun getJourneyOptionsStateByReservationId(reservationId: Int): JourneyOptionState? {
        mJourneyOptionStates.forEach { o ->
            if (o.resId == reservationId)
                return o
        }

        return null
    }

    private fun getOrCreateReservations(index: Int) {
        // A -1 index or an empty list ends this step without any request.
        if (mJourneyOptionStates.isNotEmpty() && index != -1) {
            //If the reservation does not exist for this item - create new reservation
            if (mJourneyOptionStates[index].apiResponse == null) {
                if (FeaturesAndRulesUtils.isServiceOfType(
                                context!!, mDataManager,
                                mJourneyOptionStates[index].serviceId!!,
                                context!!.resources.getString(R.string.const_service_model_feeder))
                ) {
                    checkPlacesForTransitFeeder(mJourneyOptionStates[index].serviceId!!)
                } else {
                    createReservation(mOrigLatitude,
                            mOrigLongitude,
                            mOrigAddress,
                            mDestLatitude,
                            mDestLongitude,
                            mDestAddress,
                            mPassengers,
                            mFares,
                            mRegRiderFare,
                            mDateTime,
                            mJourneyOptionStates[index].serviceId)
                }
            }
            //If the reservation was created and wasn't failure, then get reservation
            else if (mJourneyOptionStates[index].apiResponse.equals("success") &&
                    mJourneyOptionStates[index].resId != null) {
                getReservation(mJourneyOptionStates[index].resId)
            }
        }
    }


    private fun checkPlacesForTransitFeeder(serviceId: Int) {
        val latitude: Double
        val longitude: Double
        val otherPlace: GeoJsonObject
        // If the origin is a hub, the feeder leg starts at the hub and the search centres on the
        // destination. Otherwise, including when there is no origin place, the hub becomes the
        // destination and the search centres on the origin. The coordinate on the chosen side must
        // be non-null, or the !! throws.
        when (mOrigin != null && mOrigin!!.isHub) {
            true -> {
                mTransitFeederType = TRANSIT_FEEDER_TYPE_ORIGIN

                //Build GeoJsonObject for other place. This is used by the API to find nearest hub
                otherPlace = TripBookingUtils.buildGeoJsonObjectForNearestHub(mDestLatitude, mDestLongitude)

                //Coordinates of the other place, used to find the nearest hub locally
                latitude = mDestLatitude!!
                longitude = mDestLongitude!!
            }
            false -> {
                mTransitFeederType = TRANSIT_FEEDER_TYPE_DESTINATION

                //Build GeoJsonObject for other place. This is used by the API to find nearest hub
                otherPlace = TripBookingUtils.buildGeoJsonObjectForNearestHub(mOrigLatitude, mOrigLongitude)

                //Coordinates of the other place, used to find the nearest hub locally
                latitude = mOrigLatitude!!
                longitude = mOrigLongitude!!
            }
        }

        val serviceIds = ArrayList<Int>()
        serviceIds.add(serviceId)
        // Hub stops are taken only from this one service, so the local search cannot pick another
        // service's hub.
        val hubStops = TripBookingUtils.getHubsFromServices(mDataManager, context!!, serviceIds)
        val nearestHub = TripBookingUtils.getNearestHubLocally(mDataManager, context!!, hubStops, latitude, longitude)
        // A hub found locally skips the network; only when none is found does the presenter look
        // it up using the GeoJSON point.
        if (nearestHub != null)
            getNearestHubSuccess(nearestHub, serviceId)
        else getNearestHub(serviceId, otherPlace)
    }

    //endregion

    //region Presenter Override Methods

    override fun getNearestHub(serviceId: Int, otherPlaceAsJsonObject: GeoJsonObject) {
        mReservationPresenter.getNearestHub(serviceId, otherPlaceAsJsonObject)
    }

    override fun getNearestHubSuccess(stop: Stop, serviceId: Int) {
        //Create new place for transit feeder
        mTransitFeeder = RmPlace()
        mTransitFeeder?.alias = stop.stopName
        mTransitFeeder?.latitude = stop.stopLat
        mTransitFeeder?.longitude = stop.stopLong
        mTransitFeeder?.isHub = true

        createReservationForTransitFeeder(serviceId)
    }

    override fun getNearestHubFailure(serviceId: Int) {
        // When no hub can be found, this service is skipped and the walk moves to the next index.
        processNextServiceJourneyItem(getIndexOfJourneyOptionsStateByServiceId(serviceId))
    }

    private fun processNextServiceJourneyItem(indexFound: Int) {
        // Moves on only while a next index exists. For example, with three states, index 1 goes on
        // to 2, but index 2 fails 3 <= 2 and falls through to the final result.
        if (indexFound != -1 && indexFound + 1 <= mJourneyOptionStates.size - 1) {
            getOrCreateReservations(indexFound + 1)
            return
        }

        // Final step: several options fill the list; a single option either opens at once or fills
        // the list; no option leads to the error path.
        if (mJourneyOptions.isNotEmpty()) {
            if (mJourneyOptions.size > 1) {
                (requireView().findViewById<RecyclerView>(R.id.recycler_journey_options).adapter as JourneyOptionsAdapter).setItems(
                        mJourneyOptions)
            } else if (mJourneyOptions.size == 1) {
                if (mInitialLoad)
                //This is set to true if it is initial load and only one item exists in the journey
                //options so the user doesn't have to click the 1 journey option item to proceed.
                // Clicking it will trigger the onJourneyOptionClick listener and proceed
                    onJourneyOptionClick(mJourneyOptions[0])
                else
                    (requireView().findViewById<RecyclerView>(R.id.recycler_journey_options).adapter as JourneyOptionsAdapter).setItems(
                            mJourneyOptions)
            }
        } else {
            //Remove the transit feeder place holder
            if (mOrigin != null && mDestination != null) {
                // Both places are needed to clear the feeder placeholder from the arguments and
                // navigation before sending the user back.
                TripBookingUtils.removeTransitFeederPlaceHolder(baseNavActivity, mPassedArgs, mOrigin!!, mDestination!!)
            }
            dialogErrorStartOver(context!!.resources.getString(R.string.msg_no_service_available))
        }
    }


    override fun createReservation(origLatitude: Double?,
                                   origLongitude: Double?,
                                   origAddress: String?,
                                   destLatitude: Double?,
                                   destLongitude: Double?,
                                   destAddress: String?,
                                   passengers: List<Passenger>?,
                                   fares: Map<Fare, Int>?,
                                   regRiderFare: Map<String, String>?,
                                   pickupTime: String?,
                                   serviceId: Int?) {
        mReservationPresenter.createReservation(origLatitude,
                origLongitude,
                origAddress,
                destLatitude,
                destLongitude,
                destAddress,
                passengers,
                fares,
                regRiderFare,
                pickupTime,
                if (mPassedArgs.getBoolean("BUNDLE_TIME_SET", false)) 1 else 0,
                serviceId)
    }

    private fun createReservationForTransitFeeder(serviceId: Int) {
        // Whichever end the hub replaces, the other end keeps the user's own coordinates and
        // address. The hub's alias serves as that end's address.
        if (mTransitFeederType.equals(TRANSIT_FEEDER_TYPE_DESTINATION)) {
            createReservation(mOrigLatitude,
                    mOrigLongitude,
                    mOrigAddress,
                    mTransitFeeder?.latitude?.toDouble(),
                    mTransitFeeder?.longitude?.toDouble(),
                    mTransitFeeder?.alias,
                    mPassengers,
                    mFares,
                    mRegRiderFare,
                    mDateTime,
                    serviceId)
        } else if (mTransitFeederType.equals(TRANSIT_FEEDER_TYPE_ORIGIN)) {
            createReservation(mTransitFeeder?.latitude?.toDouble(),
                    mTransitFeeder?.longitude?.toDouble(),
                    mTransitFeeder?.alias,
                    mDestLatitude,
                    mDestLongitude,
                    mDestAddress,
                    mPassengers,
                    mFares,
                    mRegRiderFare,
                    mDateTime,
                    serviceId)
        }
    }

    override fun createReservationSuccess(response: JsonElement?, serviceId: Int?) {
        if (response != null && serviceId != null) {
            // The id must be a bare JSON number: toString of a JSON number such as 42 gives "42",
            // which parses, but a JSON string keeps its quotes and toInt would throw.
            val reservationId = response.asJsonObject[getString(R.string.id)].toString().toInt()

            val indexFound = getIndexOfJourneyOptionsStateByServiceId(serviceId)
            val jOptionsState = getJourneyOptionsStateByServiceId(serviceId)
            // Marks the state so that the revisit of the same index below takes the fetch branch.
            jOptionsState?.apiResponse = "success"
            jOptionsState?.resId = reservationId
            // Saves the marked list into the arguments before the fetch, so a later onResume finds
            // this reservation and does not create a second one.
            updatePassedArgsWithJourneyOptionsState()

            getOrCreateReservations(indexFound)
        }
    }

    override fun createReservationFailure(serviceId: Int) {
        // A failed creation leaves the state unchanged and moves to the next service.
        processNextServiceJourneyItem(getIndexOfJourneyOptionsStateByServiceId(serviceId))
    }

    override fun createReservationFailure() {
    }

    override fun getReservation(reservationId: Int?) {
        mReservationPresenter.getReservation(reservationId)
    }

    override fun getReservationSuccess(reservation: Reservation) {
        val journeyOptionIndex = getIndexOfJourneyOptionsStateByReservationId(reservation.id)
        val journeyOptionState = getJourneyOptionsStateByReservationId(reservation.id)
        if (journeyOptionState != null && journeyOptionIndex != -1) {
            // The status is compared with a string resource, ignoring case; a reservation with any
            // other status is left out, but the walk still advances.
            if (reservation.reservationStatus.equals(context?.getString(R.string.service_zones_status_success), true)) {
                addToJourneyOptionsList(journeyOptionState, reservation)
            }
            processNextServiceJourneyItem(journeyOptionIndex)
        }
    }

    override fun getReservationFailure(reservationId: Int?) {
        // Looks up the state by reservation id; a miss gives -1, which makes the next step go
        // straight to the final result.
        processNextServiceJourneyItem(getIndexOfJourneyOptionsStateByReservationId(reservationId))
    }

    private fun updatePassedArgsWithJourneyOptionsState() {
        // Wraps the whole list, so the arguments always hold the latest apiResponse and resId of
        // every service.
        mPassedArgs.putParcelable(JOURNEY_OPTIONS_STATE_KEY, Parcels.wrap(mJourneyOptionStates))
    }

    override fun updateReservation(reservationId: Int?, paymentType: String?) {
        TODO("not implemented")
    }

    override fun updateReservationSuccess(response: Response<*>?) {
        TODO("not implemented")
    }

    override fun updateReservationFailure() {
        TODO("not implemented")
    }

    override fun checkReservationStatus(reservationId: Int?) {
        TODO("not implemented")
    }

    override fun checkReservationStatusSuccess() {
        TODO("not implemented")
    }

    override fun checkReservationStatusFailure() {
        TODO("not implemented")
    }

    override fun getReservationStatusSuccess(status: String?) {
        TODO("not implemented")
    }

    override fun getReservationStatusFailure() {
        TODO("not implemented")
    }

    override fun reservationFailure() {
        TODO("not implemented")
    }

    override fun reservationSuccess() {
        TODO("not implemented")
    }

    override fun getLocalReservationSuccess(reservation: Reservation?) {
        TODO("not implemented")
    }

    override fun getLocalReservationFailure() {
        TODO("not implemented")
    }

    override fun cancelReservationSuccess() {
        TODO("not implemented")
    }

    override fun cancelReservationFailure() {
        TODO("not implemented")
    }

    override fun getPaymentActions() {
        TODO("not implemented")
    }

    override fun getPaymentActionsSuccess(paymentAction: List<PaymentAction>?) {
        TODO("not implemented")
    }

    override fun getPaymentActionFailure() {
        TODO("not implemented")
    }

    override fun updatePaymentAction(reservation: Reservation?, paymentType: String?) {
        TODO("not implemented")
    }

    override fun updatePaymentActionSuccess(paymentActionUpdated: Boolean) {
        TODO("not implemented")
    }

    override fun updatePaymentActionFailure(paymentActionUpdated: Boolean) {
        TODO("not implemented")
    }

    private fun loadSelectAddressFragment(bundle: Bundle) {
        // Reopens address selection with the current arguments, which still hold the trip data and
        // the saved states.
        baseNavActivity.loadFragment("SELECT_ADDRESS", false, bundle)
    }

    private fun dialogErrorStartOver(bodyText: String) {
        // Runs on the UI thread so the dialog can be shown even when this is reached from a
        // presenter callback.
        baseNavActivity.runOnUiThread(
                Runnable {
                    mRmDialogController
                            .build(this, "RMDIALOG_ERROR")
                            .setHeaderImage(ContextCompat.getDrawable(context!!, R.drawable.ic_error_outline_48)!!)
                            .setHeaderText(getString(R.string.error_booking_trip_header))
                            .setCancelable(false)
                            .setBodyText(bodyText)
                            .setBtnOneText(getString(R.string.action_okay))
                            .setFooterButtonOneOnClickListener(View.OnClickListener {
                                loadSelectAddressFragment(mPassedArgs)
                            })
                            .showDialog()
                })
    }
    //endregion

    //region Companion Object
    companion object {
        /**
         * Argument keys that onResume reads; callers must use these same strings when filling the
         * bundle.
         */
        const val ORIGIN_LATITUDE_KEY = "ORIGIN_LATITUDE_KEY"
        const val ORIGIN_LONGITUDE_KEY = "ORIGIN_LONGITUDE_KEY"
        const val ORIGIN_ADDRESS_KEY = "ORIGIN_ADDRESS_KEY"
        const val DESTINATION_LATITUDE_KEY = "DESTINATION_LATITUDE_KEY"
        const val DESTINATION_LONGITUDE_KEY = "DESTINATION_LONGITUDE_KEY"
        const val DESTINATION_ADDRESS_KEY = "DESTINATION_ADDRESS_KEY"
        const val PASSENGERS_KEY = "PASSENGERS_KEY"
        const val FARES_KEY = "FARES_KEY"
        const val REG_RIDER_FARE_KEY = "REG_RIDER_FARE_KEY"
        const val DATE_TIME_KEY = "DATE_TIME_KEY"
        const val JOURNEY_OPTIONS_STATE_KEY = "JOURNEY_OPTIONS_STATE_KEY"

        /**
         * Values of mTransitFeederType that say which end of the trip the hub replaces, both when
         * booking and when building the review arguments.
         */
        const val TRANSIT_FEEDER_TYPE_ORIGIN = "TRANSIT_FEEDER_TYPE_ORIGIN"
        const val TRANSIT_FEEDER_TYPE_DESTINATION = "TRANSIT_FEEDER_TYPE_DESTINATION"
    }
    //endregion
}
