/*
 * End-to-end checks of the pass wallet against a stub server. It covers listing by state, expiry
 * under a moved clock, activation online, offline and past a limit, groups, transfers and claims,
 * and buying passes. Each test seeds the server's passes and money areas, signs a rider in and
 * works the screens through clicks. Each click idles the main looper afterwards. Results are read
 * three ways: from the list's texts, from the passes the app stored in its local database, and
 * from the server's pass records, request lines and receipts. The Joda clock offset that one test
 * sets is reset after every test.
 */
package com.quatelin.mobility.ui.mypasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.google.gson.JsonObject;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.splash.SplashActivity;
import com.quatelin.mobility.ui.ticketing.activation.TicketActivationActivity;
import com.quatelin.stubserver.MoneyState;
import com.quatelin.stubserver.PassesState;
import com.quatelin.stubserver.State;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PassesTest extends AppTestBase {

    /**
     * All riders in these tests sign in with this password.
     */
    private static final String PASSWORD = "secret12";

    /**
     * Joda's clock setting is process-wide; without this reset the offset set by the expiry test
     * would shift time for every later test.
     */
    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void myPassesListsThePassesByState() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        // This pass is activated ten minutes before the rider's current time, while the second
        // pass below stays available.
        PassesState.Pass active = passes().addPass(server.state(), rider, "JAUNT-RIDE-FULL");
        passes().activate(active, now(rider).minusMinutes(10), now(rider));
        passes().addPass(server.state(), rider, "JAUNT-DAY-REDUCED");

        Activity main = signIn(rider.email, PASSWORD);
        // Available is the last section, so seeing its header means the whole list has been drawn.
        idleUntil("the passes to show", () -> shown(main).contains("Available: 1"));

        List<String> shown = shown(main);
        // Each section is a header with its count, then the product name, then the fare type. The
        // Available section is found by its header, because its position depends on the sections
        // above it.
        assertEquals(Arrays.asList("Active: 1", "One Ride", "Full Fare"), shown.subList(0, 3));
        assertEquals(Arrays.asList("Available: 1", "Day Pass", "Reduced Fare"), shown.subList(shown.indexOf("Available: 1"), shown.indexOf("Available: 1") + 3));
        // Both passes also reached the local database through the sync.
        assertEquals(2, stored().size());
        // The list is fed by the product catalogue and the passes sync, each requested with
        // exactly these query strings.
        assertTrue(server.state().requests().contains("GET /productcatalog/api/v2/products?user_types=rider&clients=mobile&limit=100"));
        assertTrue(server.state().requests().contains("GET /mobileticket/api/v2/passes/sync?clients=mobile"));
    }

    @Test
    public void noPassesShowsTheEmptyState() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        Activity main = signIn(rider.email, PASSWORD);
        // With no passes, the list is hidden and the empty-state text and purchase button are
        // shown instead.
        idleUntil("the empty state", () -> main.findViewById(R.id.text_no_passes).isShown());
        assertTrue(main.findViewById(R.id.button_purchase_passes).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_wallet_passes).getVisibility());
    }

    @Test
    public void anActivePassWhoseEndPassesShowsAsExpiredOnTheNextTick() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass pass = passes().addPass(server.state(), rider, "JAUNT-RIDE-FULL");
        passes().activate(pass, now(rider).minusMinutes(10), now(rider));
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the active pass", () -> shown(main).contains("Active: 1"));

        // Two hours and a quarter after activation the ride and its grace period are over.
        DateTimeUtils.setCurrentMillisOffset(Duration.ofHours(3).toMillis());
        // Only the Joda clock jumps. Advancing the main looper by const_http_timeout lets delayed
        // work posted by the screen run and judge the pass against the moved time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(main.getResources().getInteger(R.integer.const_http_timeout)));
        idleUntil("the pass to expire", () -> shown(main).contains("Expired: 1"));
        // The expired state is written back to the local database as well as shown.
        assertEquals("EXPIRED", stored().get(0).getState());
    }

    @Test
    public void activatingAPassShowsTheTicketWhichFlipsToItsBack() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass pass = passes().addPass(server.state(), rider, "JAUNT-DAY-FULL");
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the pass", () -> shown(main).contains("Available: 1"));

        click(rows(main).get(0));
        // Tapping an available pass opens a confirm dialog; its body starts with name and fare
        // type on one line, and its first footer button confirms activation.
        assertTrue(dialog().mBodyText.getText().toString().startsWith("Day Pass, Full Fare\n"));
        click(dialog().mFooterBtnOne);
        Activity ticket = open(main, TicketActivationActivity.class);

        assertTrue(texts(ticket.getWindow().getDecorView()).containsAll(Arrays.asList("Day Pass", "Full Fare")));
        // The server's pass, the recorded PATCH and the local copy must all show the activation.
        assertEquals(PassesState.ACTIVE, pass.state);
        assertTrue(server.state().requests().contains("PATCH /mobileticket/api/v2/passes/" + pass.id));
        assertEquals(PassesState.ACTIVE, stored().get(0).getState());

        // The swipe flips the ticket; its back shows the server's serial number.
        fling(ticket);
        assertTrue(texts(ticket.getWindow().getDecorView()).contains(pass.serialNumber));
    }

    @Test
    public void activationPastTheActivatedTicketLimitIsRefused() {
        // The rule caps activated tickets at one, and the first pass below is already active, so
        // activating the second must be refused.
        server.state().rule("MAX-NUMBER-ACTIVATED-TICKETS").addProperty("maxNumberActivatedTickets", 1);
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass active = passes().addPass(server.state(), rider, "JAUNT-RIDE-FULL");
        passes().activate(active, now(rider).minusMinutes(10), now(rider));
        PassesState.Pass available = passes().addPass(server.state(), rider, "JAUNT-DAY-FULL");
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the passes", () -> shown(main).contains("Available: 1"));

        // Index 1 is the available pass, because the Active section is listed before it.
        click(rows(main).get(1));
        // The limit from the rule is put into the refusal text as "1".
        assertEquals(main.getString(R.string.dialog_content_ticket_activation_exceed, "1"), dialog().mBodyText.getText().toString());
        assertEquals(PassesState.AVAILABLE, available.state);
        // The refusal happens in the app: the server's pass stays available and no PATCH is sent
        // for it.
        assertFalse(server.state().requests().contains("PATCH /mobileticket/api/v2/passes/" + available.id));
    }

    @Test
    public void anActivationMadeOfflineIsQueuedAndTheWorkerSendsItOnceOnline() throws Exception {
        // A SynchronousExecutor makes the test WorkManager run work on the calling thread, so the
        // worker has finished by the time setAllConstraintsMet returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // A week-long product is added so the end that the app computes offline can be checked
        // against its start.
        passes().putProduct("JAUNT-WEEK-FULL", "Week Pass", "Full Fare", "full_fare", null, 20.00, "WEEK", 1, "MINUTE", 0);
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass pass = passes().addPass(server.state(), rider, "JAUNT-WEEK-FULL");
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the pass", () -> shown(main).contains("Available: 1"));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the connection can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No active network means the app sees itself offline when the pass is activated.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(rows(main).get(0));
        click(dialog().mFooterBtnOne);
        open(main, TicketActivationActivity.class);
        // Offline, the server's pass is untouched, while the app stores the activation itself,
        // ending one week after its start.
        assertEquals(PassesState.AVAILABLE, pass.state);
        assertEquals(PassesState.ACTIVE, stored().get(0).getState());
        assertEquals(new DateTime(stored().get(0).getAttributes().getActivationStart()).plusWeeks(1).toDate(),
                stored().get(0).getAttributes().getActivationEnd());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // The queued activation is found by its tag, the worker's class name; marking its
        // constraints met lets it run at once.
        WorkInfo work = workManager.getWorkInfosByTag(PassActivationWorker.class.getName()).get().get(0);
        WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication()).setAllConstraintsMet(work.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.getId()).get().getState());
        assertEquals(PassesState.ACTIVE, pass.state);
        // The server's start, compared to the second in the server's text format, equals the start
        // stored offline. It keeps the moment the rider activated, not the moment the worker sent
        // it.
        assertEquals(new DateTime(stored().get(0).getAttributes().getActivationStart()).toString("yyyyMMdd'T'HHmmss"),
                PassesState.TIME_FORMAT.format(pass.activationStart));
    }

    @Test
    public void aGroupOfPassesOfOneZoneIsActivatedTogether() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass first = passes().addPass(server.state(), rider, "JAUNT-CITY-DAY");
        PassesState.Pass second = passes().addPass(server.state(), rider, "JAUNT-CITY-DAY");
        passes().addPass(server.state(), rider, "JAUNT-DAY-FULL");
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the passes", () -> shown(main).contains("Available: 3"));

        // A group holds passes of one zone: the pass without a zone is left out.
        click(main.findViewById(R.id.button_wallet_create_group));
        // Group mode filters the list to passes that can be grouped, so Available drops from 3 to
        // 2.
        idleUntil("the passes that can be grouped", () -> shown(main).contains("Available: 2"));
        assertFalse(shown(main).contains("Day Pass"));
        click(rows(main).get(0));
        click(rows(main).get(1));
        // The summary counts the two selected passes before the group is confirmed.
        assertEquals("2", ((TextView) main.findViewById(R.id.text_wallet_summary_passes)).getText().toString());
        click(main.findViewById(R.id.button_wallet_summary));
        click(dialog().mFooterBtnOne);
        Activity ticket = open(main, TicketActivationActivity.class);

        assertTrue(texts(ticket.getWindow().getDecorView()).contains(ticket.getString(R.string.desc_group_pass_count, "2")));
        // The group reaches the server after the ticket opens, so it is awaited rather than
        // asserted straight away.
        idleUntil("the group to be recorded", () -> passes().groups().size() == 1);
        // Ids are sorted because the group's pass order is not fixed.
        assertEquals(Arrays.asList(first.id, second.id), sortedIds(passes().groups().get(0)));
        assertEquals(Arrays.asList(PassesState.ACTIVE, PassesState.ACTIVE), Arrays.asList(first.state, second.state));
    }

    @Test
    public void transferringAPassSharesItsClaimLinkAndCancellingWithdrawsIt() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass pass = passes().addPass(server.state(), rider, "JAUNT-DAY-FULL");
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the pass", () -> shown(main).contains("Available: 1"));

        click(main.findViewById(R.id.button_wallet_transfer));
        idleUntil("the transferable passes", () -> !rows(main).isEmpty());
        click(rows(main).get(0));
        click(main.findViewById(R.id.button_wallet_summary));
        // The server assigns the claim code when the transfer starts.
        idleUntil("the claim code", () -> pass.transferUuid != null);
        // Sharing goes through a chooser intent; the shared text sits in the intent wrapped as its
        // EXTRA_INTENT.
        Intent chooser = open(main, Intent.ACTION_CHOOSER);
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The claim link is the server address, a transfer path with the agency id, and the claim
        // code; the text is the failure message.
        assertTrue(shared, shared.endsWith(server.url() + "transfer/us_va_jaunt/" + pass.transferUuid));

        idleUntil("the pass to show as transferred", () -> shown(main).contains(main.getString(R.string.action_pass_transferred)));
        click(rows(main).get(0));
        // On a transferred pass's dialog, the footer link cancels the transfer, which clears the
        // claim code on the server.
        click(dialog().mFooterLink);
        idleUntil("the transfer to be cancelled", () -> pass.transferUuid == null);
        idleUntil("the confirmation", () -> main.getString(R.string.dialog_cancel_transfer_success).equals(dialog().mHeaderText.getText().toString()));
    }

    @Test
    public void aTransferCarriesOnePassAndMarksOnlyThatOne() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass first = passes().addPass(server.state(), rider, "JAUNT-DAY-FULL");
        PassesState.Pass second = passes().addPass(server.state(), rider, "JAUNT-DAY-FULL");
        Activity main = signIn(rider.email, PASSWORD);
        idleUntil("the passes", () -> shown(main).contains("Available: 2"));

        click(main.findViewById(R.id.button_wallet_transfer));
        idleUntil("the transferable passes", () -> rows(main).size() == 2);
        // Both passes are selected, yet only one may be carried by the transfer.
        click(rows(main).get(0));
        click(rows(main).get(1));
        click(main.findViewById(R.id.button_wallet_summary));
        idleUntil("the pass to show as transferred", () -> shown(main).contains(main.getString(R.string.action_pass_transferred)));
        // Counts the local passes that carry an active transfer code; exactly one must.
        int marked = 0;
        for (Pass pass : stored()) {
            marked += pass.getOwnerTransfer().getActiveTransferUuid() != null ? 1 : 0;
        }
        assertEquals(1, marked);
        // On the server, exactly one of the two passes has a claim code: either one, but not both
        // and not neither.
        assertTrue((first.transferUuid == null) != (second.transferUuid == null));
    }

    @Test
    public void anotherRiderOpeningTheClaimLinkGetsThePass() {
        State.Rider giver = server.state().addRider("ann@example.com", PASSWORD);
        PassesState.Pass pass = passes().addPass(server.state(), giver, "JAUNT-DAY-FULL");
        // The transfer is started directly in server state, so the giver never opens the app.
        passes().initiateTransfer(pass, now(giver));
        State.Rider taker = server.state().addRider("bob@example.com", PASSWORD);

        // The claim link is opened before the taker signs in; the splash must keep it through
        // sign-in.
        Activity link = launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(server.url() + "transfer/us_va_jaunt/" + pass.transferUuid))).get();
        idleUntil("the link to be taken in", () -> shadowOf(link).peekNextStartedActivity() != null);
        Activity main = signIn(taker.email, PASSWORD);
        // Screens that load after the offer may close it again; the rider answers the one offered.
        idleUntil("the offer to claim", () -> offer(main) != null);
        click(offer(main).mFooterBtnOne);
        // Ownership on the server moves to the taker once the offer is accepted.
        idleUntil("the pass to change hands", () -> pass.userId == taker.id);
        idleUntil("the confirmation", () -> main.getString(R.string.dialog_success_title).equals(dialog().mHeaderText.getText().toString()));
        click(dialog().mFooterBtnOne);

        idleUntil("the claimed pass", () -> shown(main).contains("Day Pass"));
        // The claimed pass is marked with the transfer symbol.
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_wallet_transfer_symbol).getVisibility());
    }

    /**
     * getShownDialogs lists every dialog shown in the test in the order shown, dismissed ones
     * included. Scanning from the end returns the newest claim offer even if a later screen closed
     * it, and null if none was shown. Dialogs of other types and other headers are skipped.
     */
    private static RmDialog offer(Activity main) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof RmDialog && main.getString(R.string.dialog_transfer_claim_pass)
                    .equals(((RmDialog) shown.get(i)).mHeaderText.getText().toString())) {
                return (RmDialog) shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void buyingPassesChargesTheCatalogTotalAndIssuesThePassesOncePaid() {
        // The decider approves every charge, so payment succeeds.
        server.state().area(MoneyState.class).setChargeDecider((r, card, amount) -> true);
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        BaseNavActivity main = (BaseNavActivity) signIn(rider.email, PASSWORD);
        idleUntil("the empty state", () -> main.findViewById(R.id.text_no_passes).isShown());

        click(main.findViewById(R.id.button_purchase_passes));
        idleUntil("the pass types", () -> texts(main.findViewById(R.id.linear_pass_types)).contains("Day Pass"));
        // The catalogue shows each pass type with its lowest price.
        assertTrue(texts(main.findViewById(R.id.linear_pass_types)).containsAll(Arrays.asList("One Ride", "From $1.00", "Day Pass", "From $2.50")));
        click(line(main, R.id.linear_pass_types, "Day Pass"));
        idleUntil("the counts", () -> main.findViewById(R.id.linear_pass_count_products) != null);
        click(line(main, R.id.linear_pass_count_products, "Full Fare").findViewById(R.id.button_pass_count_plus));
        click(line(main, R.id.linear_pass_count_products, "Full Fare").findViewById(R.id.button_pass_count_plus));
        click(line(main, R.id.linear_pass_count_products, "Reduced Fare").findViewById(R.id.button_pass_count_plus));
        // Two Full Fare at $5.00 and one Reduced Fare at $2.50 give $12.50, matching the summary
        // lines.
        assertEquals("$12.50", ((TextView) main.findViewById(R.id.text_pass_total_value)).getText().toString());
        click(main.findViewById(R.id.button_pass_count_continue));
        idleUntil("the summary", () -> main.findViewById(R.id.linear_pass_summary_lines) != null);
        assertEquals(Arrays.asList("2 × Day Pass, Full Fare", "$10.00", "1 × Day Pass, Reduced Fare", "$2.50"),
                texts(main.findViewById(R.id.linear_pass_summary_lines)));
        assertEquals("$12.50", ((TextView) main.findViewById(R.id.text_pass_total_value)).getText().toString());

        checkOutAndPay(main, R.string.msg_payment_complete);
        idleUntil("the bought passes", () -> shown(main).contains("Available: 3"));
        // The receipt's 1250 is the same $12.50 counted in cents.
        assertEquals(1250, server.state().area(MoneyState.class).receipts(rider).get(0).amount);
        List<String> bought = new ArrayList<>();
        for (PassesState.Pass pass : passes().passes(rider.id, now(rider))) {
            bought.add(pass.sku);
        }
        // Passes are issued per unit chosen: two Full Fare and one Reduced.
        assertEquals(Arrays.asList("JAUNT-DAY-FULL", "JAUNT-DAY-FULL", "JAUNT-DAY-REDUCED"), bought);
    }

    @Test
    public void aDeclinedChargeIssuesNoPasses() {
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        // No charge decider is set in this test; the receipt below shows the charge was declined.
        BaseNavActivity main = oneDayPassAtTheSummary(rider);

        checkOutAndPay(main, R.string.error_purchase);
        idleUntil("my passes, still empty", () -> main.findViewById(R.id.text_no_passes) != null
                && main.findViewById(R.id.text_no_passes).isShown());
        assertEquals("declined", server.state().area(MoneyState.class).receipts(rider).get(0).status);
        // The server still holds one pass in all, but none belongs to the rider.
        assertEquals(1, passes().all().size());
        assertTrue(passes().passes(rider.id, now(rider)).isEmpty());
    }

    @Test
    public void checkingOutAgainAfterGoingBackFromPaymentBuysTheChosenPassesOnce() {
        server.state().area(MoneyState.class).setChargeDecider((r, card, amount) -> true);
        State.Rider rider = server.state().addRider("ann@example.com", PASSWORD);
        BaseNavActivity main = oneDayPassAtTheSummary(rider);

        click(main.findViewById(R.id.button_pass_checkout));
        idleUntil("the card form", () -> main.findViewById(R.id.view_payment_name) != null);
        // Going back from the card form returns to the summary; the second checkout must not add
        // to the order.
        main.onBackPressed();
        idleUntil("the summary again", () -> main.findViewById(R.id.button_pass_checkout) != null);
        checkOutAndPay(main, R.string.msg_payment_complete);
        // 500 is one Day Pass, Full Fare at $5.00, charged once.
        assertEquals(500, server.state().area(MoneyState.class).receipts(rider).get(0).amount);
        assertEquals(1, passes().passes(rider.id, now(rider)).size());
    }

    //region Helpers

    /** Signs the rider in and chooses one Day Pass, Full Fare, up to the order summary. */
    private BaseNavActivity oneDayPassAtTheSummary(State.Rider rider) {
        BaseNavActivity main = (BaseNavActivity) signIn(rider.email, PASSWORD);
        // The purchase button sits in the empty state, so the empty state must be showing before
        // it can be clicked.
        idleUntil("the empty state", () -> main.findViewById(R.id.text_no_passes).isShown());
        click(main.findViewById(R.id.button_purchase_passes));
        idleUntil("the pass types", () -> texts(main.findViewById(R.id.linear_pass_types)).contains("Day Pass"));
        click(line(main, R.id.linear_pass_types, "Day Pass"));
        idleUntil("the counts", () -> main.findViewById(R.id.linear_pass_count_products) != null);
        click(line(main, R.id.linear_pass_count_products, "Full Fare").findViewById(R.id.button_pass_count_plus));
        click(main.findViewById(R.id.button_pass_count_continue));
        idleUntil("the summary", () -> main.findViewById(R.id.button_pass_checkout) != null);
        return main;
    }

    private PassesState passes() {
        return server.state().area(PassesState.class);
    }

    /**
     * The rider's current time as the stub server reckons it; activations and pass lists are set
     * against it.
     */
    private LocalDateTime now(State.Rider rider) {
        return PassesState.now(server.state(), rider);
    }

    /**
     * Reads the passes the app stored in its local database, not the server's.
     */
    private static List<Pass> stored() {
        return MobilityApp.get(RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper().findAll(Pass.class);
    }

    private static List<String> shown(Activity main) {
        View list = main.findViewById(R.id.recycler_wallet_passes);
        // An empty list while the passes list is not in the layout, so waits can be checked before
        // the screen appears.
        return list == null ? new ArrayList<>() : texts(list);
    }

    private static RmDialog dialog() {
        // The latest dialog shown, cast to RmDialog; null if none has been shown yet.
        return (RmDialog) ShadowDialog.getLatestDialog();
    }

    /** The pass rows shown, in order. */
    private static List<View> rows(Activity main) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recycler_wallet_passes);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a relative_wallet_root, such as section headers, are skipped, so
            // indexes count pass rows only. Only children the RecyclerView currently holds are
            // seen.
            View row = list.getChildAt(i).findViewById(R.id.relative_wallet_root);
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets the work it posts run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the activity of the given type that the given one started (skipping others). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Started intents for other activities are consumed, and the match is only peeked, so it
        // is still queued when the activity is built from it.
        idleUntil("the " + type.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        // The permissions are granted before the activity is built and set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The intent with the given action that the activity started (skipping others). */
    private static Intent open(Activity from, String action) {
        idleUntil("an intent " + action, () -> {
            // Every intent checked here is consumed, matching or not. The match is kept in
            // sIntent, because the lambda cannot assign a local variable.
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && !action.equals(next.getAction())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            sIntent = next;
            return next != null;
        });
        return sIntent;
    }

    /**
     * Carries the intent found by the action wait out of its lambda; it is overwritten on each
     * check, null included.
     */
    private static Intent sIntent;

    /** The child of the list view whose texts hold the given text. */
    private static View line(Activity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text in the list, to show what was there instead.
        throw new AssertionError("No line " + text + " in " + texts(list));
    }

    /** Swipes across the screen from right to left. */
    private static void fling(Activity activity) {
        long start = SystemClock.uptimeMillis();
        // The pointer moves from x 600 to 100 at y 400 over 40 ms, in steps 20 ms apart: a fast
        // 500-pixel swipe to the left.
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 600, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 400, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> sortedIds(JsonObject group) {
        List<Integer> ids = new ArrayList<>();
        // The group's "passes" array holds pass ids as integers.
        group.getAsJsonArray("passes").forEach(id -> ids.add(id.getAsInt()));
        Collections.sort(ids);
        return ids;
    }

    /**
     * Checks out on the summary, pays with a card typed in, closes the dialog with the given
     * message and opens My passes.
     */
    private static void checkOutAndPay(BaseNavActivity main, int message) {
        click(main.findViewById(R.id.button_pass_checkout));
        idleUntil("the card form", () -> main.findViewById(R.id.view_payment_name) != null);
        int[] rows = {R.id.view_payment_name, R.id.view_payment_number, R.id.view_payment_exp, R.id.view_payment_ccv};
        String[] values = {"Ann Lee", "5555555555554444", "1230", "123"};
        for (int i = 0; i < rows.length; i++) {
            // Each row wraps its own input; the values fill name, number, expiry and code in the
            // order of the ids above.
            TextView field = main.findViewById(rows[i]).findViewById(R.id.text_input_item);
            field.requestFocus();
            field.setText(values[i]);
        }
        // The pay button turns enabled only once the typed card is accepted.
        idleUntil("the card to be valid", () -> main.findViewById(R.id.button_payment_pay).isEnabled());
        click(main.findViewById(R.id.button_payment_pay));
        // The wait ends only when a showing dialog's body matches the expected message, so a
        // success and an error cannot be mistaken for each other.
        idleUntil("the payment's result", () -> dialog() != null && dialog().isShowing()
                && main.getString(message).equals(dialog().mBodyText.getText().toString()));
        click(dialog().mFooterBtnOne);
        // Opening My Passes afterwards lets the callers check what the purchase issued.
        click(main.findViewById(R.id.text_menu_my_passes));
    }

    //endregion
}
