/*
 * Robolectric tests of the nearby-stops screen against the stub server. seed() points the stop
 * feature host at the stub and stores three stops, three arrivals and a rider. Each test calls
 * openNearbyStops, which grants or withholds location permission, binds a running location
 * service, signs in, opens the screen from the drawer and feeds one GPS fix. The tests then wait
 * on the stop and arrival lists or on the refusal dialog, and check which requests reached the
 * server.
 */
package com.quatelin.mobility.ui.nearbystops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.location.service.RmLocationService;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.rm_agency_info.AgencyInfoUrlInterceptor;
import com.quatelin.stubserver.NearbyState;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Nearby stops from the rider's location, and the arrivals at one of them. */
public class NearbyStopsTest extends AppTestBase {

    /**
     * Set by openNearbyStops from signIn, and every view lookup in the tests goes through it, so
     * each test must call openNearbyStops first.
     */
    private Activity mMain;

    @Before
    public void seed() {
        // The stop feature server is an outside host: the setting sends it to the stub server.
        System.setProperty(AgencyInfoUrlInterceptor.HOST_OVERRIDE_PROPERTY + "services2.arcgis.com", server.url());
        NearbyState stops = server.state().area(NearbyState.class);
        // Worked distances from the first test's fix at 38.0296, -78.4772: 2301 is about 50 m away
        // and 2302 about 170 m, so 2301 must be the first row. 4100 is some 12 km north, so it
        // appears only after the rider moves.
        stops.addStop(2301, "Main St & 5th Ave", "1, 12", 38.0300, -78.4770, 200);
        stops.addStop(2302, "Market St & 4th St", "7", 38.0290, -78.4790, 300);
        stops.addStop(4100, "Airport Terminal", "20", 38.1390, -78.4530, 300);
        // Route 12 gets two arrivals, added as 17 then 5, and the test expects one row that shows
        // 5 before 17, so the order added is not the order shown.
        stops.addArrival(2301, "12", "DOWNTOWN TRANSIT CENTER", "Downtown transit center", 17);
        stops.addArrival(2301, "12", "DOWNTOWN TRANSIT CENTER", "Downtown transit center", 5);
        stops.addArrival(2301, "1", "UVA HOSPITAL", "U V A hospital", 9);
        server.state().addRider("rider@example.com", "Secret123!");
    }

    @Test
    public void stopsNearTheRiderListNearestFirstAndOpenTheirArrivals() {
        // A fix between the two downtown stops, which puts the nearer one, 2301, first.
        openNearbyStops(true, 38.0296, -78.4772);
        RecyclerView list = mMain.findViewById(R.id.recycler_nearbystops);
        // Waiting for exactly two rows also proves the airport stop was left out.
        idleUntil("the stops", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals(Arrays.asList("Stop 2301", "Main St & 5th Ave", "Routes: 1, 12"), texts(list.getChildAt(0)));
        assertEquals("Stop 2302", texts(list.getChildAt(1)).get(0));

        list.getChildAt(0).performClick();
        // Both route 12 arrivals share one row, so stop 2301's three arrivals make two rows.
        idleUntil("the arrivals", () -> mMain.findViewById(R.id.recycler_stopdetails) != null
                && ((RecyclerView) mMain.findViewById(R.id.recycler_stopdetails)).getChildCount() == 2);
        RecyclerView arrivals = mMain.findViewById(R.id.recycler_stopdetails);
        // Minutes are counted at the server's answer, so a slow run may show one less.
        assertTrue(String.join("|", texts(arrivals.getChildAt(0))).matches("Route 12\\|Downtown Transit Center\\|[45] min\n1[67] min"));
        assertTrue(String.join("|", texts(arrivals.getChildAt(1))).matches("Route 1\\|Uva Hospital\\|[89] min"));

        // Back from the stop, the next fix draws the list again, which follows the rider to the airport.
        mMain.onBackPressed();
        awaitScreen(mMain, "NEARBY_STOPS");
        // A fresh fix at the same spot is what redraws the list after returning.
        placeDevice(38.0296, -78.4772);
        RecyclerView again = mMain.findViewById(R.id.recycler_nearbystops);
        idleUntil("the stops again", () -> again.getVisibility() == View.VISIBLE && again.getChildCount() == 2);
        // The phone reports the rider's next fix after the update interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // About 60 m from stop 4100 and over 12 km from the others, so the list must shrink to the
        // single airport row.
        placeDevice(38.1385, -78.4532);
        idleUntil("the airport stop", () -> again.getChildCount() == 1 && texts(again.getChildAt(0)).contains("Airport Terminal"));
    }

    @Test
    public void noStopNearShowsTheEmptyState() {
        // Roughly 20 km from every seeded stop, so the query returns nothing.
        openNearbyStops(true, 37.9000, -78.3000);
        idleUntil("the empty state", () -> texts(mMain.findViewById(R.id.view_nearbystops_empty))
                .contains(mMain.getString(R.string.msg_stops_empty)));
        // The empty state must come after a real feature query, not instead of one.
        assertTrue(server.state().requests().stream().anyMatch(r -> r.contains("FeatureServer/0/query")));
    }

    @Test
    public void refusedLocationPermissionShowsTheMessage() {
        // Permission is not granted, so the screen has to ask. The fix at 0, 0 is still fed but
        // must not lead to a query.
        openNearbyStops(false, 0, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(mMain).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Answers the recorded request as the system would after the rider refuses.
        mMain.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil("the refusal message", () -> ShadowDialog.getLatestDialog() != null);
        List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains(mMain.getString(R.string.msg_permissions_required)));
        // A refusal must not send any request to the feature server.
        assertFalse(server.state().requests().stream().anyMatch(r -> r.contains("FeatureServer")));
    }

    /**
     * Signs in and opens Stops nearby from the drawer. The host plays the phone: the location
     * permission (when granted), the app's location service to bind to, then a GPS fix.
     */
    private void openNearbyStops(boolean grant, double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Location and the GPS provider are switched on in every case, so permission is the only
        // thing that differs between the tests.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RmLocationService service = Robolectric.buildService(RmLocationService.class).create().get();
        // A bind to this component returns the binder of the service built here, so the app uses
        // this instance rather than one started by the system.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RmLocationService.class), service.onBind(null));

        mMain = signIn("rider@example.com", "Secret123!");
        mMain.findViewById(R.id.text_menu_stops_nearby).performClick();
        // Idling lets the screen be drawn and ask for updates before the simulated fix is sent.
        shadowOf(Looper.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Stamped with the current time so the fix reads as fresh.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
    }
}
