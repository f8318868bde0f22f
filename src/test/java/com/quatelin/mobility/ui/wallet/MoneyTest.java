/*
 * Robolectric tests that drive the wallet, add-funds checkout and payment-card screens by clicks
 * and typing, then check the money records the stub server keeps: balances, cards, receipts and
 * top-ups. Amounts are stored in cents, so 1234 shows as "$12.34", and typing "1500" adds $15.00.
 * Charges are declined unless a test sets a charge decider that returns true. openWallet,
 * openAddFunds and openCards sign in and set mMain. The text, typeCard, typeAmount and clickRow
 * helpers read views from mMain, so one of those openers must run first in each test. dialog and
 * dialogTexts read the latest dialog that is showing.
 */
package com.quatelin.mobility.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.purchase.PaymentMethodFragment;
import com.quatelin.mobility.ui.wallet.onboardingwallet.OnBoardingWalletActivity;
import com.quatelin.stubserver.MoneyState;
import com.quatelin.stubserver.State;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Wallet, add funds, checkout and payment cards, driven from the screens against the stub
 * server's money services.
 */
public class MoneyTest extends AppTestBase {

    private State.Rider mRider;
    private MoneyState mMoney;
    /**
     * The signed-in activity, set by openWallet and openCards and read by every view helper.
     */
    private Activity mMain;

    @Before
    public void seed() {
        mRider = server.state().addRider("ann@example.com", "Secret123");
        mMoney = server.state().area(MoneyState.class);
    }

    /** Job 2: the wallet shows the balance, the update time, and opens the onboarding the first time. */
    @Test
    public void walletShowsBalance() {
        MoneyState.Balance balance = mMoney.balance(mRider);
        // Cents: 1234 is shown as "Balance: $12.34" in the drawer, and 250 as "$2.50" reserved.
        balance.available = 1234;
        balance.reserved = 250;
        balance.lastUpdated = "20240131T134500";
        openWallet();
        assertEquals("$2.50", text(R.id.text_reserved_amount));
        // The server time (UTC) as the phone's clock reads it.
        assertEquals("Balance updated " + DateTimeFormat.forPattern("h:mm a, MMM d, yyyy")
                        .print(new DateTime(2024, 1, 31, 13, 45, DateTimeZone.UTC).withZone(DateTimeZone.getDefault())),
                text(R.id.text_balance_updated));
        assertEquals("Balance: $12.34", text(R.id.text_nav_drawer_wallet_balance));
        assertEquals(OnBoardingWalletActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Job 1: at checkout the rider chooses another card than the saved one, types it in and keeps
     * it; that card is charged and saved, and the wallet shows the funds.
     */
    @Test
    public void checkoutWithAnotherCard() throws InterruptedException {
        mMoney.setChargeDecider((rider, card, amount) -> true);
        openAddFunds();
        mMain.findViewById(R.id.text_change_card).performClick();
        // Waits for both the fragment type and the saved card's row, since the fragment can be in
        // place before its card list arrives.
        idleUntil("the payment methods", () -> ((FragmentActivity) mMain).getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof PaymentMethodFragment && texts(mMain.findViewById(R.id.fragment_container)).contains("Visa 1111"));
        // A rider takes a moment to choose: past the card cache's half second, the cards are fetched again.
        Thread.sleep(600);
        mMain.findViewById(R.id.text_alternative_card).performClick();
        idleUntil("another card", () -> text(R.id.text_card_num_preview).equals("Pay with another card"));

        // With another card chosen, entering the amount leads to the card form rather than a
        // confirmation.
        typeAmount("1500");
        idleUntil("the card form", () -> mMain.findViewById(R.id.switch_payment_save_card) != null);
        typeCard("Ann Lee", "5555555555554444", "1230", "123");
        // Turns on saving, which is why the new card shows up as a second stored card below.
        mMain.findViewById(R.id.switch_payment_save_card).performClick();
        mMain.findViewById(R.id.button_payment_pay).performClick();
        idleUntil("the payment", () -> dialogTexts().contains("15.0 has been added to your wallet."));
        dialog().findViewById(R.id.button_footer_one).performClick();
        idleUntil("the new balance", () -> text(R.id.text_available_amount).equals("$15.00"));

        List<MoneyState.Card> cards = mMoney.cards(mRider);
        assertEquals(2, cards.size());
        // Index 1 is the new card, after the Visa that openAddFunds saved, and "5555555555554444"
        // ends in 4444.
        assertEquals("4444", cards.get(1).lastDigits);
        assertEquals("1230", cards.get(1).expiration);
        // The payment was charged to the new card, not to the saved Visa.
        assertEquals(cards.get(1).id, mMoney.receipts(mRider).get(0).cardId);
    }

    /**
     * The billing stand-in declines by default: checkout says so, and the wallet goes back to
     * the balance as it was.
     */
    @Test
    public void chargeDeclinedByDefault() {
        // 1000 cents, so the wallet should show $10.00 again after the decline.
        mMoney.balance(mRider).available = 1000;
        openAddFunds();
        typeAmount("2500");
        idleUntil("the confirmation", () -> dialog() != null);
        // Confirms the amount, and the default decider then declines the charge.
        dialog().findViewById(R.id.button_footer_one).performClick();
        idleUntil("the refusal", () -> text(R.id.text_payment_confirmed).equals("We could not add the funds to your wallet."));
        idleUntil("the wallet", () -> text(R.id.text_available_amount).equals("$10.00"));

        // A declined charge still leaves a receipt and an unpaid top-up.
        assertEquals("declined", mMoney.receipts(mRider).get(0).status);
        assertFalse(mMoney.topups(mRider).get(0).paid);
    }

    /**
     * After a declined checkout the rider pays another amount from the same screen: the card form
     * shows that amount, and it alone is charged.
     */
    @Test
    public void secondCheckoutAfterDecline() {
        mMoney.balance(mRider).available = 100;
        // No card is saved here, so entering an amount goes straight to the card form.
        openWallet();
        mMain.findViewById(R.id.btn_add_funds).performClick();
        idleUntil("add funds", () -> mMain.findViewById(R.id.edit_funds_amount) != null);
        typeAmount("4000");
        idleUntil("the card form", () -> mMain.findViewById(R.id.switch_payment_save_card) != null);
        // A 15-digit number with a 4-digit security code.
        typeCard("Ann Lee", "378282246310005", "1230", "1234");
        mMain.findViewById(R.id.button_payment_pay).performClick();
        idleUntil("the decline", () -> dialogTexts().contains("Your purchase could not be completed."));
        dialog().findViewById(R.id.button_footer_one).performClick();

        // Lets the next charge through. The screen stays open, and the test waits for the amount
        // field to return.
        mMoney.setChargeDecider((rider, card, amount) -> true);
        idleUntil("add funds", () -> mMain.findViewById(R.id.edit_funds_amount) != null);
        typeAmount("2000");
        idleUntil("the card form", () -> mMain.findViewById(R.id.switch_payment_save_card) != null);
        // Shows $20.00, not the declined $40.00, so the form takes the new amount.
        assertEquals("$20.00", text(R.id.text_payment_value));
        typeCard("Ann Lee", "378282246310005", "1230", "1234");
        mMain.findViewById(R.id.button_payment_pay).performClick();
        idleUntil("the payment", () -> dialogTexts().contains("20.0 has been added to your wallet."));
        // 100 plus 2000 cents, which shows that only the second amount was credited.
        assertEquals(2100, mMoney.balance(mRider).available);
        // Receipt 1 is the second checkout, after the declined 4000.
        assertEquals(2000, mMoney.receipts(mRider).get(1).amount);
    }

    /**
     * Job 3: an amount the top-up service refuses shows the purchase error; one the rider cancels
     * is not paid; a good one is topped up, paid with the saved card after confirming, and the
     * wallet shows the new balance.
     */
    @Test
    public void addFundsWithSavedCard() {
        mMoney.setChargeDecider((rider, card, amount) -> true);
        mMoney.balance(mRider).available = 1000;
        MoneyState.Card card = openAddFunds();

        // Zero is refused, and the error dialog appears without a confirmation step.
        typeAmount("0");
        idleUntil("the refusal", () -> dialog() != null);
        assertTrue(dialogTexts().contains("Your purchase could not be completed."));
        dialog().findViewById(R.id.button_footer_one).performClick();

        typeAmount("8000");
        idleUntil("the confirmation", () -> dialogTexts().contains("Add 80.0?"));
        // The footer link dismisses the confirmation without paying.
        dialog().findViewById(R.id.text_footer_link).performClick();
        // A cleared amount cannot be sent.
        ((TextView) mMain.findViewById(R.id.edit_funds_amount)).setText("");
        assertFalse(mMain.findViewById(R.id.button_add_funds).isEnabled());

        typeAmount("2500");
        idleUntil("the confirmation", () -> dialog() != null);
        assertTrue(dialogTexts().contains("Add 25.0?"));
        dialog().findViewById(R.id.button_footer_one).performClick();
        // 1000 plus 2500 cents gives $35.00.
        idleUntil("the new balance", () -> text(R.id.text_available_amount).equals("$35.00"));

        List<MoneyState.Receipt> receipts = mMoney.receipts(mRider);
        // Only one receipt exists, so neither the refused zero nor the cancelled 8000 was charged.
        assertEquals(1, receipts.size());
        assertEquals(card.id, receipts.get(0).cardId);
        assertEquals(2500, receipts.get(0).amount);
        assertTrue(mMoney.topups(mRider).stream().anyMatch(t -> t.paid && t.amount == 2500));
    }

    /**
     * Job 4: the cards list, a card's details, deleting it, and saving a new one, which is stored
     * without a charge.
     */
    @Test
    public void paymentCards() {
        mMoney.addCard(mRider, "Visa", "4111111111111111", "1230");
        openCards();
        clickRow("Visa 1111");
        // The stored expiry "1230" is shown as "12/30".
        idleUntil("the card details", () -> text(R.id.text_card_exp).equals("12/30"));
        assertTrue(text(R.id.text_card_num_masked).endsWith(" 1111"));
        mMain.findViewById(R.id.text_delete_card).performClick();
        idleUntil("the delete question", () -> dialogTexts().contains("Are you sure you want to delete this card?"));
        dialog().findViewById(R.id.button_footer_one).performClick();
        // The empty-list button may not exist until the list redraws, so the condition checks for
        // null before isShown.
        idleUntil("the empty list", () -> mMain.findViewById(R.id.button_empty_add_card) != null
                && mMain.findViewById(R.id.button_empty_add_card).isShown());
        assertTrue(mMoney.cards(mRider).isEmpty());

        mMain.findViewById(R.id.button_empty_add_card).performClick();
        idleUntil("the card form", () -> mMain.findViewById(R.id.view_payment_name) != null);
        typeCard("Ann Lee", "5555555555554444", "1230", "123");
        // On this form the pay button saves the card without charging it, which the empty receipts
        // below confirm.
        mMain.findViewById(R.id.button_payment_pay).performClick();
        idleUntil("the saved card", () -> dialogTexts().contains("Your card has been saved."));
        dialog().findViewById(R.id.button_footer_one).performClick();
        idleUntil("the new list", () -> texts(mMain.findViewById(R.id.fragment_container)).contains("Mastercard 4444"));
        assertEquals(1, mMoney.cards(mRider).size());
        assertTrue(mMoney.receipts(mRider).isEmpty());
    }

    /** The maxSavedCreditCards rule: at the limit, a new card is refused without asking the server. */
    @Test
    public void savedCardLimit() {
        // Caps saved cards at one, and the Visa added next reaches the limit.
        server.state().rule("PAY-MAX-SAVED-CREDIT-CARDS").addProperty("maxSavedCreditCards", 1);
        mMoney.addCard(mRider, "Visa", "4111111111111111", "1230");
        openCards();
        mMain.findViewById(R.id.text_add_card).performClick();
        idleUntil("the card form", () -> mMain.findViewById(R.id.view_payment_name) != null);
        typeCard("Ann Lee", "5555555555554444", "1230", "123");
        mMain.findViewById(R.id.button_payment_pay).performClick();
        idleUntil("the refusal", () -> dialogTexts().contains("There was a problem adding your card."));
        assertEquals(1, mMoney.cards(mRider).size());
        // No store_card request was logged, so the refusal came from the app and not from the
        // server.
        assertFalse(server.state().requests().stream().anyMatch(r -> r.contains("store_card")));
    }

    private void openCards() {
        mMain = signIn(mRider.email, mRider.password);
        mMain.findViewById(R.id.text_menu_settings).performClick();
        idleUntil("the settings", () -> mMain.findViewById(R.id.setting_payment_method_layout) != null);
        mMain.findViewById(R.id.setting_payment_method_layout).performClick();
        // Waits for "Visa 1111", so every caller must first save that card for the rider.
        idleUntil("the cards", () -> texts(mMain.findViewById(R.id.fragment_container)).contains("Visa 1111"));
    }

    private void clickRow(String text) {
        RecyclerView list = mMain.findViewById(R.id.recycler_card_list);
        // Looks only at laid-out rows and clicks every row whose texts contain the given text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
            }
        }
    }

    /** Types a card into the four card fields, leaving each as the rider would. */
    private void typeCard(String name, String number, String expiry, String cvv) {
        int[] rows = {R.id.view_payment_name, R.id.view_payment_number, R.id.view_payment_exp, R.id.view_payment_ccv};
        String[] values = {name, number, expiry, cvv};
        for (int i = 0; i < rows.length; i++) {
            // Each card row wraps its own input, so the field is found inside the row.
            TextView field = mMain.findViewById(rows[i]).findViewById(R.id.text_input_item);
            // Focuses each field before typing, the way a rider moves from field to field.
            field.requestFocus();
            field.setText(values[i]);
        }
        // Waits until the pay button is enabled, which happens once the typed card passes the
        // form's checks.
        idleUntil("the card to be valid", () -> mMain.findViewById(R.id.button_payment_pay).isEnabled());
    }

    private void typeAmount(String digits) {
        TextView amount = mMain.findViewById(R.id.edit_funds_amount);
        amount.setText(digits);
        // Sends the amount at once. The next screen depends on whether a card is chosen: either a
        // confirmation dialog or the card form.
        mMain.findViewById(R.id.button_add_funds).performClick();
    }

    /** Opens Add funds from the wallet of a rider with a saved card, which it shows. */
    private MoneyState.Card openAddFunds() {
        MoneyState.Card card = mMoney.addCard(mRider, "Visa", "4111111111111111", "1230");
        openWallet();
        mMain.findViewById(R.id.btn_add_funds).performClick();
        // The preview showing "Visa 1111" means the saved card has been loaded as the payment
        // card.
        idleUntil("the saved card", () -> text(R.id.text_card_num_preview).equals("Visa 1111"));
        return card;
    }

    private void openWallet() {
        mMain = signIn(mRider.email, mRider.password);
        mMain.findViewById(R.id.text_menu_my_wallet).performClick();
        // An empty available amount means the balance has not loaded yet.
        idleUntil("the balance", () -> !text(R.id.text_available_amount).isEmpty());
    }

    private String text(int id) {
        View view = mMain.findViewById(id);
        // Returns "" when the view is absent, so polling conditions can call it before the screen
        // exists.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static List<String> dialogTexts() {
        // Returns an empty list when no dialog is showing, so contains checks just fail until one
        // appears.
        return dialog() == null ? new ArrayList<>() : texts(dialog().getWindow().getDecorView());
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a dialog that is showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
