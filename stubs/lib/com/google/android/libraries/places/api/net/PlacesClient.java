/*
 * Stands in for Google Places' com.google.android.libraries.places.api.net.PlacesClient: searches the
 * fictional places of PlacesCatalog instead of Google's servers.
 */
package com.google.android.libraries.places.api.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers place requests from a fixed list. Every task is already complete when returned; its
 * listeners run on the main looper as usual.
 */
public final class PlacesClient {

    private static final int MAX_PREDICTIONS = 5;
    /** Places farther than this from the device are not offered as the current place. */
    private static final float CURRENT_PLACE_RADIUS_METERS = 2000f;
    /** Softens the likelihood of places very close to the device, so one a metre away is not certain. */
    private static final float LIKELIHOOD_DISTANCE_OFFSET_METERS = 50f;
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    private final Context mContext;

    public PlacesClient(Context context) {
        mContext = context;
    }

    /**
     * Suggests up to five places in which every typed word starts a word of the name or address,
     * ignoring case ("main ph" finds "Main Street Pharmacy"). Places whose name alone matches come
     * first. Blank text finds nothing; the country and box of the request narrow the search.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<String> typed = words(request.mQuery);
        List<AutocompletePrediction> byName = new ArrayList<>();
        List<AutocompletePrediction> byAddress = new ArrayList<>();
        for (PlacesCatalog.Entry entry : PlacesCatalog.ENTRIES) {
            if (typed.isEmpty()
                    || (request.mCountry != null && !request.mCountry.equalsIgnoreCase(entry.mCountry))
                    || (request.mLocationRestriction != null && !contains(request.mLocationRestriction, entry))
                    || !startsWords(typed, words(entry.mName + " " + entry.mAddress))) {
                continue;
            }
            AutocompletePrediction prediction = new AutocompletePrediction(entry.mId, entry.mName, entry.mAddress);
            (startsWords(typed, words(entry.mName)) ? byName : byAddress).add(prediction);
        }
        byName.addAll(byAddress);
        List<AutocompletePrediction> predictions = byName.subList(0, Math.min(MAX_PREDICTIONS, byName.size()));
        return Tasks.forResult(new FindAutocompletePredictionsResponse(new ArrayList<>(predictions)));
    }

    /**
     * The place with the id, holding only the fields asked for. Fails for an unknown id.
     */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (PlacesCatalog.Entry entry : PlacesCatalog.ENTRIES) {
            if (entry.mId.equals(request.mPlaceId)) {
                return Tasks.forResult(new FetchPlaceResponse(toPlace(entry, request.mPlaceFields)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.mPlaceId)));
    }

    /**
     * The places within 2 km of the device's newest last known location (from the
     * LocationManager), most likely first: the likelihoods add up to 1 and fall with distance.
     * Fails without the fine location permission or a known location.
     */
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR,
                    "ACCESS_FINE_LOCATION permission is missing")));
        }
        Location device = lastKnownLocation();
        if (device == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Device location unknown")));
        }
        List<PlacesCatalog.Entry> near = new ArrayList<>();
        List<Float> weights = new ArrayList<>();
        float total = 0f;
        float[] distance = new float[1];
        for (PlacesCatalog.Entry entry : PlacesCatalog.ENTRIES) {
            Location.distanceBetween(device.getLatitude(), device.getLongitude(),
                    entry.mLatLng.latitude, entry.mLatLng.longitude, distance);
            if (distance[0] <= CURRENT_PLACE_RADIUS_METERS) {
                float weight = 1f / (distance[0] + LIKELIHOOD_DISTANCE_OFFSET_METERS);
                near.add(entry);
                weights.add(weight);
                total += weight;
            }
        }
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (int i = 0; i < near.size(); i++) {
            likelihoods.add(PlaceLikelihood.newInstance(toPlace(near.get(i), request.mPlaceFields), weights.get(i) / total));
        }
        Collections.sort(likelihoods, (a, b) -> Double.compare(b.getLikelihood(), a.getLikelihood()));
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private static Place toPlace(PlacesCatalog.Entry entry, List<Place.Field> fields) {
        return new Place(fields.contains(Place.Field.ID) ? entry.mId : null,
                fields.contains(Place.Field.NAME) ? entry.mName : null,
                fields.contains(Place.Field.ADDRESS) ? entry.mAddress : null,
                fields.contains(Place.Field.LAT_LNG) ? entry.mLatLng : null);
    }

    private static boolean contains(RectangularBounds bounds, PlacesCatalog.Entry entry) {
        double latitude = entry.mLatLng.latitude;
        double longitude = entry.mLatLng.longitude;
        return bounds.getSouthwest().latitude <= latitude && latitude <= bounds.getNortheast().latitude
                && bounds.getSouthwest().longitude <= longitude && longitude <= bounds.getNortheast().longitude;
    }

    /** True if every typed word starts one of the words. */
    private static boolean startsWords(List<String> typed, List<String> words) {
        for (String part : typed) {
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(part)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            Matcher matcher = WORD.matcher(text.toLowerCase(Locale.ROOT));
            while (matcher.find()) {
                words.add(matcher.group());
            }
        }
        return words;
    }
}
