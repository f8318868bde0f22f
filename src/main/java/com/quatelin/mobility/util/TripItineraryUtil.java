/*
 * Builds the rows of a trip itinerary, a passenger list and a rideshare status card into views the
 * caller passes in, and collects map points for the itinerary's route. buildLargeItineraryView
 * clears the target layout and adds an origin header. It then walks the legs in order: transit,
 * driving and para legs each get their own row and their own map segment, while runs of adjacent
 * other legs become one expandable walking block and one merged segment. The segments build up in
 * a static list that each buildLargeItineraryView call replaces, so getSummarySegments reflects
 * only the latest build and is null before the first. buildPassengerDetailsView and
 * setUpSummaryCardUi do not touch that state and rebuild their views on every call.
 */
package com.quatelin.mobility.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.ItineraryTrip;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.reservation.Seat;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.util.viewbinder.PassengerDetailsHeader;
import com.quatelin.mobility.util.viewbinder.PassengerDetailsItem;
import com.quatelin.mobility.util.viewbinder.TripItineraryHeaderFooter;
import com.quatelin.mobility.util.viewbinder.TripItineraryItem;
import com.quatelin.mobility.util.viewbinder.WalkItineraryItem;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.RmLengthConverter;
import com.quatelin.utils.StringUtils;
import com.quatelin.utils.time.RmDateTimeUtils;
import com.quatelin.utils.validators.RmDataValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.jsoup.Jsoup;

public class TripItineraryUtil {

    /**
     * Lower-case keywords that isRailTransitType looks for as substrings of a leg's lower-cased
     * instructions.
     */
    private static final String RAIL_TRANSIT_TYPE = "rail";
    private static final String SUBWAY_TRANSIT_TYPE = "subway";
    private static final String TRAM_TRANSIT_TYPE = "tram";
    private static final String TRAIN_TRANSIT_TYPE = "train";
    /**
     * Case-sensitive keywords that setWalkingTurnByTurnIcon looks for in walking instructions; the
     * compound directions let plain "north" be told apart from "north east" and "north west".
     */
    private static final String DIRECTION_EAST = "east";
    private static final String DIRECTION_WEST = "west";
    private static final String DIRECTION_NORTH = "north";
    private static final String DIRECTION_NORTH_EAST = "north east";
    private static final String DIRECTION_NORTH_WEST = "north west";
    private static final String DIRECTION_SOUTH = "south";
    private static final String DIRECTION_STRAIGHT = "straight";
    private static final String DIRECTION_TURN_AROUND = "turn around";
    private static final String DIRECTION_SLIGHT_RIGHT = "slight right";
    private static final String DIRECTION_SLIGHT_LEFT = "slight left";
    private static final String DIRECTION_RIGHT = "right";
    private static final String DIRECTION_LEFT = "left";
    private static final String DIRECTION_UTURN = "u turn";
    private static final String DIRECTION_U_TURN = "u-turn";
    /**
     * Suffixes that make hasTrailingOrdinalIndicator reject a candidate route number.
     */
    private static final String ORDINAL_INDICATOR_TH = "th";
    private static final String ORDINAL_INDICATOR_RD = "rd";
    private static final String ORDINAL_INDICATOR_ND = "nd";
    private static final String ORDINAL_INDICATOR_ST = "st";

    /**
     * Map segments in itinerary order, one marker list per leg or walking run; a fresh list is
     * assigned at the start of every buildLargeItineraryView call, and the field is null until the
     * first call.
     */
    private static List<List<MarkerOptions>> mSummarySegments;
    /**
     * Takes the caller's flag while buildLargeItineraryView runs and is set back to false at the
     * end of that method.
     */
    private static boolean mIsPayApp;

    /**
     * Returns the field itself; because a rebuild assigns a new list rather than clearing the old
     * one, a caller holding an earlier result keeps the old segments.
     */
    public static List<List<MarkerOptions>> getSummarySegments() {
        return mSummarySegments;
    }

    /**
     * Adds to the list that buildLargeItineraryView creates, so it throws a NullPointerException
     * if called before that method has run once.
     */
    private static void addToJourneySummary(List<MarkerOptions> journeySegment) {
        mSummarySegments.add(journeySegment);
    }

    /**
     * Turns a leg's path geometry into one marker per coordinate, in path order; a path with no
     * coordinates gives an empty segment.
     */
    private static List<MarkerOptions> appendPointToSegment(ItineraryTrip trip) {
        List<MarkerOptions> points = new ArrayList<>();

        for (int i = 0; i < trip.getPath().getFeature().getGeometry().getCoords().length; i++) {
            // Each coordinate pair is stored as [longitude, latitude], so index 1 fills the
            // latitude argument of LatLng and index 0 fills the longitude.
            LatLng tripPoint = new LatLng(trip.getPath().getFeature().getGeometry().getCoords()[i][1],
                    trip.getPath().getFeature().getGeometry().getCoords()[i][0]);

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(tripPoint);

            points.add(markerOption);
        }
        return points;
    }

    /**
     * Replaces everything in baseLayout with a passenger-count header followed by one row per
     * seat, in seat order.
     */
    public static void buildPassengerDetailsView(final BaseNavActivity baseNavActivity, final LinearLayout baseLayout, List<Seat> seats, List<Passenger> passengers, boolean showPrice, int numOfPassengers) {

        final LayoutInflater inflater = LayoutInflater.from(baseNavActivity);

        baseLayout.removeAllViews();

        final View passengerDetailHeader = buildPassengerDetailHeader(baseNavActivity, baseLayout, inflater, numOfPassengers);

        baseLayout.addView(passengerDetailHeader);

        // Display rider and additional passengers if any
        int pos = 0;
        // pos counts every seat, the rider included, and serves both as the index into passengers
        // and as the number shown on non-rider rows; for seats [rider, guest, guest] the guests
        // are numbered 1 and 2.
        for (Seat seat : seats) {

            // Use the passenger details when they are available
            final View passengerDetailItem;
            // A non-empty passengers list must have at least as many entries as seats, because
            // each seat reads passengers.get(pos); a null or empty list builds rows without
            // mobility aids.
            if (passengers != null && !passengers.isEmpty()) {
                passengerDetailItem = buildPassengerDetailView(
                    baseNavActivity, baseLayout, inflater, seat, passengers.get(pos), pos++, showPrice);
            } else {
                passengerDetailItem = buildPassengerDetailView(
                    baseNavActivity, baseLayout, inflater, seat, pos++, showPrice);
            }
            baseLayout.addView(passengerDetailItem);
        }
    }

    // region trip details large itinerary view

    public static void buildLargeItineraryView(final BaseNavActivity baseNavActivity, final LinearLayout baseLayout, List<? extends ItineraryTrip> trips, boolean isPayApp) {
        // trips must not be empty: the origin header reads trips.get(0) and the destination footer
        // reads the last leg. Recreating the summary list here keeps segments from an earlier
        // build out of this one.
        mIsPayApp = isPayApp;
        mSummarySegments = new ArrayList<>();
        baseLayout.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(baseNavActivity);
        // The dashed separator opens the itinerary; a matching separator follows the destination
        // footer.
        baseLayout.addView(inflater.inflate(R.layout.dashed_line_seperater_item, baseLayout, false));
        //Trip origin
        final View tripOriginItem = buildLargeItineraryHeaderFooter(baseNavActivity, baseLayout, inflater, trips.get(0), true);
        baseLayout.addView(tripOriginItem);
        //transit bridge between origin and first trip item
        final View transitBridgeOrigin = inflater.inflate(R.layout.trip_itinerary_transit_bridge, baseLayout, false);
        baseLayout.addView(transitBridgeOrigin);

        // Collects a run of adjacent legs that are not transit, driving or para, so the run
        // renders as one walking block with one merged map segment.
        List<ItineraryTrip> consecutiveWalkTrips = new ArrayList<>();
        for (int pos = 0; pos < trips.size(); pos++) {
            boolean isFirstTrip = pos == 0;
            boolean isLastTrip = pos == trips.size() - 1;

            // A pending run is flushed before any leg whose mode is not walking, which puts the
            // walking block and its segment ahead of that leg's row. Example: walk, walk, transit,
            // walk gives segments [walk+walk], [transit], [walk].
            if (!consecutiveWalkTrips.isEmpty() && !trips.get(pos).getTravelMode().equalsIgnoreCase(baseNavActivity.getString(R.string.const_walking))) {
                buildWalkTripView(baseNavActivity, baseLayout, inflater, consecutiveWalkTrips);
                buildWalkingStepsSummary(consecutiveWalkTrips);
                consecutiveWalkTrips.clear();
            }
            // Modes are compared case-insensitively with string resources, not with literals.
            if (trips.get(pos).getTravelMode().equalsIgnoreCase(baseNavActivity.getString(R.string.const_transit))) {
                addToJourneySummary(appendPointToSegment(trips.get(pos)));
                final View tripItem = buildTransitTripView(baseNavActivity, baseLayout, inflater, trips.get(pos), isFirstTrip, isLastTrip);
                baseLayout.addView(tripItem);
                if (!isLastTrip) {
                    //transit bridge
                    View transitBridge = inflater.inflate(R.layout.trip_itinerary_transit_bridge, baseLayout, false);
                    baseLayout.addView(transitBridge);
                }
            } else if (trips.get(pos).getTravelMode().equalsIgnoreCase(baseNavActivity.getString(R.string.const_driving)) ||
                       trips.get(pos).getTravelMode().equalsIgnoreCase(baseNavActivity.getString(R.string.const_para))) {
                addToJourneySummary(appendPointToSegment(trips.get(pos)));
                final View tripItem = buildDemandTripView(baseNavActivity, baseLayout, inflater, trips.get(pos), isFirstTrip, isLastTrip);
                baseLayout.addView(tripItem);
                if (!isLastTrip) {
                    //transit bridge
                    View transitBridge = inflater.inflate(R.layout.trip_itinerary_transit_bridge, baseLayout, false);
                    baseLayout.addView(transitBridge);
                }
            } else {
                // Every mode other than transit, driving or para ends up here, so it joins the
                // current walking run.
                consecutiveWalkTrips.add(trips.get(pos));
            }
        }

        // A run that reaches the end of the list is flushed here, because no later non-walking leg
        // exists to flush it inside the loop.
        if (!consecutiveWalkTrips.isEmpty()) {
            buildWalkTripView(baseNavActivity, baseLayout, inflater, consecutiveWalkTrips);
            buildWalkingStepsSummary(consecutiveWalkTrips);
            consecutiveWalkTrips.clear();
        }

        //Itinerary Trip destination
        final View tripDestinationItem = buildLargeItineraryHeaderFooter(baseNavActivity, baseLayout, inflater, trips.get(trips.size() - 1), false);
        baseLayout.addView(tripDestinationItem);

        View dashedLineItem = inflater.inflate(R.layout.dashed_line_seperater_item, baseLayout, false);
        baseLayout.addView(dashedLineItem);
        //extra space at the end of the itinerary
        Space space = new Space(baseNavActivity);
        // The spacer height comes from an integer resource and is passed to setMinimumHeight,
        // which takes pixels.
        space.setMinimumHeight(baseNavActivity.getResources().getInteger(R.integer.int_space_height));
        baseLayout.addView(space);
        mIsPayApp = false;
    }

    /**
     * Merges every leg of a walking run into a single segment, so the run appears in the summary
     * as one entry.
     */
    private static void buildWalkingStepsSummary(List<ItineraryTrip> trips) {
        //Note: add all the walking steps to single segment
        List<MarkerOptions> walkingSteps = new ArrayList<>();
        for (ItineraryTrip walkTrip : trips) {
            walkingSteps.addAll(appendPointToSegment(walkTrip));
        }
        addToJourneySummary(walkingSteps);
    }

    /**
     * With isOrigin true this builds the header from the leg's origin name and departure time;
     * otherwise it builds the footer from the destination name and arrival time. The Boolean is
     * unboxed, so a null value throws.
     */
    private static View buildLargeItineraryHeaderFooter(BaseNavActivity baseNavActivity, LinearLayout baseLayout, LayoutInflater inflater, ItineraryTrip itineraryData, Boolean isOrigin) {

        final View headerItem = inflater.inflate(R.layout.trip_itinerary_header_footer, baseLayout, false);
        final TripItineraryHeaderFooter tripItineraryHeaderFooterItem = new TripItineraryHeaderFooter();
        ButterKnife.bind(tripItineraryHeaderFooterItem, headerItem);

        //Location name and time of the origin or destination
        String routeName = isOrigin ? itineraryData.getOriginName() : itineraryData.getDestName();

        final DateTime departureTime = isOrigin ? itineraryData.getDepartDateTime() : itineraryData.getArriveDateTime();

        // Without a time, the time view keeps its layout text, and the content description below
        // reads that text.
        if (departureTime != null) {
            String time = RmDateTimeUtils.formatTime(departureTime, baseNavActivity);
            tripItineraryHeaderFooterItem.tvTime.setText(time);
        }

        if (isOrigin) {
            tripItineraryHeaderFooterItem.ivLocation.setImageResource(R.drawable.ic_pickup_small);
        } else {
            tripItineraryHeaderFooterItem.ivLocation.setImageResource(R.drawable.ic_drop_off);
        }

        if (routeName != null) {
            // Splits the name on commas; for example "Main St, Springfield, IL" gives "Main St", "
            // Springfield" and " IL", and the first token is shown straight away.
            String[] tokens = routeName.split(",");
            tripItineraryHeaderFooterItem.tvLocation.setText(tokens[0]);

            String fullName = "";
            for (int i = 1; i < tokens.length; i++) {
                if (i == 1) {

                    fullName = fullName + tokens[i].substring(1);
                } else {

                    fullName = fullName + ", " + tokens[i];
                }
            }

            // The label ends up showing the whole route name, which replaces the first-token text
            // set above.
            tripItineraryHeaderFooterItem.tvLocation.setText(routeName);
        } else if (isOrigin) {
            tripItineraryHeaderFooterItem.tvLocation.setText(baseNavActivity.getString(R.string.title_itinerary_origin));
        } else {
            tripItineraryHeaderFooterItem.tvLocation.setText(baseNavActivity.getString(R.string.title_itinerary_destination));
        }

        // Reads the location and time back from the views, so it has to run after both have been
        // set.
        tripItineraryHeaderFooterItem.tvTime.setContentDescription(baseNavActivity.getString(R.string.desc_depart_from) + " " + tripItineraryHeaderFooterItem.tvLocation.getText().toString() + " " + baseNavActivity.getString(R.string.desc_at) + " " + tripItineraryHeaderFooterItem.tvTime.getText().toString());

        return headerItem;
    }

    private static View buildPassengerDetailHeader(BaseNavActivity baseNavActivity, LinearLayout baseLayout, LayoutInflater inflater, int numOfPassengers) {

        final View headerItem = inflater.inflate(R.layout.detail_passengers_header, baseLayout, false);
        final PassengerDetailsHeader passengerDetailsHeaderItem = new PassengerDetailsHeader();
        ButterKnife.bind(passengerDetailsHeaderItem, headerItem);

        // The count is put into msg_number_placeholder as a format argument.
        passengerDetailsHeaderItem.tvPassengerCount.setText(baseNavActivity.getResources().getString(R.string.msg_number_placeholder, numOfPassengers));
        return headerItem;
    }

    /**
     * Rider rows get the main-passenger title and other rows get msg_passenger formatted with pos.
     * The mobility-aids line is hidden because this overload receives no passenger data.
     */
    private static View buildPassengerDetailView(BaseNavActivity baseNavActivity, LinearLayout baseLayout,
                                                 LayoutInflater inflater, Seat seat, int pos, boolean showPrice) {

        final View passengerDetailItem = inflater.inflate(R.layout.detail_passenger_item, baseLayout, false);

        final PassengerDetailsItem passengerDetailsItem = new PassengerDetailsItem();
        ButterKnife.bind(passengerDetailsItem, passengerDetailItem);

        if (seat.isRider()) {
            passengerDetailsItem.tvPassengerName.setText(baseNavActivity.getResources().getString(R.string.msg_main_passenger));
        } else {
            passengerDetailsItem.tvPassengerName.setText(baseNavActivity.getResources().getString(R.string.msg_passenger, pos));
        }

        passengerDetailsItem.tvMobilityAids.setVisibility(View.GONE);

        // The price appears only when requested, non-null and positive; otherwise the view keeps
        // its layout visibility. The value is divided by 100 before formatting, so 250 is
        // formatted as 2.5.
        if (showPrice && seat.getPrice() != null && seat.getPrice() > 0) {
            passengerDetailsItem.tvPassengerPrice.setVisibility(View.VISIBLE);
            passengerDetailsItem.tvPassengerPrice.setText(RmCurrencyUtil.format(seat.getPrice()/100.00));
        }

        return passengerDetailItem;
    }

    /**
     * Works like the overload above but also fills the mobility-aids line from the passenger,
     * whose aid list must not be null.
     */
    private static View buildPassengerDetailView(BaseNavActivity baseNavActivity, LinearLayout baseLayout,
                                                 LayoutInflater inflater, Seat seat, Passenger passenger,
                                                 int pos, boolean showPrice) {

        final View passengerDetailItem = inflater.inflate(R.layout.detail_passenger_item, baseLayout, false);

        final PassengerDetailsItem passengerDetailsItem = new PassengerDetailsItem();
        ButterKnife.bind(passengerDetailsItem, passengerDetailItem);

        if (seat.isRider()) {
            passengerDetailsItem.tvPassengerName.setText(baseNavActivity.getResources().getString(R.string.msg_main_passenger));
        } else {
            passengerDetailsItem.tvPassengerName
                .setText(baseNavActivity.getResources().getString(R.string.msg_passenger, pos));
        }

        List<MobilityAid> mobilityAids = passenger.getMobilityAids();

        StringBuilder mobilityAidsText = new StringBuilder();
        // Aids are joined with ", " and no trailing separator, so ["Walker", "Cane"] gives
        // "Walker, Cane"; an empty list shows the no-aids message instead.
        if (mobilityAids.isEmpty()) {
            mobilityAidsText = new StringBuilder(baseNavActivity.getResources().getString(R.string.msg_no_mobility_aids));
        } else {
            for (int aidPos = 0; aidPos < mobilityAids.size(); aidPos++) {
                if (aidPos == mobilityAids.size() - 1) {
                    mobilityAidsText.append(mobilityAids.get(aidPos).getAttributeName());
                } else {
                    mobilityAidsText.append(mobilityAids.get(aidPos).getAttributeName());
                    mobilityAidsText.append(", ");
                }
            }
        }
        passengerDetailsItem.tvMobilityAids.setText(mobilityAidsText);
        if (showPrice && seat.getPrice() != null && seat.getPrice() > 0) {
            passengerDetailsItem.tvPassengerPrice.setVisibility(View.VISIBLE);
            passengerDetailsItem.tvPassengerPrice.setText(RmCurrencyUtil.format(seat.getPrice()/100.00));
        }

        return passengerDetailItem;
    }

    /**
     * SRC_IN keeps the image's alpha and swaps its colour for the given one, so the line keeps its
     * shape and only its colour changes.
     */
    private static void setProgressLineColor(BaseNavActivity baseNavActivity, int colorId, ImageView ivProgressLine) {
        ivProgressLine.setColorFilter(baseNavActivity.getResources()
                .getColor(colorId), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Builds the row for a driving or para leg: car icon, start and end times, origin and
     * destination. Duration, agency and the route badge are hidden.
     */
    private static View buildDemandTripView(BaseNavActivity baseNavActivity, LinearLayout baseLayout, LayoutInflater inflater, ItineraryTrip trip, boolean isFirstTrip, boolean isLastTrip) {

        // The provider flag is read once and controls the background, the line colour and the
        // subtitle below.
        final boolean isLyftEnabled = FeaturesAndRulesUtils.isLyftEnabled(baseNavActivity.getContext(), baseNavActivity.mDataManager);

        final View tripItineraryItem = inflater.inflate(R.layout.trip_itinerary_item, baseLayout, false);

        if (isLyftEnabled) {
            tripItineraryItem.setBackgroundColor(baseNavActivity.getResources().getColor(R.color.color_black_opaque));
        }
        final TripItineraryItem tripItineraryItemLayout = new TripItineraryItem();
        ButterKnife.bind(tripItineraryItemLayout, tripItineraryItem);

        //Set the starttime and end time for trip
        String startTime = RmDateTimeUtils.formatTime(trip.getDepartDateTime(), baseNavActivity);
        String endTime = RmDateTimeUtils.formatTime(trip.getArriveDateTime(), baseNavActivity);

        // The default line colour is applied first, and the provider branch then paints over it.
        setProgressLineColor(baseNavActivity, R.color.color_primary, tripItineraryItemLayout.ivProgressLine);

        if (isLyftEnabled) {
            setProgressLineColor(baseNavActivity, R.color.color_tnc_provider_lyft, tripItineraryItemLayout.ivProgressLine);
        }

        // Transit type icon of the trip
        tripItineraryItemLayout.ivTransitTypeIcon.setImageDrawable(baseNavActivity.getResources().getDrawable(R.drawable.ic_car_black));
        tripItineraryItemLayout.tvStartTime.setText(startTime);
        tripItineraryItemLayout.tvEndTime.setText(endTime);
        if (isLyftEnabled) {
            tripItineraryItemLayout.tvStartLocSub.setText(R.string.title_lyft_name);
        } else {
            // Without the provider flag, the subtitle is demand_service_name formatted with a
            // fixed service name.
            tripItineraryItemLayout.tvStartLocSub.setText(baseNavActivity.getString(R.string.demand_service_name, "CONNECT Pay"));
        }
        tripItineraryItemLayout.tvStartLocMain.setText(trip.getOriginName());
        tripItineraryItemLayout.tvTripDuration.setVisibility(View.GONE);
        tripItineraryItemLayout.tvTransitAgency.setVisibility(View.GONE);
        tripItineraryItemLayout.tvEndLoc.setText(trip.getDestName());
        // Built from texts that are already in the views, so it must follow the setText calls
        // above.
        tripItineraryItemLayout.tvStartTime.setContentDescription(
            baseNavActivity.getString(R.string.desc_get_demand_service) + " "
            + tripItineraryItemLayout.tvStartTime.getText().toString() + " "
            + baseNavActivity.getString(R.string.desc_collecting_at) + " "
            + tripItineraryItemLayout.tvStartLocSub.getText().toString() + ". "
            + baseNavActivity.getString(R.string.desc_disembark_at) + " "
            + tripItineraryItemLayout.tvEndLoc.getText().toString() + ". ");

        // The first row hides its origin block because the origin header already shows that place;
        // likewise the last row hides its destination block, which would repeat the footer.
        if (isFirstTrip) {
            tripItineraryItemLayout.groupOrigin.setVisibility(View.GONE);
        }

        if (isLastTrip) {
            tripItineraryItemLayout.groupDestination.setVisibility(View.GONE);
        }

        tripItineraryItemLayout.tvTransitType.setVisibility(View.GONE);
        return tripItineraryItem;
    }

    /**
     * Builds the row for a transit leg; rail-like legs get the rail colour, icon and badge style,
     * and every other leg is styled as a bus.
     */
    private static View buildTransitTripView(BaseNavActivity baseNavActivity, LinearLayout baseLayout, LayoutInflater inflater,
                                             ItineraryTrip trip, boolean isFirstTrip, boolean isLastTrip) {


        final View tripItineraryItem = inflater.inflate(R.layout.trip_itinerary_item, baseLayout, false);

        final TripItineraryItem tripItineraryItemLayout = new TripItineraryItem();
        ButterKnife.bind(tripItineraryItemLayout, tripItineraryItem);

        //Set the starttime and end time for trip
        String startTime = RmDateTimeUtils.formatTime(trip.getDepartDateTime(), baseNavActivity);
        String endTime = RmDateTimeUtils.formatTime(trip.getArriveDateTime(), baseNavActivity);

        // Rail or bus is decided from the instruction text, not from the travel mode; the
        // instructions must not be null.
        if (isRailTransitType(trip.getInstructions())) {

            setProgressLineColor(baseNavActivity, R.color.color_rail, tripItineraryItemLayout.ivProgressLine);
            tripItineraryItemLayout.tvTransitType.setBackground(baseNavActivity.getResources().getDrawable(R.drawable.bg_rectangle_orange_border_rounded_corners));
            // Set the style for the transit type icon
            tripItineraryItemLayout.ivTransitTypeIcon.setImageDrawable(baseNavActivity.getResources().getDrawable(R.drawable.ic_transit_black));
            // Get the route number
            extractRouteNumber(trip, tripItineraryItemLayout, baseNavActivity.getString(R.string.desc_ltrl), baseNavActivity);
        } else {


            setProgressLineColor(baseNavActivity, R.color.color_bus, tripItineraryItemLayout.ivProgressLine);
            tripItineraryItemLayout.tvTransitType.setBackground(baseNavActivity.getResources().getDrawable(R.drawable.bg_rectangle_green_border_rounded_corners));
            // Set the style for the bus transit icon
            tripItineraryItemLayout.ivTransitTypeIcon.setImageDrawable(baseNavActivity.getResources().getDrawable(R.drawable.ic_bus_black));
            // Get the route number
            extractRouteNumber(trip, tripItineraryItemLayout, baseNavActivity.getString(R.string.desc_bus_no), baseNavActivity);

            // Only bus rows can become a pass-purchase button, and only when the pay-wallet
            // feature is on; a tap opens the "PASS_SELECT" fragment.
            DataManager dataManager = MobilityApp.get(baseNavActivity).getDataManager();
            if (dataManager.getAppFeatures().getPayWalletEnabled()) {
                tripItineraryItemLayout.tvTransitType.setClickable(true);
                // Adds the buy-passes hint to whatever description extractRouteNumber set on the
                // badge.
                tripItineraryItemLayout.tvTransitType.setContentDescription(tripItineraryItemLayout.tvTransitType.getContentDescription()
                               + baseNavActivity.getString(R.string.const_full_stop) + baseNavActivity.getString(R.string.desc_buy_passes_button));
                tripItineraryItemLayout.tvTransitType.setOnClickListener(view -> baseNavActivity.loadFragment("PASS_SELECT", true, null));
            }
        }

        tripItineraryItemLayout.tvStartTime.setText(startTime);
        tripItineraryItemLayout.tvEndTime.setText(endTime);
        // Main line preference: "board" plus the line name, then the head sign alone, then "board"
        // plus the origin name.
        if (RmDataValidator.isNotNullAndEmpty(trip.getLineName())) {
            tripItineraryItemLayout.tvStartLocMain.setText(baseNavActivity.getString(R.string.msg_board)
                                                           + " " + trip.getLineName());
        } else if (RmDataValidator.isNotNullAndEmpty(trip.getHeadSign())) {
            tripItineraryItemLayout.tvStartLocMain.setText(trip.getHeadSign());
        } else {
            tripItineraryItemLayout.tvStartLocMain.setText(baseNavActivity.getString(R.string.msg_board) + " " + trip.getOriginName());
        }
        // Subtitle preference: instructions, then head sign, then line name; if all are empty the
        // layout text stays.
        if (RmDataValidator.isNotNullAndEmpty(trip.getInstructions())) {
            tripItineraryItemLayout.tvStartLocSub.setText(trip.getInstructions());
        } else if (RmDataValidator.isNotNullAndEmpty(trip.getHeadSign())) {
            tripItineraryItemLayout.tvStartLocSub.setText(trip.getHeadSign());
        } else if (RmDataValidator.isNotNullAndEmpty(trip.getLineName())) {
            tripItineraryItemLayout.tvStartLocSub.setText(trip.getLineName());
        }
        // The stop count is optional; when present, its plural string is followed by a space
        // before the duration.
        String numStops = "";
        if (trip.getNumStops() != null) {
            numStops = baseNavActivity.getResources().getQuantityString(R.plurals.msg_num_stops, trip.getNumStops(), trip.getNumStops()) + " ";
        }
        // Seconds are cut down to whole minutes, so 599 seconds shows as 9, giving "(9 " plus the
        // minutes label plus ")".
        String totalTime = "(" + TimeUnit.SECONDS.toMinutes(trip.getDurationInSeconds()) + " " + baseNavActivity.getString(R.string.msg_time_mins) + ")";
        tripItineraryItemLayout.tvTripDuration.setText(numStops + totalTime);

        // The agency is shown only when it is non-empty; otherwise the view keeps its layout
        // visibility.
        if (trip.getAgencyName() != null && !trip.getAgencyName().isEmpty()) {
            tripItineraryItemLayout.tvTransitAgency.setVisibility(View.VISIBLE);
            tripItineraryItemLayout.tvTransitAgency.setText(trip.getAgencyName());
        }

        tripItineraryItemLayout.tvEndLoc.setText(baseNavActivity.getString(R.string.msg_disembark) + " " + trip.getDestName());

        // Reads the main line, subtitle and end texts back from the views, so it must come after
        // they are set.
        tripItineraryItemLayout.tvStartTime.setContentDescription(tripItineraryItemLayout.tvStartLocMain.getText().toString()
                        + ", " + baseNavActivity.getString(R.string.desc_heading_towards) + " "
                        + tripItineraryItemLayout.tvStartLocSub.getText().toString() + ". "
                        + tripItineraryItemLayout.tvEndLoc.getText().toString());

        if (isFirstTrip) {
            tripItineraryItemLayout.groupOrigin.setVisibility(View.GONE);
        }

        if (isLastTrip) {
            tripItineraryItemLayout.groupDestination.setVisibility(View.GONE);
        }

        return tripItineraryItem;
    }

    /**
     * Takes the route number from the first usable source: the route short name; a word with
     * digits from the line name; the whole line name if it has no blank space; a word with digits
     * from the head sign. If none applies, the result is empty.
     */
    private static void extractRouteNumber(ItineraryTrip trip, TripItineraryItem tripItineraryItemLayout, String contentDescPrefix, BaseNavActivity baseNavActivity) {
        String routeNumber;
        if (RmDataValidator.isNotNullAndEmpty(trip.getRouteShortName())) {
            routeNumber = trip.getRouteShortName();
        } else if (RmDataValidator.isNotNullAndEmpty(trip.getLineName()) && RmDataValidator.hasNumericValues(trip.getLineName())) {
            routeNumber = StringUtils.extractWordWithNumericValue(trip.getLineName());
        } else if (RmDataValidator.isNotNullAndEmpty(trip.getLineName()) && !trip.getLineName().contains(baseNavActivity.getString(R.string.const_blank_space))) {
            routeNumber = trip.getLineName();
        } else if (RmDataValidator.isNotNullAndEmpty(trip.getHeadSign()) && RmDataValidator.hasNumericValues(trip.getHeadSign())) {
            routeNumber = StringUtils.extractWordWithNumericValue(trip.getHeadSign());
        } else {
            routeNumber = "";
        }

        // The badge is shown only for a non-empty number without an ordinal ending; otherwise it
        // keeps its layout visibility and gets no description.
        if (RmDataValidator.isNotNullAndEmpty(routeNumber)&&!hasTrailingOrdinalIndicator(routeNumber)) {
            tripItineraryItemLayout.tvTransitType.setVisibility(View.VISIBLE);
            tripItineraryItemLayout.tvTransitType.setText(routeNumber);
            tripItineraryItemLayout.tvTransitType.setContentDescription(contentDescPrefix + routeNumber);
        }
    }

    /**
     * True when the trimmed string ends in th, st, nd or rd, matched case-sensitively: "42nd"
     * matches, and so do "East" and "Grand", while "5TH" does not. A null argument throws.
     */
    public static boolean hasTrailingOrdinalIndicator(final String str) {
        return str.trim().endsWith(ORDINAL_INDICATOR_TH)
                || str.trim().endsWith(ORDINAL_INDICATOR_ST)
                || str.trim().endsWith(ORDINAL_INDICATOR_ND)
                || str.trim().endsWith(ORDINAL_INDICATOR_RD);
    }

    /**
     * Adds one expandable block for a walking run: a summary row plus one child row per leg. A
     * single-leg block is expanded here and tapping cannot collapse it; with more legs a tap
     * toggles it.
     */
    private static void buildWalkTripView(final BaseNavActivity baseNavActivity, LinearLayout baseLayout, LayoutInflater inflater, List<ItineraryTrip> trips) {
        final int numOfWalkingTrips = trips.size();
        // The block is inflated without a parent and added to baseLayout only after all its step
        // rows are in place.
        final LinearLayout walkingStepsParentLayout = (LinearLayout) inflater.inflate(R.layout.tripplanner_expandable_walking_steps, null);
        final View tripItineraryWalkingItemParent = walkingStepsParentLayout.findViewById(R.id.trip_planer_expandable_walking);
        final ExpandableLayout walkingSteps = walkingStepsParentLayout.findViewById(R.id.trip_planer_expandable_walking_steps);
        final LinearLayout walkingStepsContainer = walkingStepsParentLayout.findViewById(R.id.linear_trip_planer_expandable);

        final WalkItineraryItem walkingSummaryItem = new WalkItineraryItem();
        ButterKnife.bind(walkingSummaryItem, tripItineraryWalkingItemParent);

        // With one leg, the summary text goes into the directions view; with several legs it goes
        // into the distance view next to the arrow.
        if (numOfWalkingTrips <= 1) {
            walkingSummaryItem.ivArrow.setVisibility(View.GONE);
            walkingSummaryItem.tvWalkDist.setVisibility(View.GONE);
            setWalkingFirstStepView(baseNavActivity, trips, walkingSummaryItem.tvWalkDirections);
            //expand the parent layout if there is only one walking step
            walkingSteps.expand();
        } else {
            walkingSummaryItem.ivArrow.setVisibility(View.VISIBLE);
            walkingSummaryItem.tvWalkDist.setVisibility(View.VISIBLE);
            walkingSummaryItem.tvWalkDirections.setVisibility(View.GONE);
            setWalkingFirstStepView(baseNavActivity, trips, walkingSummaryItem.tvWalkDist);
        }

        walkingSummaryItem.ivIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        // The arrow turns with the expansion fraction: 0 degrees when collapsed and -90 when fully
        // open.
        walkingSteps.setOnExpansionUpdateListener((expansionFraction, state) -> {
            walkingSummaryItem.ivArrow.setRotation(expansionFraction * -90);
        });

        tripItineraryWalkingItemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing needs more than one leg, so a single-leg block only ever expands.
                if (walkingSteps.isExpanded() && numOfWalkingTrips > 1) {
                    walkingSteps.collapse();
                } else {
                    walkingSteps.expand();
                }
            }
        });

        int walkStepPosition = 0;
        for (ItineraryTrip trip : trips) {
            final View tripItineraryWalkingItem = inflater.inflate(R.layout.tripplanner_walking_item, baseLayout, false);
            final WalkItineraryItem tripItineraryWalkingItemLayout = new WalkItineraryItem();
            ButterKnife.bind(tripItineraryWalkingItemLayout, tripItineraryWalkingItem);

            tripItineraryWalkingItemLayout.ivArrow.setVisibility(View.GONE);
            tripItineraryWalkingItemLayout.tvWalkDist.setVisibility(View.GONE);

            // The first step always gets the straight icon; later steps take their icon from their
            // instructions.
            if (walkStepPosition == 0) {
                tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_straight_tertiary));
            } else {
                setWalkingTurnByTurnIcon(baseNavActivity, trip, tripItineraryWalkingItemLayout);
            }
            tripItineraryWalkingItemLayout.ivIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

            // Jsoup strips HTML markup so the shown text and the span ranges work on plain text;
            // the content description below uses the raw instructions.
            String walkingDirection = Jsoup.parse(trip.getInstructions()).text();
            String dataString = walkingDirection.concat(System.getProperty("line.separator")).concat(trip.getLocaleDistance());
            Spannable sp = new SpannableString(dataString);
            // The instruction part is grey; the rest, from the line separator through the
            // distance, is dark and bold.
            sp.setSpan(new ForegroundColorSpan(baseNavActivity.getResources().getColor(R.color.color_grey)),
                    0, walkingDirection.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(baseNavActivity.getResources().getColor(R.color.color_dark)),
                    walkingDirection.length(), dataString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), walkingDirection.length(), dataString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tripItineraryWalkingItemLayout.tvWalkDirections.setText(sp);
            tripItineraryWalkingItemLayout.tvWalkDirections.setContentDescription(
                baseNavActivity.getString(R.string.desc_walk_for_dist) + " " + trip.getLocaleDistance()
                + baseNavActivity.getString(R.string.desc_walk_time) + " "
                + TimeUnit.SECONDS.toMinutes(trip.getDurationInSeconds()) + " "
                + baseNavActivity.getString(R.string.desc_minutes) + ". "
                + trip.getInstructions() + ". "
                + baseNavActivity.getString(R.string.desc_alternative_rideshare));
            walkingStepsContainer.addView(tripItineraryWalkingItem);
            walkStepPosition++;
        }
        baseLayout.addView(walkingStepsParentLayout);
    }

    /**
     * Adds up the run's durations in seconds and distances in meters as ints; for example, legs of
     * 120 s/150 m and 300 s/350 m give 7 minutes and 500 meters. The "walk" label is dark and bold
     * and the details are grey.
     */
    private static void setWalkingFirstStepView(BaseNavActivity baseNavActivity, List<ItineraryTrip> trips, TextView tvWalkDirections) {
        int totalDuration = 0;
        int totalDistance = 0;
        for (ItineraryTrip trip : trips) {
            totalDuration = totalDuration + trip.getDurationInSeconds();
            totalDistance = totalDistance + trip.getDistanceInMeters();
        }
        String walking = baseNavActivity.getResources().getString(R.string.msg_walk);
        String walkDetails = TimeUnit.SECONDS.toMinutes(totalDuration) + " " + baseNavActivity.getString(R.string.msg_time_mins) + ", " + RmLengthConverter.fromMeters((double) totalDistance).toString();
        String dataString = walking.concat(System.getProperty("line.separator")).concat(walkDetails);
        Spannable sp = new SpannableString(dataString);
        sp.setSpan(new ForegroundColorSpan(baseNavActivity.getResources().getColor(R.color.color_grey)),
                walking.length(), dataString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(baseNavActivity.getResources().getColor(R.color.color_dark)),
                0, walking.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, walking.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWalkDirections.setText(sp);
        tvWalkDirections.setContentDescription(baseNavActivity.getString(R.string.desc_walk_for_dist) + " " +
                RmLengthConverter.fromMeters((double) totalDistance).toString() + " ." +
                baseNavActivity.getString(R.string.desc_walk_time) + " " +
                TimeUnit.SECONDS.toMinutes(totalDuration) + " " +
                baseNavActivity.getString(R.string.desc_minutes) + ". "
                + baseNavActivity.getString(R.string.desc_alternative_rideshare));

    }

    /**
     * Keywords are checked in order and the first match wins. Slight directions come before plain
     * right and left because "slight right" contains "right", and plain "north" counts as straight
     * only when it is not part of "north east" or "north west". Matching is case-sensitive; with
     * no match the icon stays as the layout set it.
     */
    private static void setWalkingTurnByTurnIcon(BaseNavActivity baseNavActivity, ItineraryTrip trip, WalkItineraryItem tripItineraryWalkingItemLayout) {
        if (trip.getInstructions().contains(DIRECTION_STRAIGHT) || (trip.getInstructions().contains(DIRECTION_NORTH)
                && !trip.getInstructions().contains(DIRECTION_NORTH_EAST) && !trip.getInstructions().contains(DIRECTION_NORTH_WEST))) {
            tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_straight_tertiary));
        } else if (trip.getInstructions().contains(DIRECTION_SLIGHT_RIGHT) || trip.getInstructions().contains(DIRECTION_NORTH_EAST)) {
            tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_slight_right_tertiary));
        } else if (trip.getInstructions().contains(DIRECTION_RIGHT) || trip.getInstructions().contains(DIRECTION_EAST)) {
            tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_right_tertiary));
        } else if (trip.getInstructions().contains(DIRECTION_SLIGHT_LEFT) || trip.getInstructions().contains(DIRECTION_NORTH_WEST)) {
            tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_slight_left_tertiary));
        } else if (trip.getInstructions().contains(DIRECTION_LEFT) || trip.getInstructions().contains(DIRECTION_WEST)) {
            tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_left_tertiary));
        } else if (trip.getInstructions().contains(DIRECTION_U_TURN) || trip.getInstructions().contains(DIRECTION_UTURN) ||
            trip.getInstructions().contains(DIRECTION_TURN_AROUND)) {
            tripItineraryWalkingItemLayout.ivIcon.setImageDrawable(baseNavActivity.getDrawable(R.drawable.ic_u_turn_tertiary));
        }
    }

    /**
     * Adds up the legs' Integer distances; an empty list gives 0, and a null distance throws when
     * it is unboxed.
     */
    public static Integer getTotalItineraryDistance(List<Trip> trips) {
        Integer totalItineraryDistance = 0;

        for (Trip trip : trips) {
            totalItineraryDistance += trip.getDistanceInMeters();
        }

        return totalItineraryDistance;
    }
    // endregion

    private static boolean isRailTransitType(String transitType) {
        // Lower-casing lets "Subway" or "TRAIN" match the lower-case keywords.
        transitType = transitType.toLowerCase();
        return transitType.contains(RAIL_TRANSIT_TYPE) ||
                transitType.contains(SUBWAY_TRANSIT_TYPE) ||
                transitType.contains(TRAM_TRANSIT_TYPE) ||
                transitType.contains(TRAIN_TRANSIT_TYPE);
    }

    // region trip card display handling

    public static void setUpSummaryCardUi(final DataManager dataManager, final Context context, RiderItem riderItem, TextView tvTripStatusTitle,
                                           TextView tvTripStatusEta, TextView tvTripStatusText, String status) {

        // Set up base variables for UI throughout the process
        String tripStatus = riderItem.getTripStatus();

        // Stays empty for the default case, so the ETA view is left as it was.
        String tvEtaText = "";
        int statusTextColor;
        int statusBgColor;
        String tvTextText;

        // Matches exact lower-case status strings; a null tripStatus throws a
        // NullPointerException, and any unlisted status takes the grey default.
        switch (tripStatus) {
            case "assigned":
                statusTextColor = context.getResources().getColor(R.color.color_success);
                statusBgColor = context.getResources().getColor(R.color.color_success_light);
                // Assigned rides show a be-ready message with the pickup time formatted for the
                // device.
                tvEtaText = context.getResources().getString(R.string.msg_be_ready) + " "
                            + getTripTimeFormatted(riderItem.getPickupArrivalTime(), context);
                tvTextText = context.getResources().getString(R.string.msg_rideshare_status) + " "
                             + context.getResources().getString(R.string.msg_pickup_time_may_change);
                break;
            case "on the way":
                statusTextColor = context.getResources().getColor(R.color.color_success);
                statusBgColor = context.getResources().getColor(R.color.color_success_light);
                // Shows the minutes until pickup, floored at 0, in upper case.
                tvEtaText = context.getResources().getString(R.string.msg_ride_arrives_in,
                        getMinutesUntilTime(context.getResources(), riderItem.getPickupArrivalTime())).toUpperCase();
                tvTextText = context.getResources().getString(R.string.msg_rideshare_status) + " "
                             + context.getResources().getString(R.string.msg_pickup_time_may_change);
                break;
            case "arrived":
                statusTextColor = context.getResources().getColor(R.color.color_success);
                statusBgColor = context.getResources().getColor(R.color.color_success_light);
                tvTextText = context.getResources().getString(R.string.msg_driver_depart_soon);
                tvEtaText = context.getResources().getString(R.string.msg_ride_is_here).toUpperCase();
                break;
            case "in progress":
                statusTextColor = context.getResources().getColor(R.color.color_success);
                statusBgColor = context.getResources().getColor(R.color.color_success_light);
                // Counts down to the drop-off time rather than the pickup time.
                tvEtaText = context.getResources().getString(R.string.msg_drop_off_in,
                        getMinutesUntilTime(context.getResources(), riderItem.getDropoffArrivalTime())).toUpperCase();
                tvTextText = context.getResources().getString(R.string.msg_rideshare_status) + " "
                             + context.getResources().getString(R.string.msg_pickup_time_may_change);
                break;
            case "completed":
                statusTextColor = context.getResources().getColor(R.color.color_success);
                statusBgColor = context.getResources().getColor(R.color.color_success_light);
                tvEtaText = context.getResources().getString(R.string.msg_arrived_at,
                        getTripTimeFormatted(riderItem.getPickupArrivalTime(), context)).toUpperCase();
                tvTextText = context.getResources().getString(R.string.msg_rideshare_status);
                break;
            case "cancelled":
                statusTextColor = context.getResources().getColor(R.color.color_error);
                statusBgColor = context.getResources().getColor(R.color.color_error_light);
                tvEtaText = context.getResources().getString(R.string.msg_ride_cancelled).toUpperCase();
                tvTextText = context.getResources().getString(R.string.msg_rideshare_status);
                break;
            case "no show":
                statusTextColor = context.getResources().getColor(R.color.color_error);
                statusBgColor = context.getResources().getColor(R.color.color_error_light);
                tvEtaText = context.getResources().getString(R.string.msg_rider_was_no_show).toUpperCase();
                tvTextText = context.getResources().getString(R.string.msg_rideshare_status);
                break;
            default:
                statusTextColor = context.getResources().getColor(R.color.color_grey);
                statusBgColor = context.getResources().getColor(R.color.color_grey_lightest);
                // With both texts empty, neither the ETA view nor the text view is updated and
                // both keep their earlier contents.
                tvTextText = "";
                break;
        }

        tvTripStatusTitle.setTextColor(statusTextColor);
        // The title shows the caller's status text, not the raw tripStatus that chose the colours.
        tvTripStatusTitle.setText(status);

        // Prepare the background drawable with the status color
        LayerDrawable statusBackground = (LayerDrawable) ContextCompat.getDrawable(context,
                R.drawable.bg_left_rounded_corners);
        // The drawable must be a LayerDrawable holding a GradientDrawable layer with this id; only
        // that layer takes the status colour.
        GradientDrawable innerShape = (GradientDrawable) statusBackground.findDrawableByLayerId(
                R.id.bg_left_rounded_corners_item);
        innerShape.setColor(statusBgColor);
        tvTripStatusTitle.setBackground(statusBackground);

        // Populate data on correct TextView depending on title mapping
        if (!tvEtaText.isEmpty()) { tvTripStatusEta.setText(tvEtaText); }
        // Empty strings leave their views unchanged; "arrived" sets both texts and the default
        // case sets neither.
        if (!tvTextText.isEmpty()) { tvTripStatusText.setText(tvTextText); }
    }

    /**
     * Parses the time with the UTC pattern and counts whole minutes from now until then, with
     * negative results floored at 0: a pickup 3 minutes ago gives 0, and one 90 seconds ahead
     * gives 1.
     */
    private static int getMinutesUntilTime(Resources resources, String time) {
        DateTime rideScheduledForTime = RmDateTimeUtils.getDateTime(time, resources.getString(R.string.const_date_time_utc_format));
        int minutes = Minutes.minutesBetween(new DateTime(), rideScheduledForTime).getMinutes();
        return minutes > 0 ? minutes : 0;
    }

    /**
     * Parses the time with the UTC pattern and formats it in the device's time format.
     */
    private static String getTripTimeFormatted(String time, Context context) {
        DateTime rideScheduledForTime =
                RmDateTimeUtils.getDateTime(time, context.getString(R.string.const_date_time_utc_format));
        return RmDateTimeUtils.formatTime(rideScheduledForTime, context);
    }
    // endregion
}
