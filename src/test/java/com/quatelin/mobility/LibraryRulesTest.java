/*
 * Checks rules from the libraries directly: how RmJwtHandler stores and gives out a token,
 * RmDataValidator's checks for account-screen input, and AgencyInfoUtil's agency lookup against
 * the stub server's agency record. It inherits the per-test stub server and looper helpers from
 * AppTestBase. lookUpAgency turns the asynchronous RestCallback into a return value by idling the
 * main looper until either callback has filled it.
 */
package com.quatelin.mobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.rm_agency_info.AgencyInfo;
import com.quatelin.rm_agency_info.AgencyNotFoundException;
import com.quatelin.stubserver.State;
import com.quatelin.utils.network.RestCallback;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;
import com.quatelin.utils.validators.RmDataValidator;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** The maker libraries' rules the jobs rest on: the stored token, the input checks, the agency lookup. */
public class LibraryRulesTest extends AppTestBase {

    @Test
    public void storedTokenIsGivenOnlyWhileValid() throws Exception {
        // Robolectric gives each test fresh preferences, so nothing is stored yet and the first
        // getToken throws.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("jwt", 0);
        assertThrows(RmJwtException.class, () -> RmJwtHandler.getToken(prefs));
        // The exp claim is in seconds since the epoch, so milliseconds are divided by 1000. now +
        // 60 is one minute ahead and now - 60 is one minute past.
        long now = System.currentTimeMillis() / 1000;
        String valid = token("{\"user_id\":7,\"exp\":" + (now + 60) + "}");
        RmJwtHandler.storeToken(prefs, valid);
        // The stored token comes back exactly as it was given.
        assertEquals(valid, RmJwtHandler.getToken(prefs));
        // Storing replaces the earlier token. getToken then throws, so expiry is checked when the
        // token is read, not only when it is stored.
        RmJwtHandler.storeToken(prefs, token("{\"user_id\":7,\"exp\":" + (now - 60) + "}"));
        assertThrows(RmJwtException.class, () -> RmJwtHandler.getToken(prefs));
        // A string that does not have the dot-separated token parts is not valid.
        assertFalse(RmJwtHandler.isValid("not-a-token"));
    }

    @Test
    public void inputChecksOfTheAccountScreens() {
        assertTrue(RmDataValidator.isEmail("rider@example.com"));
        assertFalse(RmDataValidator.isEmail("rider@example"));
        assertTrue(RmDataValidator.isValidPassword("Transit2go"));
        // Each rejected value differs from the accepted "Transit2go": no capital, no lowercase, no
        // digit, only five characters, a space, or 21 characters.
        for (String weak : new String[]{"transit2go", "TRANSIT2GO", "Transitgo", "Tr2go", "Transit 2go", "Transit2goTransit2goX"}) {
            assertFalse(weak, RmDataValidator.isValidPassword(weak));
        }
        // The formatted and the bare forms of ten digits both pass; seven digits do not.
        assertTrue(RmDataValidator.isValidPhoneNumber("(555) 123-4567"));
        assertTrue(RmDataValidator.isValidPhoneNumber("5551234567"));
        assertFalse(RmDataValidator.isValidPhoneNumber("555-1234"));
        assertTrue(RmDataValidator.isValidName("O'Neil-Smith"));
        assertFalse(RmDataValidator.isValidName("J2"));
        assertFalse(RmDataValidator.isValidCustomerId("100 234"));
        // The year is read at run time so the bound follows the calendar. This year passes, next
        // year fails, and 1899 fails at the low end.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(RmDataValidator.isValidBirthYear(String.valueOf(thisYear)));
        assertFalse(RmDataValidator.isValidBirthYear(String.valueOf(thisYear + 1)));
        assertFalse(RmDataValidator.isValidBirthYear("1899"));
    }

    @Test
    public void agencyLookupFailsBelowTheAgencysMinimumVersion() {
        // The app is 2.8.2-36-...: versions compare part by part, as numbers, without the suffix.
        server.state().agency(State.AGENCY).minVersion = "2.8.10";
        // A minimum of "2.8.10" is above the app's 2.8.2 because the last parts compare as 10
        // against 2. As strings the order would be the other way round.
        assertEquals(AgencyInfoUtil.MIN_VERSION_FAIL, lookUpAgency());
        server.state().agency(State.AGENCY).minVersion = "2.8.2";
        // A minimum equal to the app's own version passes, so the bound is inclusive.
        assertEquals("success", lookUpAgency());
        // An environment the agency has no URL for is reported as not found.
        assertThrows(AgencyNotFoundException.class, () -> AgencyInfo.getAgencyUrl(State.AGENCY, "no-such-environment"));
    }

    /**
     * Returns "success" or the Integer error code handed to onFailure.
     */
    private static Object lookUpAgency() {
        Application app = RuntimeEnvironment.getApplication();
        // Null means no callback has run yet, which is what the wait below checks.
        AtomicReference<Object> outcome = new AtomicReference<>();
        AgencyInfoUtil.getAgencyInfo(app, MobilityApp.get(app).getComponent().dataManager(), new RestCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                outcome.set("success");
            }

            @Override
            public void onFailure(Integer errorCode) {
                outcome.set(errorCode);
            }
        });
        // The callback only runs once the main looper delivers it, so the looper is idled until a
        // value arrives.
        idleUntil("the agency lookup", () -> outcome.get() != null);
        return outcome.get();
    }

    /**
     * Builds an unsigned token: a base64url header and payload without padding, joined by dots,
     * with an empty signature part.
     */
    private static String token(String payload) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
