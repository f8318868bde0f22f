/*
 * Stands in for the data stores of the money services: the billing service (saved cards, and the
 * card issuer's answer to a charge), the payment service (receipts) and the balance service
 * (balances and top-ups), held in memory.
 */
package com.quatelin.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The money area's state, reached with {@code state.area(MoneyState.class)}. Amounts are in cents.
 * Every charge is declined until a {@link ChargeDecider} that approves is set; only tests do that.
 */
public final class MoneyState {

    /** The card issuer: whether a charge of the amount to the card goes through. */
    public interface ChargeDecider {
        boolean approve(State.Rider rider, Card card, long amount);
    }

    /** Delivers a product once its purchase is paid, e.g. marks a pass as bought. */
    public interface Fulfilment {
        void paid(State.Rider rider, long productId, int quantity);
    }

    /** A card: saved for the rider once {@code saved} is set. {@code expiration} is MMYY. */
    public static final class Card {
        public int id;
        public int userId;
        public String type;
        public String lastDigits;
        public String expiration;
        public String token = UUID.randomUUID().toString();
        public String created = now();
        public boolean saved;
    }

    /** A top-up of a balance, waiting to be paid until {@code paid} is set. */
    public static final class Topup {
        public long id;
        public int userId;
        public long amount;
        public boolean paid;
    }

    /** A rider's balance; {@code lastUpdated} is null until it first changes. */
    public static final class Balance {
        public long available;
        public long reserved;
        public String lastUpdated;
    }

    /** The record of one charge: "approved" or "declined". */
    public static final class Receipt {
        public String transactionId = UUID.randomUUID().toString();
        public int userId;
        public int cardId;
        public long amount;
        public String status;
        public String created = now();
    }

    private ChargeDecider mChargeDecider = (rider, card, amount) -> false;
    private int mNextId = 7000;
    private final Map<String, Fulfilment> mFulfilments = new HashMap<>();
    private final Map<Integer, Card> mCards = new LinkedHashMap<>();
    private final Map<Long, Topup> mTopups = new HashMap<>();
    private final Map<Integer, Balance> mBalances = new HashMap<>();
    private final List<Receipt> mReceipts = new ArrayList<>();

    /**
     * @return now in UTC as the services write times, e.g. 20240131T134500
     */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Sets the card issuer; until then every charge is declined. Only tests set one that approves.
     */
    public synchronized void setChargeDecider(ChargeDecider decider) {
        mChargeDecider = decider;
    }

    /**
     * Sets what a paid purchase line of this product type (e.g. "pass") delivers.
     */
    public synchronized void whenPaid(String productType, Fulfilment fulfilment) {
        mFulfilments.put(productType, fulfilment);
    }

    synchronized Fulfilment fulfilment(String productType) {
        return mFulfilments.get(productType);
    }

    /**
     * Saves a card for the rider.
     *
     * @param number the whole card number; only its last four digits are kept
     */
    public synchronized Card addCard(State.Rider rider, String type, String number, String expiration) {
        Card card = newCard(rider, type, number, expiration);
        save(card);
        return card;
    }

    /**
     * @return a card the rider pays with, not saved
     */
    synchronized Card newCard(State.Rider rider, String type, String number, String expiration) {
        Card card = new Card();
        card.id = mNextId++;
        card.userId = rider.id;
        card.type = type;
        card.lastDigits = number.substring(number.length() - 4);
        card.expiration = expiration;
        return card;
    }

    /**
     * @return the rider's saved cards, oldest first
     */
    public synchronized List<Card> cards(State.Rider rider) {
        List<Card> cards = new ArrayList<>();
        for (Card card : mCards.values()) {
            if (card.userId == rider.id) {
                cards.add(card);
            }
        }
        return cards;
    }

    synchronized Card removeCard(State.Rider rider, int id) {
        Card card = mCards.get(id);
        return card != null && card.userId == rider.id ? mCards.remove(id) : null;
    }

    synchronized void save(Card card) {
        card.saved = true;
        mCards.put(card.id, card);
    }

    /**
     * @return the rider's balance, made empty on first use (live: a test may set its amounts)
     */
    public synchronized Balance balance(State.Rider rider) {
        return mBalances.computeIfAbsent(rider.id, id -> new Balance());
    }

    synchronized Topup addTopup(State.Rider rider, long amount) {
        Topup topup = new Topup();
        topup.id = mNextId++;
        topup.userId = rider.id;
        topup.amount = amount;
        mTopups.put(topup.id, topup);
        return topup;
    }

    /**
     * @return the rider's top-ups, paid or not
     */
    public synchronized List<Topup> topups(State.Rider rider) {
        List<Topup> topups = new ArrayList<>();
        for (Topup topup : mTopups.values()) {
            if (topup.userId == rider.id) {
                topups.add(topup);
            }
        }
        return topups;
    }

    synchronized Topup topup(long id) {
        return mTopups.get(id);
    }

    /**
     * Asks the issuer to charge the card and records the receipt.
     */
    synchronized Receipt charge(State.Rider rider, Card card, long amount) {
        Receipt receipt = new Receipt();
        receipt.userId = rider.id;
        receipt.cardId = card.id;
        receipt.amount = amount;
        receipt.status = mChargeDecider.approve(rider, card, amount) ? "approved" : "declined";
        mReceipts.add(receipt);
        return receipt;
    }

    /**
     * @return the receipts of the rider's charges, oldest first
     */
    public synchronized List<Receipt> receipts(State.Rider rider) {
        List<Receipt> receipts = new ArrayList<>();
        for (Receipt receipt : mReceipts) {
            if (receipt.userId == rider.id) {
                receipts.add(receipt);
            }
        }
        return receipts;
    }
}
