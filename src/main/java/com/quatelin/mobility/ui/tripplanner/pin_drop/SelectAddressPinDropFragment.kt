/*
 * Lets a rider place a trip origin or destination by dragging a map under a fixed pin or by
 * picking a search suggestion. In the origin-confirm mode it also hands the finished trip on for
 * booking. The incoming argument bundle decides the mode, hubs, services and fare data. setUp then
 * builds the mode text, suggestion list, text input and map in that order. Each camera-idle event
 * either keeps a place chosen elsewhere or starts reverse geocoding through an intent service,
 * whose answer returns via the inner ResultReceiver. One shared bundle, mPassedArgs, is updated
 * step by step and passed to whichever screen comes next.
 */
package com.quatelin.mobility.ui.tripplanner.pin_drop

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.quatelin.dialogs.dialog.RmDialogController
import com.quatelin.location.service.RmCurrentLocation
import com.quatelin.logger.RmLogger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Fare
import com.quatelin.mobility.data.model.Passenger
import com.quatelin.mobility.data.model.RmPlace
import com.quatelin.mobility.data.model.Stop
import com.quatelin.mobility.data.model.geojson.GeoJsonObject
import com.quatelin.mobility.data.model.reservation.PaymentAction
import com.quatelin.mobility.data.model.reservation.Reservation
import com.quatelin.mobility.data.model.services.JourneyOptionState
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList
import com.quatelin.mobility.databinding.FragmentSelectAddressPinDropBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.reservation.ReservationPresenter
import com.quatelin.mobility.ui.reservation.ReservationView
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZoneView
import com.quatelin.mobility.ui.tripplanner.GeneralPlacesAdapter
import com.quatelin.mobility.util.FeaturesAndRulesUtils
import com.quatelin.mobility.util.RecentPlacesUtil
import com.quatelin.mobility.util.ServiceZoneUtil
import com.quatelin.mobility.util.TimeZoneUtil
import com.quatelin.mobility.util.TripBookingUtils
import com.quatelin.utils.accessibility.TextSpeaker
import com.quatelin.utils.security.PermissionsUtils
import com.quatelin.utils.time.RmDateTimeUtils
import com.quatelin.utils.views.RmToastUtil

import java.lang.reflect.Type

import javax.inject.Inject

import org.parceler.Parcels

import retrofit2.Response

/**
 * Acts as the map's ready, load, move and idle listener, the suggestion list's click listener, the
 * input's focus listener and the view for two presenters. Of the presenter callbacks, only the
 * reservation-creation ones and getActiveServiceZoneSuccess do any work here.
 */
class SelectAddressPinDropFragment : BaseFragment(), OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnMapLoadedCallback,
        GeneralPlacesAdapter.OnItemClickListener, View.OnFocusChangeListener,
        ReservationView, VisualizedServiceZoneView {

    //Binding
    private lateinit var mDataBinding: FragmentSelectAddressPinDropBinding

    //Presenter
    @Inject
    lateinit var mReservationPresenter: ReservationPresenter

    /**
     * Attached in onCreateView and again in onResume if needed, and detached in onPause, so it is
     * bound only while the fragment is resumed or being created.
     */
    @Inject
    lateinit var mVisualizedServiceZonePresenter: VisualizedServiceZonePresenter

    //Data
    @Inject
    lateinit var mDataManager: DataManager
    /**
     * Replaced only in ORIGIN_CONFIRM mode from PASSENGERS_LIST_KEY; createReservationSuccess
     * writes it back to the bundle only when it is non-empty.
     */
    private var mPassengers = mutableListOf<Passenger>()
    /**
     * Maps a fare id to a count, parsed from the JSON string under KEY_SELECTED_FARES; onConfirm
     * turns each id into a Fare object from the database.
     */
    private var mSelectedFares: HashMap<Long, Int>? = null
    /**
     * Parsed from JSON under KEY_REG_RIDER_FARE and passed unchanged to createReservation; it
     * stays null when the key is absent.
     */
    private var mRegRiderFare: HashMap<String, String>? = null
    /**
     * Stays empty unless BUNDLE_TRIP_DATE_TIME was passed. Otherwise it holds the trip time
     * converted to agency time and formatted with the pattern yyyyMMdd'T'HHmmss.
     */
    private var mBookingDateTime = ""
    /**
     * Null until getPassedArgs matches one of the three mode strings. An unknown string leaves it
     * null, which makes setUpModeUi a no-op and sends onConfirm past both mode branches straight
     * to the address screen.
     */
    var mode: ObservableField<Mode> = ObservableField()
    /**
     * Holds the address text for the pin. These observables can reach views bound through
     * mDataBinding.fragment.
     */
    var addressObservable = ObservableField<String>()
    /**
     * Set by onFocusChange to mirror whether the location input has focus.
     */
    var inputFocused = ObservableBoolean(false)
    /**
     * True from the first onCameraMove until the next onCameraIdle.
     */
    var mapMoving = ObservableBoolean(false)

    /**
     * Only the first idle event after the map is created reads this. With a preselected place it
     * shows that place's alias without geocoding.
     */
    private var mInitialMapLoad = true
    /**
     * One-shot flag. It is set before a suggestion or hub click moves the camera, so that the idle
     * event that follows keeps the chosen place instead of geocoding the new centre.
     */
    private var mPlaceSelectedFromAdapter = false
    /**
     * One-shot flag set by onMyLocationClick. The next idle event names the centre as the current
     * location instead of looking up an address.
     */
    private var mCurrentLocationSelected = false
    /**
     * Set whenever a reverse-geocode request starts and cleared only in
     * FetchAddressResultReceiver.onReceiveResult. onConfirm does nothing while it is true.
     */
    private var mSearchingForAddress = false
    /**
     * The camera target captured at each idle event; used as the coordinates of new pin places and
     * of geocode requests.
     */
    private var mFocusedLocation: LatLng? = null

    private var mLocationTextWatcher: TextWatcher? = null

    /**
     * Starts as baseArguments and is then both read for input and written with results. It is the
     * same instance handed to every screen loaded from here.
     */
    var mPassedArgs = Bundle()
    /**
     * Filled from HUBS. It feeds the map markers, the suggestion adapter and the feeder
     * reservation call.
     */
    private var mHubs = mutableListOf<Stop>()
    /**
     * Set only when services are enabled and AVAILABLE_SERVICES_BY_TIME is present. It is passed
     * to the service-zone display calls.
     */
    private var mServiceIds: ArrayList<Int>? = null
    /**
     * Compared against "PLACES_ONLY", "HUBS_ONLY" and "PLACES_AND_HUBS" in setInitialAdapterState.
     * A value under SERVICES_STATE_KEY overrides the one derived from the service ids.
     */
    private var mServicesState = ""
    /**
     * The place the pin currently stands for. Each idle event, suggestion click, hub click or
     * my-location selection replaces it.
     */
    private var mSelectedPlace: RmPlace? = null
    /**
     * The origin passed in. createReservation and the service filtering read it, even after the
     * pin has moved.
     */
    private var mOrigin: RmPlace? = null
    private var mDestination: RmPlace? = null
    private var mCurbToHubEnabled = false
    private var mFeederEnabled = false
    private var mServicesEnabled = false
    private var mModBookingEnabled = false
    /**
     * Created in setUp before the map exists, so it is ready before any idle event can start a
     * geocode request.
     */
    private lateinit var resultReceiver: FetchAddressResultReceiver
    private lateinit var mPlacesClient: PlacesClient

    //Adapter
    private var mGeneralPlacesAdapter: GeneralPlacesAdapter? = null

    //Google Maps
    private var mMapFragment: SupportMapFragment? = null
    private var mGoogleMap: GoogleMap? = null

    /**
     * Copies the arguments once. Later code only reads and writes mPassedArgs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPassedArgs = baseArguments
    }

    /**
     * Injection has to happen before the presenters are used, and both presenters are attached
     * before the view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_address_pin_drop, container, false)
        mVisualizedServiceZonePresenter.attachView(this)
        mReservationPresenter.attachView(this)
        return mDataBinding.root
    }

    /**
     * The fragment is set as the binding variable and bindings are flushed before setUp, so the
     * views that setUp changes are already bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.fragment = this
        mDataBinding.executePendingBindings()
        setUp()
    }

    /**
     * Re-attaches the presenters detached in onPause; the checks avoid attaching twice on the
     * first resume after onCreateView.
     */
    override fun onResume() {
        super.onResume()
        if (!mVisualizedServiceZonePresenter.isViewAttached()) {
            mVisualizedServiceZonePresenter.attachView(this)
        }
        if (!mReservationPresenter.isViewAttached) {
            mReservationPresenter.attachView(this)
        }
    }

    /**
     * Pairs with onResume, so presenter callbacks are tied to this fragment only while it is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        mVisualizedServiceZonePresenter.detachView()
        mReservationPresenter.detachView()
    }

    /**
     * The order matters. Arguments must be read first, because the mode text, the adapter state
     * (mode, hubs, services state) and the map's starting point (mSelectedPlace) all depend on
     * them. The adapter is also created before the text watcher that filters it.
     */
    private fun setUp() {
        resultReceiver = FetchAddressResultReceiver(Handler())
        mPlacesClient = Places.createClient(context!!)
        mModBookingEnabled = mDataManager.appFeatures.modBookingEnabled
        getPassedArgs()
        setUpModeUi()
        setUpToolbar()
        setUpPlaceSuggestionAdapter()
        setUpInput()
        setUpMap()
    }

    /**
     * The mode is read first because the confirm fields and the choice of preselected place depend
     * on it. Unknown mode strings leave mode null.
     */
    private fun getPassedArgs() {
        val strMode = mPassedArgs["PIN_DROP_MODE"]
        when (strMode) {
            "KEY_ORIGIN" -> {
                mode.set(Mode.ORIGIN)
            }
            "KEY_ORIGIN_CONFIRM" -> {
                mode.set(Mode.ORIGIN_CONFIRM)
            }
            "KEY_DESTINATION" -> {
                mode.set(Mode.DESTINATION)
            }
        }
        //Get Hubs
        if (mPassedArgs.containsKey("HUBS")) {
            mHubs.clear()
            // HUBS holds a Parceler-wrapped collection of Stop; any earlier hubs are cleared so
            // only the passed list remains.
            mHubs.addAll(Parcels.unwrap<Collection<Stop>>(mPassedArgs.getParcelable("HUBS")))
        }
        //Get Curb 2 Hub
        if (mPassedArgs.containsKey("CURB_TO_HUB_ENABLED_KEY")) {
            mCurbToHubEnabled = mPassedArgs.getBoolean("CURB_TO_HUB_ENABLED_KEY")
        }
        //Get Feeder
        if (mPassedArgs.containsKey("FEEDER_ENABLED_KEY")) {
            mFeederEnabled = mPassedArgs.getBoolean("FEEDER_ENABLED_KEY")
        }
        //Get Services
        if (mPassedArgs.containsKey("ARE_SERVICES_ENABLED_KEY")) {
            mServicesEnabled = mPassedArgs.getBoolean("ARE_SERVICES_ENABLED_KEY")
            // The services state is derived from the time-filtered service ids only when services
            // are enabled and that list is non-empty.
            if (mServicesEnabled) {
                if (mPassedArgs.containsKey("AVAILABLE_SERVICES_BY_TIME")) {
                    mServiceIds = mPassedArgs.getIntegerArrayList("AVAILABLE_SERVICES_BY_TIME")
                    if (mServiceIds != null && !mServiceIds!!.isEmpty()) {
                        val services = TripBookingUtils.getServicesByIds(mDataManager, mServiceIds!!)
                        mServicesState = FeaturesAndRulesUtils.getHubStateFromServices(context!!, mDataManager, services)
                    }
                }
            }
        }
        //Get Services State
        if (mPassedArgs.containsKey("SERVICES_STATE_KEY")) {
            // This runs after the derived value, so an explicit state always wins. The !! throws
            // if the key is present with a null value.
            mServicesState = mPassedArgs.getString("SERVICES_STATE_KEY")!!
        }
        //Get Confirm Variables
        if (mode.get() == Mode.ORIGIN_CONFIRM) {
            // Passenger, fare and time data are needed only for booking from ORIGIN_CONFIRM.
            getConfirmVariables()
        }
        //Get Origin
        if (mPassedArgs.containsKey("BUNDLE_ORIGIN_PLACE_KEY")) {
            mOrigin = Parcels.unwrap(mPassedArgs.getParcelable("BUNDLE_ORIGIN_PLACE_KEY"))
            // Both origin modes start the pin on the passed origin; DESTINATION mode starts on the
            // passed destination in the next block.
            if (mode.get() == Mode.ORIGIN || mode.get() == Mode.ORIGIN_CONFIRM) {
                mSelectedPlace = mOrigin
            }
        }
        //Get Destination
        if (mPassedArgs.containsKey("BUNDLE_DESTINATION_PLACE_KEY")) {
            mDestination = Parcels.unwrap(mPassedArgs.getParcelable("BUNDLE_DESTINATION_PLACE_KEY"))
            if (mode.get() == Mode.DESTINATION) {
                mSelectedPlace = mDestination
            }
        }
    }

    /**
     * Fills the booking inputs that onConfirm passes to createReservation in ORIGIN_CONFIRM mode.
     */
    private fun getConfirmVariables() {
        //Get Passengers
        if (mPassedArgs.containsKey("PASSENGERS_LIST_KEY")) {
            mPassengers = Parcels.unwrap(mPassedArgs.getParcelable("PASSENGERS_LIST_KEY"))
        }
        //Get Fares
        if (mPassedArgs.containsKey("KEY_SELECTED_FARES")) {
            // A TypeToken keeps the generic key and value types so Gson builds a HashMap<Long,
            // Int> instead of a map of raw JSON values.
            val type: Type = object : TypeToken<java.util.HashMap<Long?, Int?>?>() {}.type
            mSelectedFares = mDataManager.gson.fromJson(mPassedArgs.getString("KEY_SELECTED_FARES"), type)
        }
        //Get Reg Rider Fare
        if (mPassedArgs.containsKey("KEY_REG_RIDER_FARE")) {
            val type: Type = object : TypeToken<java.util.HashMap<String?, String?>?>() {}.type
            mRegRiderFare = mDataManager.gson.fromJson(mPassedArgs.getString("KEY_REG_RIDER_FARE"), type)
        }
        //Get Booking Date Time
        if (mPassedArgs.containsKey("BUNDLE_TRIP_DATE_TIME")) {
            val time = mPassedArgs.getLong("BUNDLE_TRIP_DATE_TIME")
            // The epoch value is first moved into agency time and then formatted as a compact
            // date-time string for the reservation.
            val agencyTime = TimeZoneUtil.parseTimeInAgencyTime(time, context!!, mDataManager)
            mBookingDateTime = RmDateTimeUtils.formatDate(agencyTime, "yyyyMMdd'T'HHmmss")
        }
    }

    /**
     * Each mode sets the toolbar title, button text, pin hint and input hint. When
     * modBookingEnabled is set, pickup and drop-off wording replaces starting point and
     * destination wording.
     */
    private fun setUpModeUi() {
        when (mode.get()) {
            Mode.ORIGIN -> {
                baseNavActivity.mCollapseToolbarLayoutTitle.title =
                    if (mModBookingEnabled) getString(R.string.title_pickup) else getString(R.string.title_starting_point)
                mDataBinding.buttonConfirm.text =
                    if (mModBookingEnabled) getString(R.string.msg_set_pickup) else getString(R.string.msg_set_starting_point)
                mDataBinding.textPinInfo.text =
                    if (mModBookingEnabled) getString(R.string.msg_move_map_to_set_pickup) else getString(R.string.msg_move_map_to_set_starting_point)
                mDataBinding.edittextLocation.hint = getString(R.string.msg_where_are_you_starting)
            }
            Mode.ORIGIN_CONFIRM -> {
                baseNavActivity.mCollapseToolbarLayoutTitle.title =
                    if (mModBookingEnabled) getString(R.string.msg_confirm_pickup) else getString(R.string.msg_confirm_starting_point)
                mDataBinding.buttonConfirm.text =
                    if (mModBookingEnabled) getString(R.string.msg_confirm_pickup) else getString(R.string.msg_confirm_starting_point)
                mDataBinding.textPinInfo.text =
                    if (mModBookingEnabled) getString(R.string.msg_move_map_to_set_pickup) else getString(R.string.msg_move_map_to_set_starting_point)
                mDataBinding.edittextLocation.hint = getString(R.string.msg_where_are_you_starting)
            }
            Mode.DESTINATION -> {
                baseNavActivity.mCollapseToolbarLayoutTitle.title =
                    if (mModBookingEnabled) getString(R.string.title_drop_off) else getString(R.string.title_destination)
                mDataBinding.buttonConfirm.text =
                    if (mModBookingEnabled) getString(R.string.msg_set_drop_off) else getString(R.string.msg_set_destination)
                mDataBinding.textPinInfo.text =
                    if (mModBookingEnabled) getString(R.string.msg_move_map_to_set_dropoff) else getString(R.string.msg_move_map_to_set_destination)
                mDataBinding.edittextLocation.hint = getString(R.string.msg_where_are_you_going)
            }
            // A null mode, from an unknown or missing PIN_DROP_MODE, leaves the default texts.
            null -> {}
        }
    }

    private fun setUpToolbar() {
        baseNavActivity.setHomeButtonBack()
        baseNavActivity.lockAppBar()
        baseNavActivity.closeSoftKeyboard()
    }

    private fun setUpInput() {
        mDataBinding.edittextLocation?.onFocusChangeListener = this
        mLocationTextWatcher = createTextWatcher()
        mDataBinding.edittextLocation.addTextChangedListener(mLocationTextWatcher)
    }

    /**
     * The camera starts on the preselected place or on the business-rule default, at zoom 16.
     * parseDouble throws if the place's coordinates are null or not numeric.
     */
    private fun setUpMap() {
        val startingLocation =
            if (mSelectedPlace != null) LatLng(java.lang.Double.parseDouble(mSelectedPlace!!.getLatitude()!!), java.lang.Double.parseDouble(mSelectedPlace!!.getLongitude()!!))
            else LatLng(mDataManager.businessRules.defaultLatitude, mDataManager.businessRules.defaultLongitude)
        val cameraPosition = CameraPosition.Builder()
                .target(startingLocation)
                .zoom(DEFAULT_CAMERA_ZOOM)
                .build()
        // The map fragment is created in code with the starting camera already set, so the first
        // idle event reports that exact position.
        mMapFragment = SupportMapFragment.newInstance(GoogleMapOptions().camera(cameraPosition))
        childFragmentManager.beginTransaction().add(R.id.fragment_map, mMapFragment!!).commit()
        // The map arrives asynchronously; until onMapReady runs, mGoogleMap is null and every map
        // call here is skipped by the safe calls.
        mMapFragment?.getMapAsync(this)
    }

    /**
     * Only registers the listeners. Zones and hubs are drawn later in onMapLoaded, after the map
     * has finished loading.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        mGoogleMap = googleMap
        mGoogleMap?.setOnCameraIdleListener(this)
        mGoogleMap?.setOnCameraMoveListener(this)
        mGoogleMap?.setOnMapLoadedCallback(this)
    }

    /**
     * Draws the service zones for mServiceIds and then the hub markers once the map tiles have
     * loaded.
     */
    override fun onMapLoaded() {
        ServiceZoneUtil.displayServiceZones(context, mDataManager, mGoogleMap, mVisualizedServiceZonePresenter, mServiceIds)
        addHubsToMap()
    }

    /**
     * Branches on which action caused this idle event. The first load keeps a passed place. A
     * suggestion or hub click keeps its place. A my-location click labels the centre. Any other
     * move, such as a drag, shows a searching message, builds a blank-alias place at the centre
     * and starts reverse geocoding.
     */
    override fun onCameraIdle() {
        mapMoving.set(false)
        mFocusedLocation = mGoogleMap?.cameraPosition?.target
        if (mInitialMapLoad) {
            mInitialMapLoad = false
            // With a preselected place, its alias is shown and no lookup runs. Without one, the
            // default centre is geocoded like a drag.
            if (mSelectedPlace != null) {
                addressObservable.set(mSelectedPlace!!.getAlias())
            } else {
                addressObservable.set(getString(R.string.msg_searching))
                mSearchingForAddress = true
                mSelectedPlace = RmPlace()
                mSelectedPlace?.setLatitude(mFocusedLocation?.latitude.toString())
                mSelectedPlace?.setLongitude(mFocusedLocation?.longitude.toString())
                mSelectedPlace?.setAlias("")
                startFetchAddressIntentService(mFocusedLocation)
            }
        } else if (mPlaceSelectedFromAdapter) {
            mPlaceSelectedFromAdapter = false
        } else if (mCurrentLocationSelected) {
            mCurrentLocationSelected = false
            mSelectedPlace = RmPlace()
            mSelectedPlace?.setLatitude(mFocusedLocation?.latitude.toString())
            mSelectedPlace?.setLongitude(mFocusedLocation?.longitude.toString())
            mSelectedPlace?.setAlias(getString(R.string.msg_current_location))
            addressObservable.set(getString(R.string.msg_current_location))
        } else {
            addressObservable.set(getString(R.string.msg_searching))
            mSearchingForAddress = true
            mSelectedPlace = RmPlace()
            mSelectedPlace?.setLatitude(mFocusedLocation?.latitude.toString())
            mSelectedPlace?.setLongitude(mFocusedLocation?.longitude.toString())
            mSelectedPlace?.setAlias("")
            startFetchAddressIntentService(mFocusedLocation)
        }
    }

    /**
     * Any drag hides the keyboard and takes focus from the location view before the service-zone
     * helper reacts to the move.
     */
    override fun onCameraMove() {
        mapMoving.set(true)
        getBaseActivity().closeSoftKeyboard()
        mDataBinding.customLocation.clearFocus()
        ServiceZoneUtil.setOnCameraMoveListener(mGoogleMap, context)
    }

    /**
     * The presenter's zone list is handed to the shared helper, together with the same map and
     * service ids used in onMapLoaded.
     */
    override fun getActiveServiceZoneSuccess(serviceZoneList: ServiceZoneList?) {
        ServiceZoneUtil.getServiceZoneSuccess(context, mDataManager, mGoogleMap, serviceZoneList, mServiceIds)
    }

    /**
     * *******************************************
     * ******************* HUBS ********************
     * *******************************************
     */
    private fun addHubsToMap() {
        // When services are enabled, hubs whose service is of the feeder model are not drawn. Each
        // marker is tagged with its Stop and anchored at (0.5, 0.75) of its icon.
        if (!mHubs.isEmpty()) {
            for (hub in mHubs) {
                if (mServicesEnabled && FeaturesAndRulesUtils.isServiceOfType(context!!, mDataManager, hub.serviceId, getString(R.string.const_service_model_feeder))) continue
                val marker = LatLng(hub.stopLat.toDouble(), hub.stopLong.toDouble())
                val markerOption = MarkerOptions()
                        .position(marker)
                        .title(hub.stopName)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_map))
                        .anchor(.5f, .75f)
                val hubMarker = mGoogleMap?.addMarker(markerOption)
                hubMarker?.tag = hub
            }
        }
    }

    /**
     * *******************************************
     * ************* GEO CODER *******************
     * *******************************************
     */
    inner class FetchAddressResultReceiver(handler: Handler) : ResultReceiver(handler) {
        /**
         * Runs on the handler created in setUp. It always clears the searching flag first, so
         * confirm works again whatever the result code.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            mSearchingForAddress = false
            var address = resultData?.getString("RESULT_DATA_KEY")
            if (address == null) {
                address = ""
            }
            // Only code 432 updates the place alias and the shown text, and only code 125 shows
            // the returned string as a toast. Any other code just clears the flag.
            if (resultCode == 432) {
                mSelectedPlace?.setAlias(address)
                addressObservable.set(address)
            } else if (resultCode == 125) {
                Toast.makeText(context, address, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sends the receiver and the LatLng as extras to FetchAddressIntentService. A null location
     * starts nothing.
     */
    private fun startFetchAddressIntentService(location: LatLng?) {
        if (location != null) {
            val intent = Intent(context, FetchAddressIntentService::class.java)
            intent.putExtra(FETCH_ADDRESS_RECEIVER, resultReceiver)
            intent.putExtra("LOCATION_DATA_EXTRA", location)
            activity?.startService(intent)
        }
    }

    /**
     * ****************************************************************************
     * ******************************* ADAPTER CLICKS *****************************
     * ****************************************************************************
     */
    override fun onPlaceClick(placeAutocomplete: GeneralPlacesAdapter.PlaceAutocomplete) {
        // The Places request asks only for ID, NAME and LAT_LNG. The new place's alias is the
        // suggestion's description, not the fetched name.
        val placeId = placeAutocomplete.placeId.toString()
        val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(placeId, placeFields).build()
        mPlacesClient.fetchPlace(request).addOnSuccessListener(object : OnSuccessListener<FetchPlaceResponse> {
            override fun onSuccess(response: FetchPlaceResponse) {
                val placeFromSuggestion = response.place
                mSelectedPlace = RmPlace()
                mSelectedPlace?.setAlias(placeAutocomplete.description.toString())
                mSelectedPlace?.setLatitude(placeFromSuggestion.latLng?.latitude.toString())
                mSelectedPlace?.setLongitude(placeFromSuggestion.latLng?.longitude.toString())
                mSelectedPlace?.setHub(false)
                addressObservable.set(mSelectedPlace?.getAlias())
                RecentPlacesUtil.addRecentPlace(mDataManager.gson, mDataManager.preferencesHelper, mSelectedPlace)
                // The flag is set before moveCamera, so the idle event the move causes keeps this
                // place. When latLng is null the camera does not move, and the flag stays set
                // until the next idle event.
                mPlaceSelectedFromAdapter = true
                if (placeFromSuggestion.latLng != null) {
                    mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(placeFromSuggestion.latLng!!.latitude, placeFromSuggestion.latLng!!.longitude)))
                }
                getBaseActivity().closeSoftKeyboard()
                mDataBinding.customLocation.clearFocus()
            }
        }).addOnFailureListener(object : OnFailureListener {
            override fun onFailure(it: Exception) {
                // A failed fetch is only logged. The pin, text and selected place stay as they
                // were.
                RmLogger.getInstance(context).error("On Place suggestion click, can't get place by id.")
            }
        })
    }

    /**
     * Builds a hub place straight from the suggestion, with no network call. The hub flag,
     * transit-feeder flag and service id set here decide the later service filtering and adapter
     * mode.
     */
    override fun onHubClick(hubAutocomplete: GeneralPlacesAdapter.HubAutocomplete) {
        val place = RmPlace()
        place.setAlias(hubAutocomplete.stopName)
        place.setLatitude(hubAutocomplete.stopLat)
        place.setLongitude(hubAutocomplete.stopLong)
        place.setTransitFeeder(hubAutocomplete.isTransitFeeder)
        place.setServiceId(hubAutocomplete.serviceId)
        place.setHub(true)
        mSelectedPlace = place
        addressObservable.set(mSelectedPlace?.getAlias())

        mPlaceSelectedFromAdapter = true

        // The hub's coordinate strings are parsed here; a null or non-numeric value throws.
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(mSelectedPlace!!.getLatitude()!!.toDouble(), mSelectedPlace!!.getLongitude()!!.toDouble())))

        getBaseActivity().closeSoftKeyboard()
        mDataBinding.customLocation.clearFocus()
    }

    /**
     * *****************************************************************************
     * ******************************** LOCATION ***********************************
     * *****************************************************************************
     */
    override fun onPinClick() {
        // Tapping the pin only removes focus from the location view.
        mDataBinding.customLocation.clearFocus()
    }

    fun onConfirm() {
        // No mode confirms while an address lookup is running.
        // mSelectedFares must have been passed as KEY_SELECTED_FARES, or the !! throws.
        if (mSearchingForAddress) return
        // Each fare id is looked up as a Fare by its "id" column. The pin place becomes the
        // origin, and the passed destination is sent unchanged.
        if (mode.get() == Mode.ORIGIN_CONFIRM) {
            val fareMap = HashMap<Fare, Int>()
            mSelectedFares!!.forEach { (key, value) ->
                fareMap.put(mDataManager.databaseHelper.findObject(Fare::class.java, "id", key), value)
            }
            createReservation(
                    mSelectedPlace?.getLatitude()?.toDouble(),
                    mSelectedPlace?.getLongitude()?.toDouble(),
                    mSelectedPlace?.getAlias(),
                    mDestination?.getLatitude()?.toDouble(),
                    mDestination?.getLongitude()?.toDouble(),
                    mDestination?.getAlias(),
                    mPassengers,
                    fareMap,
                    mRegRiderFare,
                    mBookingDateTime,
                    null)
        } else if (!mSearchingForAddress) {
            // Only an origin is marked as coming from a pin drop. The chosen place is written back
            // under the key for its mode before returning to the address screen.
            if (mode.get() == Mode.ORIGIN) {
                mSelectedPlace?.setFromPinDrop(true)
                mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY", Parcels.wrap(RmPlace::class.java, mSelectedPlace))
            } else if (mode.get() == Mode.DESTINATION) {
                mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(RmPlace::class.java, mSelectedPlace))
            }
            loadSelectAddressFragment(mPassedArgs)
        }
    }

    /**
     * The my-location layer is switched on only when location permission is held. The flag is set
     * before the camera animates, so the next idle event names the centre as the current location.
     */
    fun onMyLocationClick() {
        if (mGoogleMap != null) {
            if (!mGoogleMap!!.isMyLocationEnabled && PermissionsUtils.hasLocationPermission(context)) {
                mGoogleMap!!.isMyLocationEnabled = true
            }
        }
        val currentLocation = RmCurrentLocation.getInstance(baseActivity).lastKnownLocation
        if (currentLocation != null) {
            mCurrentLocationSelected = true
            focusOnLocation(currentLocation)
        } else {
            // With no last known location, a toast is shown and neither the flag nor the camera
            // changes.
            RmToastUtil.getCustomToast(baseActivity, "Current Location not found!", 30)
        }
    }

    private fun focusOnLocation(location: Location?) {
        if (location != null) {
            // Recentres at DEFAULT_CAMERA_ZOOM, so the zoom resets as well as the position.
            mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), DEFAULT_CAMERA_ZOOM))
        }
    }

    private fun loadSelectAddressFragment(args:Bundle) {
        // Opens the address screen with the shared bundle; the false argument is passed as given
        // to loadFragment.
        baseNavActivity.loadFragment("SELECT_ADDRESS", false, args)
    }

    /**
     * **********************************************************************************
     * ********************************* ADAPTER AND SEARCH **********************************
     * **********************************************************************************
     */
    private fun setUpPlaceSuggestionAdapter() {
        // The bounds may be null when any business-rule limit is missing; the adapter receives
        // them unchanged, along with the hub list.
        val bounds = getPlacesBounds()
        mDataBinding.recyclerPlaces.layoutManager = LinearLayoutManager(context)
        mGeneralPlacesAdapter = GeneralPlacesAdapter(context!!, bounds, mHubs)
        setInitialAdapterState()
        mDataBinding.recyclerPlaces.adapter = mGeneralPlacesAdapter
        mGeneralPlacesAdapter?.setOnItemClickListener(this)
    }

    /**
     * Picks what the suggestion list offers from the other, already chosen end of the trip. If
     * that end is a hub, only places are offered. Example: in DESTINATION mode with a non-hub
     * origin, services enabled and state "HUBS_ONLY", the mode becomes HUBS.
     */
    private fun setInitialAdapterState() {
        // The other, already chosen end of the trip
        val headNode: RmPlace?
        headNode = when {
            mode.get() == Mode.DESTINATION -> mOrigin
            mode.get() == Mode.ORIGIN || mode.get() == Mode.ORIGIN_CONFIRM -> mDestination
            else -> {
                null
            }
        }
        // With no other end chosen and services enabled, any state other than "PLACES_ONLY" shows
        // places and hubs.
        if (headNode == null) {
            //Start of journey
            if (mServicesEnabled) {
                if (mServicesState == "PLACES_ONLY") {
                    //Show places state
                    mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACES
                } else {
                    //Show places and hubs state
                    mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACE_AND_HUBS
                }
            } else {
                if (mCurbToHubEnabled) { //Curb2hub mode
                    mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.HUBS
                } else {
                    mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACES
                }
            }
        } else {
            if (headNode.isHub()) {
                mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACES
            } else {
                // A state that matches none of the three strings, such as an empty one, leaves the
                // adapter's mode unchanged.
                if (mServicesEnabled) {
                    if (mServicesState == "HUBS_ONLY") {
                        mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.HUBS
                    }
                    if (mServicesState == "PLACES_AND_HUBS") {
                        mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACE_AND_HUBS
                    }
                    if (mServicesState == "PLACES_ONLY") {
                        mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACES
                    }
                } else {
                    if (mCurbToHubEnabled) { //Curb2hub mode
                        mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.HUBS
                    } else {
                        mGeneralPlacesAdapter?.mode = GeneralPlacesAdapter.Mode.PLACES
                    }
                }
            }
        }
    }

    private fun getPlacesBounds(): RectangularBounds? {
        // All four business-rule limits must be present; if any is null, no bounds are used.
        return if (mDataManager.businessRules.minimumLatitude != null &&
                mDataManager.businessRules.minimumLongitude != null &&
                mDataManager.businessRules.maximumLatitude != null &&
                mDataManager.businessRules.maximumLongitude != null) {
            val southWest = LatLng(mDataManager.businessRules.minimumLatitude!!, mDataManager.businessRules.minimumLongitude!!)
            val northEast = LatLng(mDataManager.businessRules.maximumLatitude!!, mDataManager.businessRules.maximumLongitude!!)
            RectangularBounds.newInstance(southWest, northEast)
        } else null
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * Every change in the text refilters the suggestions. When the adapter has items,
             * their count is read aloud through TextSpeaker followed by a localised phrase.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mGeneralPlacesAdapter != null) {
                    mGeneralPlacesAdapter?.filter?.filter(s.toString())
                    if (mGeneralPlacesAdapter?.itemCount!!>0) {
                     TextSpeaker.getInstance(context).accessibilityMessage(mGeneralPlacesAdapter!!.itemCount.toString() + " " + getString(R.string.desc_current_location_suggestions))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * Gaining focus empties the shown address so the user can type a search. Losing focus only
     * updates inputFocused.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            inputFocused.set(true)
            addressObservable.set("")
        } else {
            inputFocused.set(false)
        }
    }

    /**
     * Chosen from the PIN_DROP_MODE argument; ORIGIN_CONFIRM is the only mode that books from this
     * screen.
     */
    enum class Mode {
        ORIGIN, ORIGIN_CONFIRM, DESTINATION
    }

    /**
     * ****************************************************************************************
     * ************************** JOURNEY OPTIONS / BOOK TRIP BREAK POINT  ******************************
     * ****************************************************************************************
     */
    /**
     * Returns the services available by time, narrowed to those also available
     * for the passenger count when that list was passed.
     */
    private fun getAvailableServices(): List<Int>? {
        // Starts as an empty list, so a missing AVAILABLE_SERVICES_BY_TIME key yields an empty
        // result and createReservation shows the failure dialog.
        var availableServicesByTime: MutableList<Int>? = mutableListOf()
        var availableServicesByCount: ArrayList<Int>? = null
        if (mPassedArgs.containsKey("AVAILABLE_SERVICES_BY_TIME")) {
            availableServicesByTime = mPassedArgs.getIntegerArrayList("AVAILABLE_SERVICES_BY_TIME")
        }
        if (mPassedArgs.containsKey("AVAILABLE_SERVICES_BY_PASSENGER_COUNT")) {
            availableServicesByCount = mPassedArgs.getIntegerArrayList("AVAILABLE_SERVICES_BY_PASSENGER_COUNT")
        }
        if (availableServicesByCount != null && availableServicesByTime != null) {
            // Example: by time [1, 2, 3] and by count [2, 3, 4] leave [2, 3]. The by-time list is
            // changed in place.
            availableServicesByTime.retainAll(availableServicesByCount)
        }
        return availableServicesByTime
    }

    /**
     * Creates a list of journey option states
     */
    private fun createJourneyOptionsStateList(availableServices: List<Int>?): ArrayList<JourneyOptionState> {
        val journeyOptionStateList = arrayListOf<JourneyOptionState>()
        availableServices?.forEach { serviceId ->
            val state = JourneyOptionState()
            state.serviceId = serviceId
            journeyOptionStateList.add(state)
        }
        return journeyOptionStateList
    }

    /**
     * If the origin or destination is a hub, returns the services serving that hub.
     * Otherwise returns the services that are neither curb-to-hub nor feeder.
     */
    private fun filterServicesByLocationSelection(availableServices: List<Int>?): ArrayList<Int> {
        val selectedServices = hashSetOf<Int>()
        // Check if Start or end RmPlace is a hub
        val hub = when {
            mOrigin?.isHub() == true -> mOrigin
            mDestination?.isHub() == true -> mDestination
            else -> null
        }

        if (hub != null) {
            // get all services for the hub chosen
            availableServices?.forEach { serviceId ->
                val hubsForService = arrayListOf<Int>()
                hubsForService.add(serviceId)
                // Each service is queried on its own, so a match can be credited to the exact
                // service that serves the hub.
                val hubs = TripBookingUtils.getHubsFromServices(mDataManager, context!!, hubsForService)
                hubs.forEach { returnedHub ->
                    if (hub.stopId == returnedHub.stopId)
                        selectedServices.add(serviceId)
                }
            }
        } else
        // Neither end point is a hub, so keep the services that are neither curb-to-hub nor feeder.
            availableServices?.forEach { service ->
                if (!FeaturesAndRulesUtils.isServiceOfType(context!!, mDataManager, service, getString(R.string.const_service_model_curb_2_hub))
                        && !FeaturesAndRulesUtils.isServiceOfType(context!!, mDataManager, service, getString(R.string.const_service_model_feeder))) {
                    selectedServices.add(service)
                }
            }
        return ArrayList(selectedServices)
    }

    /**
     * *********************************************************************************
     * ***************************** TRIP BOOKING ***********************************
     * *********************************************************************************
     */
    override fun createReservationFailure(serviceId: Int) {
        // Both failure overloads show the same retry dialog.
        getTripBookingFailedDialog()
    }

    /**
     * The id is the toString of the JSON element, parsed with toInt. Any exception here, including
     * a quoted or non-numeric id, is logged and shows the failure dialog.
     */
    override fun createReservationSuccess(response: JsonElement?, serviceId: Int?) {
        if (response != null) {
            try {
                val reservationId = response!!.asJsonObject[getString(R.string.id)].toString()
                mPassedArgs.putInt("RESERVATION_ID", reservationId.toInt())

                // The confirmed pin place becomes the origin passed to the review screen.
                mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY", Parcels.wrap(mSelectedPlace))
                mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(mDestination))
                if (mPassengers.size > 0) {
                    mPassedArgs.putParcelable("PASSENGERS_LIST_KEY", Parcels.wrap(mPassengers))
                }
                baseNavActivity.loadFragment("REVIEW_TRIP", true, mPassedArgs)
            } catch (e: Exception) {
                RmLogger.getInstance(context).error(e, "SelectAddressFragment reviewTrip Exception")
                getTripBookingFailedDialog()
            }
        }
    }

    override fun createReservationFailure() {
        getTripBookingFailedDialog()
    }

    /**
     * Takes one of three routes. With services enabled it writes the trip to the bundle and opens
     * journey options. With feeder enabled it asks the presenter for a feeder reservation.
     * Otherwise it asks the presenter for a plain reservation.
     */
    override fun createReservation(origLatitude: Double?, origLongitude: Double?, origAddress: String?, destLatitude: Double?, destLongitude: Double?, destAddress: String?, passengers: List<Passenger>?, fares: Map<Fare, Int>?, regRiderFare: Map<String, String>?, pickupTime: String?, serviceId: Int?) {
        if (mServicesEnabled) {
            if (origLatitude != null) {
                mPassedArgs.putDouble("ORIGIN_LATITUDE_KEY", origLatitude)
            }
            if (origLongitude != null) {
                mPassedArgs.putDouble("ORIGIN_LONGITUDE_KEY", origLongitude)
            }
            if (destLatitude != null) {
                mPassedArgs.putDouble("DESTINATION_LATITUDE_KEY", destLatitude)
            }
            if (destLongitude != null) {
                mPassedArgs.putDouble("DESTINATION_LONGITUDE_KEY", destLongitude)
            }
            mPassedArgs.putString("ORIGIN_ADDRESS_KEY", origAddress)
            mPassedArgs.putString("DESTINATION_ADDRESS_KEY", destAddress)
            mPassedArgs.putParcelable("PASSENGERS_KEY", Parcels.wrap(passengers))
            mPassedArgs.putParcelable("FARES_KEY", Parcels.wrap<Map<Fare, Int>>(fares))
            mPassedArgs.putParcelable("REG_RIDER_FARE_KEY", Parcels.wrap<Map<String, String>>(regRiderFare))
            mPassedArgs.putString("DATE_TIME_KEY", pickupTime)
            mPassedArgs.putBoolean("INITIAL_LOAD_FROM_SELECT_ADDRESS_FRAGMENT_KEY", true)
            // This rewrites the origin key with the passed origin, not the pin place, while the
            // coordinates and address keys above carry the pin.
            mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY", Parcels.wrap(mOrigin))
            mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(mDestination))

            val availableServices = getAvailableServices()

            /*
             * If availableServices is null or empty they have chosen locations that do not allow
             * any services. Show the booking failure dialog.
             */
            if (availableServices.isNullOrEmpty()) {
                getTripBookingFailedDialog()
            } else {
                /*
                 * Transit feeder places decide their services directly; otherwise filter the
                 * availableServices by the starting and ending locations the rider chose.
                 */
                val serviceChosen = arrayListOf<Int>()

                // Transit-feeder ends choose their own services. Example: an origin of service 9
                // gives [9], and location filtering is skipped.
                if (mOrigin?.isTransitFeeder() == true) {
                    serviceChosen.add(mOrigin!!.getServiceId())
                }
                if (mDestination?.isTransitFeeder() == true) {
                    serviceChosen.add(mDestination!!.getServiceId())
                }

                val servicesToChooseFrom = when {
                    serviceChosen.isNotEmpty() -> serviceChosen
                    else -> filterServicesByLocationSelection(availableServices)
                }

                val journeyOptionsStateList = createJourneyOptionsStateList(servicesToChooseFrom)

                if (journeyOptionsStateList.isNotEmpty()) {
                    mPassedArgs.putParcelable("JOURNEY_OPTIONS_STATE_KEY", Parcels.wrap(journeyOptionsStateList))
                    baseNavActivity.loadFragment("JOURNEY_OPTIONS", true, mPassedArgs)
                } else {
                    // No journey options remain, show the booking failure dialog
                    getTripBookingFailedDialog()
                }
            }
        } else if (mFeederEnabled) {
            // BUNDLE_TIME_SET becomes 1 when true and 0 when missing or false. The presenter also
            // receives the hubs and the shared bundle.
            val isExactTime = mPassedArgs.getBoolean("BUNDLE_TIME_SET", false)
            val isOriginTransitFeeder = mOrigin?.isTransitFeeder() ?: false
            mReservationPresenter.createReservationForFeeder(origLatitude, origLongitude, origAddress,
                    destLatitude, destLongitude, destAddress, passengers, fares, regRiderFare, pickupTime,
                    if (isExactTime) 1 else 0, serviceId, isOriginTransitFeeder, context!!, mHubs, mPassedArgs)
        } else {
            /*
            Replace "| " with a comma in the addresses before passing them on.
             */
            var strReplaceOrigAddress = origAddress
            if (strReplaceOrigAddress != null) {
                // Only the two-character pair "| " is replaced. For example, "Main St|
                // Springfield" becomes "Main St,Springfield", while "A|B" passes the check but
                // stays unchanged.
                if (strReplaceOrigAddress.contains("|")) {
                    strReplaceOrigAddress = strReplaceOrigAddress.replace("| ", ",")
                }
            }
            var strReplaceDestAddress = destAddress
            if (strReplaceDestAddress != null) {
                if (strReplaceDestAddress.contains("|")) {
                    strReplaceDestAddress = strReplaceDestAddress.replace("| ", ",")
                }
            }
            val isExactTime = mPassedArgs.getBoolean("BUNDLE_TIME_SET", false)
            mReservationPresenter.createReservation(origLatitude, origLongitude, strReplaceOrigAddress,
                    destLatitude, destLongitude, strReplaceDestAddress, passengers, fares,
                    regRiderFare, pickupTime, if (isExactTime) 1 else 0, serviceId)
        }
    }

    /**
     * This and the remaining ReservationView callbacks below have no effect on this screen.
     */
    override fun reservationSuccess() {}

    override fun reservationFailure() {}

    override fun cancelReservationSuccess() {}

    override fun cancelReservationFailure() {}

    override fun updateReservationSuccess(response: Response<*>?) {}

    override fun updateReservationFailure() {}

    override fun checkReservationStatusSuccess() {}

    override fun checkReservationStatusFailure() {}

    override fun getReservationSuccess(reservation: Reservation?) {}

    override fun getReservationFailure(reservationId: Int?) {}

    override fun getReservation(reservationId: Int?) {}

    override fun getReservationStatusSuccess(status: String?) {}

    override fun getNearestHubFailure(serviceId: Int?) {}

    override fun getNearestHubSuccess(stop: Stop?, serviceId: Int?) {}

    override fun getPaymentActions() {}

    override fun getPaymentActionsSuccess(paymentActions: List<PaymentAction?>?) {}

    override fun getPaymentActionFailure() {}

    override fun getLocalReservationSuccess(reservation: Reservation?) {}

    override fun getLocalReservationFailure() {}

    override fun updatePaymentActionSuccess(paymentActionUpdated: Boolean) {}

    override fun updatePaymentActionFailure(paymentActionUpdated: Boolean) {}

    override fun updatePaymentAction(reservation: Reservation?, paymentActionName: String?) {}

    override fun checkReservationStatus(reservationId: Int?) {}

    override fun updateReservation(reservationId: Int?, paymentType: String?) {}

    override fun getReservationStatusFailure() {}

    override fun getNearestHub(serviceId: Int?, geoJsonObject: GeoJsonObject?) {}

    /**
     * *****************************************************************************************
     * ****************** TRIP BOOKING FAILED *****************
     * *****************************************************************************************
     */
    private fun getTripBookingFailedDialog(): RmDialogController {
        return mRmDialogController
                .build(this, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.title_sorry_sad))
                .setBodyText(getString(R.string.error_booking_trip))
                .setBtnOneText(getString(R.string.dialog_try_again))
                .setFooterButtonOneOnClickListener {
                    mRmDialogController.dismissDialog()
                    if (mode.get() == Mode.ORIGIN) {
                        mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY", Parcels.wrap(RmPlace::class.java, mSelectedPlace))
                    } else if (mode.get() == Mode.DESTINATION) {
                        mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(RmPlace::class.java, mSelectedPlace))
                    }
                    loadSelectAddressFragment(mPassedArgs)
                }
                .showDialog()
    }

    /**
     * The mode keys match the literal strings checked in getPassedArgs. DEFAULT_CAMERA_ZOOM is
     * used for both the starting camera and the my-location recentre.
     */
    companion object {
        const val DEFAULT_CAMERA_ZOOM = 16f
        const val FETCH_ADDRESS_RECEIVER = "FETCH_ADDRESS_RECEIVER"
        const val KEY_ORIGIN = "KEY_ORIGIN"
        const val KEY_ORIGIN_CONFIRM = "KEY_ORIGIN_CONFIRM"
        const val KEY_DESTINATION = "KEY_DESTINATION"
        const val PIN_DROP_MODE = "PIN_DROP_MODE"
    }
}
