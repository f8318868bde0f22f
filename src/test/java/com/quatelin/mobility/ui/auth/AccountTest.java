/*
 * Each test seeds the stub server's State with riders, features or resources and starts the app
 * from the splash screen. It types into fields and clicks buttons, waiting with idleUntil for the
 * next activity, an error or a dialog. It then asserts on the screen and on the server's recorded
 * riders and requests. authScreen stops at the sign-in screen, while AppTestBase's signIn goes
 * through it; jwt and prefs read the token and settings the app stores through its DataManager.
 */
package com.quatelin.mobility.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.mobility.ui.termsandprivacy.TermsPrivacyActivity;
import com.quatelin.stubserver.PassesState;
import com.quatelin.stubserver.ResourceState;
import com.quatelin.stubserver.State;
import com.quatelin.utils.security.RmJwtHandler;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs, each driven from the launcher against the stub server.
 */
public class AccountTest extends AppTestBase {

    /**
     * Shared by the seeded riders and the sign-up form, so one value both creates and signs in an
     * account.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "Secret123";

    @Test
    public void signInOpensTheWalletOrTheValidationScreens() throws Exception {
        // The Rider returned here carries the id the server puts in the token.
        State.Rider ann = server.state().addRider(EMAIL, PASSWORD);
        // Wrong password: the error under the password, and no next screen.
        Activity auth = authScreen();
        type(auth, R.id.edit_login_email, EMAIL);
        type(auth, R.id.edit_login_password, "Wrong1234");
        auth.findViewById(R.id.button_login).performClick();
        TextInputLayout passwordInput = auth.findViewById(R.id.input_login_password);
        // The error is set only after the server's answer reaches the main looper, hence the wait.
        idleUntil("the sign-in error", () -> passwordInput.getError() != null);
        assertEquals(auth.getString(R.string.dialog_authentication_error), passwordInput.getError().toString());
        // getNextStartedActivity consumes the recorded intent; null means the failed sign-in
        // opened nothing.
        assertNull(shadowOf(auth).getNextStartedActivity());
        // Clearing the password turns the button off again.
        assertTrue(auth.findViewById(R.id.button_login).isEnabled());
        type(auth, R.id.edit_login_password, "");
        assertFalse(auth.findViewById(R.id.button_login).isEnabled());

        // signIn starts again from a new splash screen on the same server state.
        assertTrue(signIn(EMAIL, PASSWORD) instanceof MainActivity);
        // The user id decoded from the stored token matches the server's id for this rider.
        assertEquals(ann.id, (int) RmJwtHandler.getUserId(jwt()));
        List<String> requests = server.state().requests();
        // Requests are recorded as "METHOD path?query", so exact strings show the profile load and
        // the pass sync after sign-in.
        assertTrue(requests.contains("GET /profile/api/v1/profile?user_id=" + ann.id));
        assertTrue(requests.contains("GET /mobileticket/api/v2/passes/sync?clients=mobile"));
        // The agency's time zone is saved to preferences during sign-in.
        assertEquals("America/New_York", prefs().getString(auth.getString(R.string.const_prefs_agency_timezone_key), null));

        // E-mail not validated: the ride check, or straight to validation once linked to
        // paratransit. (Clearing the preferences signs the last rider out.)
        server.state().addRider("bob@example.com", PASSWORD).emailValidated = false;
        // commit writes at once, so the next splash reads cleared preferences.
        prefs().edit().clear().commit();
        // No rmid and an unvalidated e-mail lead to the ride check.
        assertTrue(signIn("bob@example.com", PASSWORD) instanceof AdaCheckActivity);
        // A nonzero rmid counts as linked to paratransit, so the same sign-in goes straight to
        // validation.
        server.state().rider("bob@example.com").rmid = 501;
        prefs().edit().clear().commit();
        assertTrue(signIn("bob@example.com", PASSWORD) instanceof ValidateEmailActivity);
    }

    @Test
    public void signUpCreatesTheRiderAndAsksHowTheyRide() {
        Activity auth = authScreen();
        fillSignUp(auth, EMAIL);
        auth.findViewById(R.id.button_signup).performClick();
        // peek leaves the intent recorded so follow can still take it.
        idleUntil("sign-up to open the next screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Activity check = follow(auth).get();
        assertTrue(check instanceof AdaCheckActivity);
        // follow is called without idling, so this option starts the validation screen on the
        // click itself.
        check.findViewById(R.id.ada_check_option_on_demand).performClick();
        Activity validate = follow(check).get();
        // The message is formatted with the address the rider signed up with.
        assertTrue(texts(validate.getWindow().getDecorView()).contains(validate.getString(R.string.msg_validate_email_sent, EMAIL)));
        State.Rider ann = server.state().rider(EMAIL);
        // The ten digits typed in the form arrive on the server with a +1 prefix.
        assertEquals("Ann Lee +14345550123", ann.firstName + " " + ann.lastName + " " + ann.phone);
        assertFalse(ann.emailValidated);
        // Sign-up leaves the account unvalidated with a code waiting.
        assertNotNull(ann.validationCode);
    }

    @Test
    public void signUpErrorsShowOnTheirFields() {
        // The seeded rider makes EMAIL an address that is already taken.
        server.state().addRider(EMAIL, PASSWORD);
        Activity auth = authScreen();
        // An invalid field: the validator's message, and the button sends nothing.
        type(auth, R.id.edit_signup_email, "ann@");
        TextInputLayout emailInput = auth.findViewById(R.id.input_signup_email);
        // The error shows straight after setText, before any click, so the field is checked as the
        // text changes.
        assertEquals(auth.getString(R.string.msg_please_enter_valid_email), emailInput.getError().toString());
        auth.findViewById(R.id.button_signup).performClick();
        // One pass of the looper is enough for a request to have been made if the button sent one.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.state().requests().contains("POST /auth/api/v5/generic/signup"));

        // A taken e-mail.
        fillSignUp(auth, EMAIL);
        auth.findViewById(R.id.button_signup).performClick();
        idleUntil("the taken e-mail error", () -> emailInput.getError() != null);
        // The server still has only the seeded rider, so no second account was created.
        assertEquals(auth.getString(R.string.error_email_registered), emailInput.getError().toString());
        assertEquals(1, server.state().riders().size());

        // Paratransit-only sign-up: an unknown customer id, then one linked to another rider.
        server.state().setFeature("modSignupEnabled", false);
        Activity paraAuth = authScreen();
        TextInputLayout customerIdInput = paraAuth.findViewById(R.id.input_layout_customer_id);
        fillSignUp(paraAuth, "cy@example.com");
        // These field ids come from the vajaunt library's R class, not the app's.
        type(paraAuth, com.quatelin.vajaunt.R.id.edit_input_customer_id, "999999");
        type(paraAuth, com.quatelin.vajaunt.R.id.edit_input_birth_year, "1960");
        paraAuth.findViewById(R.id.button_signup).performClick();
        idleUntil("the unknown customer id error", () -> customerIdInput.getError() != null);
        assertEquals(paraAuth.getString(R.string.error_cid_doesnt_exist), customerIdInput.getError().toString());

        // Links the seeded rider to 501, the rmid that customer id 100234 is linked to in
        // linkingAParatransitAccount.
        server.state().rider(EMAIL).rmid = 501;
        type(paraAuth, com.quatelin.vajaunt.R.id.edit_input_customer_id, "100234");
        paraAuth.findViewById(R.id.button_signup).performClick();
        // String.valueOf turns a missing error into "null", so the wait keeps polling instead of
        // failing.
        idleUntil("the taken customer id error",
                () -> paraAuth.getString(R.string.error_cid_already_exists).equals(String.valueOf(customerIdInput.getError())));
        // No account was created for the new address.
        assertNull(server.state().rider("cy@example.com"));
    }

    @Test
    public void guestGetsAnAccountAndKeepsTheirPasses() {
        State.Rider ann = server.state().addRider(EMAIL, PASSWORD);
        Activity auth = authScreen();
        // Continuing as a guest first asks for confirmation in a dialog; its first footer button
        // accepts.
        auth.findViewById(R.id.text_continue_guest).performClick();
        assertTrue(dialogTexts().contains(auth.getString(R.string.title_continue_as_guest)));
        ((RmDialog) ShadowDialog.getLatestDialog()).mFooterBtnOne.performClick();
        idleUntil("the guest to reach the wallet", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Activity wallet = follow(auth).get();
        // The guest is the second rider on the server, after the seeded one, and is marked
        // phantom.
        State.Rider guest = server.state().riders().get(1);
        assertTrue(guest.phantom);

        // "Log in" on the guest's wallet: signing in moves the guest's passes to the account.
        idleUntil("the guest's log-in link", () -> wallet.findViewById(R.id.text_login_link).isShown());
        wallet.findViewById(R.id.text_login_link).performClick();
        Activity login = follow(wallet).get();
        // The pass belongs to the guest until the sign-in below moves it.
        PassesState.Pass pass = server.state().area(PassesState.class).addPass(server.state(), guest, "JAUNT-DAY-FULL");
        type(login, R.id.edit_login_email, EMAIL);
        type(login, R.id.edit_login_password, PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        idleUntil("the account's wallet", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login).get() instanceof MainActivity);
        // The move is checked only after the app has asked the server to sync passes.
        idleUntil("the passes to be synced", () -> server.state().requests().contains("GET /mobileticket/api/v2/passes/sync?clients=mobile"));
        // The guest's pass now belongs to the account that signed in.
        assertEquals(ann.id, pass.userId);
    }

    @Test
    public void forgotPasswordSendsTheResetEmail() {
        server.state().addRider(EMAIL, PASSWORD);
        Activity auth = authScreen();
        auth.findViewById(R.id.text_login_forgot_password).performClick();
        Activity forgot = follow(auth).get();
        type(forgot, R.id.edit_forgot_password, EMAIL);
        forgot.findViewById(R.id.btn_send_email).performClick();
        // The wait ends when the latest dialog shows the check-your-email title.
        idleUntil("the reset to be sent", () -> dialogTexts().contains(forgot.getString(R.string.title_check_your_email)));
        assertTrue(dialogTexts().contains(forgot.getString(R.string.msg_check_your_email_message, EMAIL)));
        // Exactly one reset was sent, for the known address.
        assertEquals(List.of(EMAIL), server.state().passwordResets());

        // An unknown address gets the same answer (the app does not tell which addresses have an
        // account), and no e-mail goes out.
        ShadowDialog.reset();
        type(forgot, R.id.edit_forgot_password, "nobody@example.com");
        forgot.findViewById(R.id.btn_send_email).performClick();
        // The reset above cleared the latest dialog, so the null check keeps the earlier dialog
        // from satisfying this wait.
        idleUntil("the answer", () -> ShadowDialog.getLatestDialog() != null
                && dialogTexts().contains(forgot.getString(R.string.title_check_your_email)));
        // The list is unchanged, so the unknown address got no e-mail.
        assertEquals(List.of(EMAIL), server.state().passwordResets());
    }

    @Test
    public void validatingTheEmailOpensTheWallet() {
        State.Rider bob = server.state().addRider(EMAIL, PASSWORD);
        // An unvalidated e-mail with an rmid set makes sign-in land on the validation screen.
        bob.emailValidated = false;
        bob.rmid = 501;
        Activity validate = signIn(EMAIL, PASSWORD);

        validate.findViewById(R.id.btn_resend_code).performClick();
        idleUntil("a new code", () -> dialogTexts().contains(validate.getString(R.string.title_check_your_email)));
        // A leading 9 makes a code that cannot match the one the server issued.
        type(validate, R.id.edit_validate_email_code, "9" + server.state().validationCode(EMAIL));
        validate.findViewById(R.id.btn_validate_email).performClick();
        idleUntil("the wrong code error", () -> dialogTexts().contains(validate.getString(R.string.dialog_error_validation_code)));
        // The wrong code leaves the account unvalidated.
        assertFalse(bob.emailValidated);

        type(validate, R.id.edit_validate_email_code, server.state().validationCode(EMAIL));
        validate.findViewById(R.id.btn_validate_email).performClick();
        idleUntil("the wallet", () -> shadowOf(validate).peekNextStartedActivity() != null);
        assertTrue(follow(validate).get() instanceof MainActivity);
        assertTrue(bob.emailValidated);
    }

    @Test
    public void linkingAParatransitAccount() throws Exception {
        State.Rider bob = server.state().addRider(EMAIL, PASSWORD);
        // An unvalidated rider without an rmid lands on the ride check after sign-in.
        bob.emailValidated = false;
        Activity check = signIn(EMAIL, PASSWORD);
        check.findViewById(R.id.ada_check_option_paratransit).performClick();
        Activity verify = follow(check).get();
        type(verify, com.quatelin.vajaunt.R.id.edit_input_customer_id, "100234");
        // 1961 does not match the birth year on record for customer id 100234, so linking fails.
        type(verify, com.quatelin.vajaunt.R.id.edit_input_birth_year, "1961");
        verify.findViewById(R.id.button_ada_verify_button).performClick();
        idleUntil("the link error", () -> dialogTexts().contains(verify.getString(R.string.msg_unsuccessful)));
        // A failed link leaves rmid at 0.
        assertEquals(0, bob.rmid);

        // 1960 is the birth year the server accepts for this customer id.
        type(verify, com.quatelin.vajaunt.R.id.edit_input_birth_year, "1960");
        verify.findViewById(R.id.button_ada_verify_button).performClick();
        idleUntil("the validation screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        assertTrue(follow(verify).get() instanceof ValidateEmailActivity);
        assertEquals(501, bob.rmid);
        // The token now stored also carries the new rmid, so a new token was issued after linking.
        assertEquals(501, RmJwtHandler.getRmid(jwt()));
    }

    @Test
    public void termsAndPrivacyBeforeSignIn() {
        // Stores the agency's terms page on the server as this HTML.
        server.state().area(ResourceState.class).put(State.AGENCY, "modterms", "<p>Ride kindly.</p>");
        Activity auth = authScreen();
        auth.findViewById(R.id.text_signup_terms).performClick();
        Activity terms = follow(auth).get();
        assertTrue(terms instanceof TermsPrivacyActivity);
        ViewPager pager = terms.findViewById(R.id.pager_terms_privacy);
        // The pager gets its adapter only after the screen has loaded.
        idleUntil("the pages", () -> pager.getAdapter() != null);
        // Both tab titles show, for terms and for privacy.
        assertTrue(texts(terms.findViewById(R.id.tabs_terms_privacy)).containsAll(List.of(
                terms.getString(R.string.action_account_profile_t_c), terms.getString(R.string.action_account_profile_private_policy))));
        // Another pass of the looper lets the first page put its content into the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = pager.getChildAt(0).findViewById(R.id.frag_terms_wv_data);
        // The page receives exactly the server's HTML through loadDataWithBaseURL.
        assertEquals("<p>Ride kindly.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anExpiredTokenIsRefreshedOrEndsAtSignIn() throws Exception {
        State.Rider bob = server.state().addRider(EMAIL, PASSWORD);
        bob.emailValidated = false;
        bob.rmid = 501;
        // Tokens last three seconds, and each sleep of 3100 ms goes 100 ms past that.
        server.state().setTokenLifetimeSeconds(3);
        Activity validate = signIn(EMAIL, PASSWORD);
        Thread.sleep(3100);
        // In use, the next call gets a new token with the refresh token and goes through.
        validate.findViewById(R.id.btn_resend_code).performClick();
        idleUntil("the new code", () -> dialogTexts().contains(validate.getString(R.string.title_check_your_email)));
        // The call succeeded by asking the token endpoint for a new token.
        assertTrue(server.state().requests().contains("POST /authentication/api/v1/token"));
        assertNotNull(server.state().validationCode(EMAIL));

        // When the app starts, a token that has run out sends the rider back to sign in.
        Thread.sleep(3100);
        Activity auth = authScreen();
        // The splash opened sign-in, and sign-in itself started nothing further.
        assertNull(shadowOf(auth).getNextStartedActivity());
        // The log-in and sign-up pager is visible, so the rider is on the sign-in screen.
        assertTrue(auth.findViewById(R.id.LoginSignupPager).isShown());
    }

    /** Starts the app from the launcher and returns the sign-in screen it opens. */
    private Activity authScreen() {
        // Unlike signIn, this stops at the sign-in screen without filling or submitting anything.
        Activity splash = launch(SplashActivity.class, new Intent()).get();
        idleUntil("the splash to open sign-in", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity auth = follow(splash).get();
        // A pass of the looper lets the sign-in screen finish its startup work before the test
        // touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    /**
     * These values match the name and phone asserted in signUpCreatesTheRiderAndAsksHowTheyRide.
     */
    private void fillSignUp(Activity auth, String email) {
        type(auth, R.id.edit_signup_firstname, "Ann");
        type(auth, R.id.edit_signup_lastname, "Lee");
        type(auth, R.id.edit_signup_email, email);
        type(auth, R.id.edit_signup_phone, "4345550123");
        type(auth, R.id.edit_signup_password, PASSWORD);
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * The app's stored token, or null when no one is signed in.
     */
    private static String jwt() {
        return prefs().getString(RmJwtHandler.PREF_KEY_JWT, null);
    }

    /**
     * The same preferences the app reads and writes through its DataManager.
     */
    private static SharedPreferences prefs() {
        return MobilityApp.get(RuntimeEnvironment.getApplication()).getComponent().dataManager()
                .getPreferencesHelper().getSharedPrefs();
    }
}
