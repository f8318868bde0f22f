/*
 * Stand-in data for Google Places: the places the stand-in PlacesClient searches. All are fictional,
 * in and around the made-up town of Riverton, VA (centre about 38.030, -78.480).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

final class PlacesCatalog {

    /** One place of the list. */
    static final class Entry {

        final String mId;
        final String mName;
        final String mAddress;
        final String mCountry;
        final LatLng mLatLng;

        Entry(String id, String name, String address, double latitude, double longitude) {
            mId = id;
            mName = name;
            mAddress = address;
            // Fixed at "US" for every place, so a request whose country is not "us" (ignoring
            // case) gets no predictions here, unlike the real service, which also finds places in
            // other countries.
            mCountry = "US";
            mLatLng = new LatLng(latitude, longitude);
        }
    }

    static final List<Entry> ENTRIES = Arrays.asList(
            new Entry("riverton-01", "Riverton Central Library", "210 Market St, Riverton, VA 22901, USA", 38.0312, -78.4790),
            new Entry("riverton-02", "Riverton Transit Center", "615 Water St, Riverton, VA 22901, USA", 38.0295, -78.4768),
            new Entry("riverton-03", "Riverton City Hall", "605 Main St, Riverton, VA 22901, USA", 38.0305, -78.4810),
            new Entry("riverton-04", "Main Street Pharmacy", "420 Main St, Riverton, VA 22901, USA", 38.0300, -78.4832),
            new Entry("riverton-05", "Riverton General Hospital", "1215 Lee Ave, Riverton, VA 22903, USA", 38.0318, -78.4990),
            new Entry("riverton-06", "Union Station", "810 Main St, Riverton, VA 22903, USA", 38.0331, -78.4921),
            new Entry("riverton-07", "Oak Hill Park", "300 Park St, Riverton, VA 22902, USA", 38.0390, -78.4760),
            new Entry("riverton-08", "Riverside Senior Center", "1180 River Rd, Riverton, VA 22901, USA", 38.0350, -78.4600),
            new Entry("riverton-09", "Blue Ridge Medical Clinic", "500 Pine St, Riverton, VA 22902, USA", 38.0250, -78.4850),
            new Entry("riverton-10", "Fairview Market", "2100 Fairview Rd, Riverton, VA 22901, USA", 38.0450, -78.4700),
            new Entry("riverton-11", "Maple Grove Shopping Center", "1600 Emmet Way, Riverton, VA 22901, USA", 38.0530, -78.4920),
            new Entry("riverton-12", "Riverton Community College", "501 College Dr, Riverton, VA 22902, USA", 38.0120, -78.5050),
            new Entry("riverton-13", "Greenway Apartments", "900 Greenway Blvd, Riverton, VA 22902, USA", 38.0200, -78.4700));

    private PlacesCatalog() {
    }
}
