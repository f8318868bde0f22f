/*
 * Static helpers for reservation screens that draw trip paths on a GoogleMap, frame the map around
 * them, decide whether the last driving or para trip is finished, build cancellation, ETA, price
 * and payment text, and keep the current reservation and rider items as Gson JSON in shared
 * preferences. Driving and para trips are drawn as arcs, transit trips as solid lines and walking
 * trips as dashed lines. Trip modes are matched against lowercased string resources, and every
 * coordinate pair is read with longitude at index 0 and latitude at index 1.
 * setReservationCompleteFromRiderItem sets a flag on the Reservation that isLastModTripDone later
 * reads, so it must run first for rider-item completion to count.
 */
package com.quatelin.mobility.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.Journey;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.reservation.Seat;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.data.model.reservation.TripLocation;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.RmLengthConverter;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ReservationUtils {
    /**
     * Six fractional-second digits; getDateFromString parses and getStringFromCurrentDate formats
     * with this same pattern, so a string written by one can be read by the other.
     */
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSSS";
    /**
     * Shared-preferences key that saveReservationToPrefs writes the reservation JSON under and
     * getReservationFromPrefs reads back.
     */
    public static final String CURRENT_RESERVATION_KEY = "CURRENT_RESERVATION_KEY";
    /**
     * Shared-preferences key for the rider-item list JSON, used by saveRiderItemsToPrefs and
     * getRiderItemsFromPrefs.
     */
    public static final String CURRENT_RIDER_ITEMS_KEY = "CURRENT_RIDER_ITEMS_KEY";
    private static final String DEFAULT_MAX_LATITUDE = "maximumLatitude";
    private static final String DEFAULT_MAX_LONGITUDE = "maximumLongitude";
    private static final String DEFAULT_MIN_LATITUDE = "minimumLatitude";
    private static final String DEFAULT_MIN_LONGITUDE = "minimumLongitude";

    //Constants
    public static final String PAYMENT_TYPE_CARD = "Card";

    //This method creates and draws the polyline paths of the reservation.
    public static List<Polyline> drawReservationRoutes(Context context, GoogleMap map, List<Trip> tripsList, boolean isTncProviderTrip) {
        //In case the strings from the server change from what is in string.xml we convert them to lowercase.
        //This will just use the server's string if/when a change does occur.
        String drivingString = context.getString(R.string.const_driving).toLowerCase();
        String transitString = context.getString(R.string.const_transit).toLowerCase();
        String paraString = context.getString(R.string.const_para).toLowerCase();
        String walkingString = context.getString(R.string.const_walking).toLowerCase();

        // Gets one entry per trip whose mode matches one of the four strings; trips with any other
        // mode are skipped, so the result can be shorter than tripsList.
        List<Polyline> polylines = new ArrayList<>();

        //create arc for driving and para trips, lines for transit and walking trips
        for (Trip trip : tripsList) {

            //Driving paths may contain more than 2 LatLng coordinates.
            //In these cases we'll draw an arc from the first location to the last location.
            if (trip.getMode().equals(drivingString) ||
                    trip.getMode().equals(paraString)) {
                // Throws if the path has no coordinates; with a single coordinate the first and
                // last points coincide, the radius is zero and every arc point equals that point.
                Double[][] geometriesList = trip.getPath().getFeature().getGeometry().getCoords();

                // Index 1 is latitude and index 0 is longitude, as for every coordinate pair in
                // this class.
                LatLng latLngFirst = new LatLng(geometriesList[0][1], geometriesList[0][0]);

                LatLng latLngSecond = new LatLng(
                        geometriesList[geometriesList.length - 1][1],
                        geometriesList[geometriesList.length - 1][0]
                );
                // Only the endpoints are used, so intermediate driving waypoints are not drawn.
                Polyline arc = drawArcBetweenLatLngs(context, map, latLngFirst, latLngSecond, isTncProviderTrip);
                polylines.add(arc);

            } else if (trip.getMode().equals(transitString)){
                PolylineOptions options = new PolylineOptions();
                // Transit paths keep every vertex and are joined by straight segments because
                // geodesic is off.
                for (Double[] geometryItem : trip.getPath().getFeature().getGeometry().getCoords()) {
                    options.add(new LatLng(geometryItem[1], geometryItem[0]));
                }
                options.color(context.getResources().getColor(R.color.color_success))
                        .width(10F)
                        .clickable(true)
                        .geodesic(false)
                ;
                Polyline line = map.addPolyline(options);
                polylines.add(line);

            } else if (trip.getMode().equals(walkingString)) {
                PolylineOptions options = new PolylineOptions();
                for (Double[] geometryItem : trip.getPath().getFeature().getGeometry().getCoords()) {
                    options.add(new LatLng(geometryItem[1], geometryItem[0]));
                }
                // Alternating 20-pixel gaps and dashes give walking legs a dashed look; because
                // the pattern starts with a gap, the line begins blank.
                List<PatternItem> pattern = Arrays.asList(
                        new Gap(20),
                        new Dash(20)
                );
                options.color(context.getResources().getColor(R.color.color_walking))
                        .width(10F)
                        .clickable(true)
                        .geodesic(false)
                        .pattern(pattern)
                ;
                Polyline line = map.addPolyline(options);
                polylines.add(line);
            }
        }
        // Each polyline is already on the map once addPolyline has run; the list gives the caller
        // handles to them.
        return polylines;
    }

    /**
     * Parses with SIMPLE_DATE_FORMAT in the device's default time zone and returns null when the
     * text does not match, because the ParseException is caught and only printed.
     */
    public static Date getDateFromString(String dateTimeStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(ReservationUtils.SIMPLE_DATE_FORMAT);
        Date date = null;
        try {
            date = dateFormat.parse(dateTimeStr);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    //Return true if the given date is over an hour old.
    public static boolean isOverAnHourOld(Context context, Date date, Date now) {
        //Get time difference in milliseconds
        long timeDifferenceClock = now.getTime() - date.getTime();

        // Strictly greater than the resource value, so a gap exactly equal to it returns false,
        // and a date later than now gives a negative difference and false.
        return timeDifferenceClock > context.getResources().getInteger(R.integer.const_hour_milliseconds);
    }

    //To display an arc between two locations, we take the first and the last coordinate of the trip path
    //and draw a 60 degree arc through both of them.
    public static Polyline drawArcBetweenLatLngs(final Context context, GoogleMap map, final LatLng pickupLatLng, final LatLng dropoffLatLng, final boolean isTncProviderTrip) {
        // The arc is part of a circle whose centre forms an equilateral triangle with pickup and
        // dropoff, so both endpoints lie on the circle at the same radius.
        List<LatLng> arcLatLngs = new ArrayList<>();
        // The circle's radius equals the pickup-to-dropoff distance, which is what makes the
        // triangle with the centre equilateral.
        double radius = SphericalUtil.computeDistanceBetween(pickupLatLng, dropoffLatLng);
        double azimuth = SphericalUtil.computeHeading(pickupLatLng, dropoffLatLng);
        // computeHeading returns -180 to 180; adding 360 and taking the remainder maps, for
        // example, -90 to 270.
        azimuth = (azimuth + 360) % 360; // want angle between 0 and 360
        double startAngle = 0;
        // startAngle is perpendicular to the travel heading: azimuth 90 (east) gives 180, azimuth
        // 270 (west) also gives 180, and azimuth exactly 180 takes the else branch and gives 270.
        if (azimuth > 180) {
            startAngle = azimuth - 90;
        } else {
            startAngle = azimuth + 90;
        }
        // The centre lies one radius from pickup at 60 degrees off the travel heading; for azimuth
        // 90 it sits at heading 150 from pickup, so pickup, dropoff and centre form an equilateral
        // triangle.
        LatLng netrualLatLng;
        if (azimuth > 180) {
            netrualLatLng = SphericalUtil.computeOffset(pickupLatLng, radius, startAngle + 30);
        } else {
            netrualLatLng = SphericalUtil.computeOffset(pickupLatLng, radius, startAngle - 30);
        }
        // Sweeps 60 degrees in 0.01-degree steps, about 6000 points, each at a negative radius
        // from the centre (the opposite heading); for azimuth 90, angle 150 lands back on pickup
        // and the sweep stops just short of 210, near dropoff, because the upper bound is
        // exclusive.
        for (double angle = startAngle - 30; angle < startAngle + 30; angle += 0.01) {
            LatLng currentLatLng = SphericalUtil.computeOffset(netrualLatLng, -radius, angle);

            arcLatLngs.add(currentLatLng);
        }
        // The colour depends only on isTncProviderTrip; the arc is left non-clickable, unlike the
        // transit and walking lines.
        int color = isTncProviderTrip ? context.getResources().getColor(R.color.color_tnc_provider_lyft) :
                                        context.getResources().getColor(R.color.color_primary);
        Polyline arcLatLngPolyline = map.addPolyline(new PolylineOptions()
                .addAll(arcLatLngs)
                .width(10f)
                .color(color)
                .geodesic(false));
        return arcLatLngPolyline;

    }

    /**
     * Only the first and last trips' coordinates enter the bounds, so middle trips are not
     * included; an empty list throws on get(0), and a builder with no points throws on build.
     */
    public static LatLngBounds getBoundsAroundReservationTrips(List<Trip> tripsList) {
        //Assume the trips list is ordered with the first trips starting the list
        Trip firstTrip = tripsList.get(0);
        Trip lastTrip = tripsList.get(tripsList.size() - 1);

        LatLngBounds.Builder latLngsBuilder = new LatLngBounds.Builder();


        for (Double[] geometryItem : firstTrip.getPath().getFeature().getGeometry().getCoords()) {
            latLngsBuilder.include(new LatLng(geometryItem[1], geometryItem[0]));
        }
        for (Double[] geometryItem : lastTrip.getPath().getFeature().getGeometry().getCoords()) {
            latLngsBuilder.include(new LatLng(geometryItem[1], geometryItem[0]));
        }
        return latLngsBuilder.build();
    }

    /**
     * The loop overwrites modTrip on every driving or para match in the first journey, so the last
     * such trip decides; with none, the method returns false.
     */
    public static boolean isLastModTripDone(Context context, Reservation reservation, DataManager dataManager) {
        boolean thisTripIsDone = false;
        List<Journey> journeys = reservation.getItinerary().getJourneys();
        Trip modTrip = null;
        for (Trip trip : journeys.get(0).getTrips()) {
            if (trip.getMode().equals(context.getResources().getString(R.string.const_driving).toLowerCase()) ||
                    trip.getMode().equals(context.getResources().getString(R.string.const_para).toLowerCase())) {
                modTrip = trip;
            }
        }
        if (modTrip != null) {
            // Arrival minus now, both in agency time; an arrival of 10:00 checked at 10:05 gives a
            // negative value, which counts as done.
            long nowTimeComparedToModEndTime = TimeZoneUtil.toAgencyTimezoneRetainFields(modTrip.getArriveDateTime(), context, dataManager).getMillis() -
                    TimeZoneUtil.getNowInAgencyTimezone(context, dataManager).getMillis();
            // Any one of three signals is enough: the status equals the completed string, the
            // scheduled arrival is now or past, or the rider-item flag was set by
            // setReservationCompleteFromRiderItem.
            if (modTrip.getStatus().equals(context.getResources().getString(R.string.const_trip_completed)) ||
                    nowTimeComparedToModEndTime <= 0 ||
                    reservation.isTripStatusCompleteByRiderItem()) {
                thisTripIsDone = true;
            }
        }
        return thisTripIsDone;
    }

    /**
     * Returns the first rider item that matches both the reservation id and the itinerary id and
     * whose trip status is exactly "completed", and flags the reservation. With no match it
     * returns null and leaves the flag unchanged; this method only ever sets it to true, never
     * back to false.
     */
    public static RiderItem setReservationCompleteFromRiderItem(List<RiderItem> riderItems, Reservation reservation) {
        for (RiderItem riderItem : riderItems) {
            if (riderItem.getReservationId().equals(reservation.getId()) &&
                    riderItem.getItineraryId().equals(reservation.getItineraryId())) {
                if (riderItem.getTripStatus().equals("completed")) {
                    reservation.setTripStatusCompleteByRiderItem(true);
                    return riderItem;
                }
            }
        }
        return null;
    }

    /**
     * Always starts with the base cancel message; a refund sentence, led by a space, is added only
     * when reservation and item are both non-null, refunds are allowed, refundPercentage is
     * positive and the payment type equals PAYMENT_TYPE_CARD.
     */
    public static String getCancellationMessage(Reservation reservation, RiderItem item, boolean agencyAllowsRefunds, int refundPercentage, Context context) {
        String refundMessage = "";
        if (reservation != null && item != null) {
            // Fare prices are in cents, so 2000 becomes 20.0.
            double priceInDollars = reservation.getFareDetails().getPrice() / 100.00;
            if (agencyAllowsRefunds && refundPercentage > 0 && item.getPaymentType() != null &&
                    item.getPaymentType().equals(PAYMENT_TYPE_CARD)) {
                // Continuing the example, 50 percent becomes 0.5, giving a refund of 10.0 to pass
                // to RmCurrencyUtil.format.
                double refundPercentageDecimal = refundPercentage / 100.00;
                String refundAmountAsString = RmCurrencyUtil.format(
                        priceInDollars * refundPercentageDecimal
                );
                refundMessage = " " + context.getResources()
                        .getString(R.string.dialog_cancel_trip_refund_msg, refundAmountAsString);
            }
        }
        return context.getResources().getString(R.string.dialog_cancel_trip_msg) + refundMessage;
    }

    /**
     * Uses the last trip of the first journey and treats its location at index 1 as the trip end,
     * so that trip needs at least two locations; a null or empty arrival time gives "N/A".
     */
    public static String getReservationEtaTime(Context context, Reservation reservation) {
        Journey journey = reservation.getItinerary().getJourneys().get(0);
        List<Trip> trips = journey.getTrips();
        Trip lastTrip = trips.get(trips.size() - 1);
        TripLocation endTripLocation = lastTrip.getLocations().get(1);
        String estimatedArrivalTime = endTripLocation.getArrivalTime();
        if (estimatedArrivalTime != null && !estimatedArrivalTime.equals("")) {
            return RmDateTimeUtils.formatTime(RmDateTimeUtils.getDateTime(estimatedArrivalTime, context.getResources().getString(R.string.const_date_time_utc_format)), context);
        } else {
            return "N/A";
        }
    }

    /**
     * Same parsing and "N/A" fallback as the overload above, for callers that already hold the
     * arrival string.
     */
    public static String getReservationEtaTime(Context context, String estimatedArrivalTime) {
        if (estimatedArrivalTime != null && !estimatedArrivalTime.equals("")) {
            return RmDateTimeUtils.formatTime(RmDateTimeUtils.getDateTime(estimatedArrivalTime, context.getResources().getString(R.string.const_date_time_utc_format)), context);
        }
        return "N/A";
    }

    public static String getReservationEtaDistance(Context context, Reservation reservation) {
        Journey journey = reservation.getItinerary().getJourneys().get(0);
        List<Trip> trips = journey.getTrips();
        // intValue truncates, so 1234.9 meters becomes 1234 before conversion.
        int totalDistance = TripItineraryUtil.getTotalItineraryDistance(trips).intValue();
        return RmLengthConverter.fromMeters(totalDistance).toString();
    }

    /**
     * A null reservation stores an empty string, which getReservationFromPrefs reads back as null,
     * so the stored reservation is cleared.
     */
    public static void saveReservationToPrefs(Gson gson, DataManager dataManager, Reservation reservation) {
        if (reservation != null) {
            String encodedString = gson.toJson(reservation);
            dataManager.getPreferencesHelper().setSharedPreferenceString(CURRENT_RESERVATION_KEY, encodedString);
        } else {
            dataManager.getPreferencesHelper().setSharedPreferenceString(CURRENT_RESERVATION_KEY, "");
        }
    }

    public static Reservation getReservationFromPrefs(Gson gson, DataManager dataManager) {
        String encodedString = dataManager.getPreferencesHelper().getSharedPreferenceString(CURRENT_RESERVATION_KEY, "");
        Type type = new TypeToken<Reservation>() {
        }.getType();
        // Gson returns null for an empty string, so a missing or cleared entry gives null rather
        // than an exception.
        return gson.fromJson(encodedString, type);
    }

    public static void saveRiderItemsToPrefs(Gson gson, DataManager dataManager, List<RiderItem> riderItems) {
        // Null and empty lists are both stored as an empty string, so reading back gives null, not
        // an empty list.
        if (riderItems != null && riderItems.size() > 0) {
            String encodedString = gson.toJson(riderItems);
            dataManager.getPreferencesHelper().setSharedPreferenceString(CURRENT_RIDER_ITEMS_KEY, encodedString);
        } else {
            dataManager.getPreferencesHelper().setSharedPreferenceString(CURRENT_RIDER_ITEMS_KEY, "");
        }
    }

    public static List<RiderItem> getRiderItemsFromPrefs(Gson gson, DataManager dataManager) {
        String encodedString = dataManager.getPreferencesHelper().getSharedPreferenceString(CURRENT_RIDER_ITEMS_KEY, "");
        Type type = new TypeToken<List<RiderItem>>() {
        }.getType();
        // The TypeToken keeps the List<RiderItem> element type, which a plain class literal would
        // lose to erasure.
        return gson.fromJson(encodedString, type);
    }

    public static SpannableStringBuilder getPaymentSpannable(Context context, String cardDisplayNumber) {
        String paymentPrefix = "Payment method is ";
        String paymentText = paymentPrefix + cardDisplayNumber;
        SpannableStringBuilder paymentBuilder = new SpannableStringBuilder(paymentText);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        int startIndex = paymentPrefix.length();
        // Bold runs from the end of the fixed prefix to the end of the text, covering only the
        // card number; INCLUSIVE_INCLUSIVE also bolds text inserted later at either edge.
        paymentBuilder.setSpan(bold, startIndex, paymentBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return paymentBuilder;
    }

    /**
     * Underline and bold cover only the final word, located with indexOf, while the grey colour
     * spans the whole string.
     */
    public static SpannableString getPoweredByRoutematchSpannable(Context context) {
        String s = "Powered by Routematch";
        SpannableString ss = new SpannableString(s);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        int rmStartIndex = s.indexOf("Routematch");
        ss.setSpan(underlineSpan, rmStartIndex, rmStartIndex + "Routematch".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        ss.setSpan(bold, rmStartIndex, rmStartIndex + "Routematch".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.color_grey));
        ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString getTotalPriceSpannable(Context context, String priceInDollars) {
        String pricePrefix = "Total Price: ";
        String priceText = pricePrefix + priceInDollars;
        SpannableString priceSpannable = new SpannableString(priceText);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.color_primary));
        int startIndex = pricePrefix.length();
        // Only the price after the prefix gets the primary colour; for "12.50" the span covers
        // indices 13 to 18.
        priceSpannable.setSpan(fcs, startIndex, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpannable;
    }

    public static String getTotalPrice(Reservation reservation) {
        // Converts cents to dollars, so 1575 becomes 15.75 before formatting.
        double priceInDollars = reservation.getFareDetails().getPrice() / 100.00;
        return RmCurrencyUtil.format(priceInDollars);
    }

    /**
     * Formats the current device time with SIMPLE_DATE_FORMAT in the default time zone, so
     * getDateFromString can read the result.
     */
    public static String getStringFromCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_FORMAT);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Counts seats per price and writes one line per distinct price in ascending order, since
     * SparseIntArray keeps its keys sorted; seats at 250, 250 and 500 cents give "2 x " plus
     * formatted 2.5, a newline, then "1 x " plus formatted 5.0.
     */
    public static String getTripCostBreakdownDetails(Reservation reservation) {
        SparseIntArray categoryCounter = new SparseIntArray();
        for (Seat seat : reservation.getFareDetails().getSeats()) {
            // get returns 0 for a missing key, which marks the first seat at that price; a stored
            // count is at least 1, so this test cannot mistake an existing price for a new one.
            if (categoryCounter.get(seat.getPrice()) == 0) {
                categoryCounter.append(seat.getPrice(), 1);
            } else {
                categoryCounter.put(seat.getPrice(), categoryCounter.get(seat.getPrice()) + 1);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categoryCounter.size(); i++) {
            int price = categoryCounter.keyAt(i);
            String priceInDollars = RmCurrencyUtil.format(price / 100.00);
            sb.append(categoryCounter.get(price));
            sb.append(" x ");
            sb.append(priceInDollars);
            // Puts a newline between entries but none after the last; the index check alone
            // already implies the size check.
            if (categoryCounter.size() != 1 && i != categoryCounter.size() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    /**
     * Merges each run of consecutive walking trips into the run's first Trip, which is changed in
     * place to hold the summed distance and duration; the other walks in the run are dropped. Walk
     * 100 m/60 s, walk 50 m/30 s, transit becomes walk 150 m/90 s, transit. The list must not be
     * empty, because the trailing check reads its last element.
     */
    public static List<Trip> combineConsecutiveWalkingSegments(Context context, List<Trip> trips) {
        String walkingString = context.getString(R.string.const_walking).toLowerCase();
        final List<Trip> coalescedTrips = new ArrayList<>();
        final List<Trip> walkingTrips = new ArrayList<>();

        boolean collectingWalks = false;
        for (Trip trip : trips) {
            if(trip.getMode().equals(walkingString)) {
                collectingWalks = true;
                walkingTrips.add(trip);
            } else {
                // A non-walking trip closes any open run, and the merged walk is added before that
                // trip so the order is kept.
                if(collectingWalks) {
                    //Handle walking trips.
                    int distanceTotal = 0; int durationTotal = 0;
                    for(Trip walkingTrip : walkingTrips) {
                        distanceTotal += walkingTrip.getDistanceInMeters();
                        durationTotal += walkingTrip.getDurationInSeconds();
                    }
                    // The merged run reuses the first walk's Trip object, so anyone holding the
                    // input list sees its changed totals.
                    Trip firstTrip = walkingTrips.get(0);
                    firstTrip.setDistanceInMeters(distanceTotal);
                    firstTrip.setDurationInSeconds(durationTotal);
                    coalescedTrips.add(firstTrip);
                    walkingTrips.clear();
                }
                coalescedTrips.add(trip);
                collectingWalks = false;
            }
        }

        //Make sure any trailing walk trips get accounted for.
        if(trips.get(trips.size() - 1).getMode().equals(walkingString)) {
            //Handle walking trips.
            int distanceTotal = 0; int durationTotal = 0;
            for(Trip walkingTrip : walkingTrips) {
                distanceTotal += walkingTrip.getDistanceInMeters();
                durationTotal += walkingTrip.getDurationInSeconds();
            }
            // This block is needed because the loop only flushes a run when a non-walking trip
            // follows; without it, walks at the end of the list would be lost.
            Trip firstTrip = walkingTrips.get(0);
            firstTrip.setDistanceInMeters(distanceTotal);
            firstTrip.setDurationInSeconds(durationTotal);
            coalescedTrips.add(firstTrip);
            walkingTrips.clear();
        }
        return coalescedTrips;
    }
}
