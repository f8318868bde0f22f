/*
 * Stands in for the money services: the balance service (balances, top-ups), the billing service
 * (saved cards, card charges) and the payment service (purchases and their receipts).
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Amounts are in cents except purchase and receipt prices, which are in dollars. Routes:
 * <ul>
 * <li>GET balance/api/v3/balances?user_ids= ([{"user_id", "available_balance", "reserved_balance",
 * "last_updated"}]); POST balance/api/v2/topups {"user_id", "amount" &gt; 0} ({"id", "user_id",
 * "amount"}).</li>
 * <li>GET billingview/api/v2/cards?sort_field=created&amp;sort_order= ([{"id", "card_type",
 * "card_number_masked" (last four digits), "expiration" (MMYY), "is_default", "created",
 * "tokenized_card": {"payer_account_id", "payment_method_id", "token_id"}}]); DELETE
 * billing/api/v4/cards/{id}; POST billing/api/v4/cards/store_card {"card_number",
 * "card_expiration_month", "card_expiration_year", "card_brand", ...}: stores the card, charges
 * nothing.</li>
 * <li>POST payment/api/v4/purchase {"purchase_products": [{"type", "id", "quantity", "price"}],
 * "customer": {"tokenized_card": {"token_id", ..}} for a saved card, else "payment_keys" (the card
 * as store_card takes it), "saved_card"}: charges the card the sum of the lines and answers
 * {"transaction_id", "original_transaction_id", "status", "message"}; once approved, a "balance"
 * line pays its top-up into the balance, other types go to their {@link MoneyState.Fulfilment},
 * and with "saved_card" a new card is saved. GET paymentview/api/v1/receipts?transaction_id=
 * ([{"transaction_id", "original_transaction_id", "type", "status", "amount", "created"}]).</li>
 * </ul>
 */
public final class MoneyRoutes {

    private static final String APPROVED = "approved";

    private MoneyRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "balance/api/v3/balances", request -> {
            State.Rider rider = request.rider();
            if (!String.valueOf(rider.id).equals(request.query("user_ids"))) {
                throw new HttpError(404, "No balance of user " + request.query("user_ids") + " for this token");
            }
            JsonArray balances = new JsonArray();
            synchronized (money(request)) {
                MoneyState.Balance balance = money(request).balance(rider);
                balances.add(StubServer.object("user_id", rider.id, "available_balance", balance.available,
                        "reserved_balance", balance.reserved, "last_updated", balance.lastUpdated));
            }
            return balances;
        });
        server.route("POST", "balance/api/v2/topups", request -> {
            JsonObject body = request.jsonObject();
            Integer userId = StubServer.integer(body, "user_id");
            State.Rider rider = AuthRoutes.ownRider(request, userId == null ? -1 : userId);
            long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
            if (amount <= 0) {
                throw new HttpError(422, "The amount must be more than zero");
            }
            MoneyState.Topup topup = money(request).addTopup(rider, amount);
            return new StubServer.Reply(201, StubServer.object("id", topup.id, "user_id", rider.id, "amount", amount));
        });
        server.route("GET", "billingview/api/v2/cards", request -> {
            State.Rider rider = request.rider();
            // Oldest first; the oldest card is the default one.
            List<MoneyState.Card> cards = money(request).cards(rider);
            MoneyState.Card defaultCard = cards.isEmpty() ? null : cards.get(0);
            if ("desc".equals(request.query("sort_order"))) {
                Collections.reverse(cards);
            }
            JsonArray answer = new JsonArray();
            for (MoneyState.Card card : cards) {
                answer.add(StubServer.object("id", card.id, "card_type", card.type, "card_number_masked", card.lastDigits,
                        "expiration", card.expiration, "is_default", card == defaultCard, "created", card.created,
                        "tokenized_card", StubServer.object("payer_account_id", String.valueOf(rider.id),
                                "payment_method_id", String.valueOf(card.id), "token_id", card.token)));
            }
            return answer;
        });
        server.route("DELETE", "billing/api/v4/cards/{id}", request -> {
            if (money(request).removeCard(request.rider(), request.intParam("id")) == null) {
                throw new HttpError(404, "No card " + request.param("id"));
            }
            return StubServer.object("id", request.intParam("id"), "message", "Card deleted");
        });
        server.route("POST", "billing/api/v4/cards/store_card", request -> {
            MoneyState.Card card = card(request, request.jsonObject());
            money(request).save(card);
            return new StubServer.Reply(201, StubServer.object("id", card.id, "status", "stored", "message", "Card saved"));
        });
        server.route("POST", "payment/api/v4/purchase", MoneyRoutes::purchase);
        server.route("GET", "paymentview/api/v1/receipts", request -> {
            State.Rider rider = request.rider();
            String transactionId = request.query("transaction_id");
            JsonArray answer = new JsonArray();
            for (MoneyState.Receipt receipt : money(request).receipts(rider)) {
                if (transactionId == null || transactionId.equals(receipt.transactionId)) {
                    answer.add(StubServer.object("transaction_id", receipt.transactionId,
                            "original_transaction_id", receipt.transactionId, "type", "purchase", "status", receipt.status,
                            "amount", dollars(receipt.amount), "created", receipt.created));
                }
            }
            return answer;
        });
    }

    private static MoneyState money(StubServer.Request request) {
        return request.state().area(MoneyState.class);
    }

    private static Object purchase(StubServer.Request request) throws IOException {
        State.Rider rider = request.rider();
        JsonObject body = request.jsonObject();
        MoneyState money = money(request);
        JsonObject customer = body.has("customer") ? body.getAsJsonObject("customer") : null;
        JsonArray lines = body.getAsJsonArray("purchase_products");
        if (lines == null || lines.size() == 0) {
            throw new HttpError(400, "Nothing to purchase");
        }
        synchronized (money) {
            MoneyState.Card card = null;
            if (customer != null && customer.has("tokenized_card")) {
                String token = StubServer.string(customer.getAsJsonObject("tokenized_card"), "token_id");
                for (MoneyState.Card saved : money.cards(rider)) {
                    card = saved.token.equals(token) ? saved : card;
                }
                if (card == null) {
                    throw new HttpError(404, "No saved card with this token");
                }
            } else if (body.has("payment_keys")) {
                card = card(request, body.getAsJsonObject("payment_keys"));
            } else {
                throw new HttpError(400, "No card to charge");
            }
            long total = 0;
            List<MoneyState.Topup> topups = new ArrayList<>();
            for (JsonElement element : lines) {
                JsonObject line = element.getAsJsonObject();
                long amount = cents(line.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
                if ("balance".equals(StubServer.string(line, "type"))) {
                    MoneyState.Topup topup = money.topup(line.get("id").getAsLong());
                    if (topup == null || topup.userId != rider.id || topup.paid) {
                        throw new HttpError(404, "No unpaid top-up " + line.get("id"));
                    }
                    if (topup.amount != amount) {
                        throw new HttpError(422, "The price is not the top-up amount");
                    }
                    topups.add(topup);
                }
                total += amount;
            }
            MoneyState.Receipt receipt = money.charge(rider, card, total);
            if (APPROVED.equals(receipt.status)) {
                for (MoneyState.Topup topup : topups) {
                    topup.paid = true;
                    MoneyState.Balance balance = money.balance(rider);
                    balance.available += topup.amount;
                    balance.lastUpdated = MoneyState.now();
                }
                for (JsonElement element : lines) {
                    JsonObject line = element.getAsJsonObject();
                    MoneyState.Fulfilment fulfilment = money.fulfilment(StubServer.string(line, "type"));
                    if (fulfilment != null) {
                        fulfilment.paid(rider, line.get("id").getAsLong(), line.get("quantity").getAsInt());
                    }
                }
                if (!card.saved && body.has("saved_card") && body.get("saved_card").getAsBoolean()) {
                    money.save(card);
                }
            }
            return StubServer.object("transaction_id", receipt.transactionId, "original_transaction_id", receipt.transactionId,
                    "status", receipt.status, "message", APPROVED.equals(receipt.status) ? "Payment approved" : "Card declined");
        }
    }

    /**
     * @return the card the details describe, for the signed-in rider and not yet saved
     * @throws HttpError 422 when the number or expiry is not a card's
     */
    private static MoneyState.Card card(StubServer.Request request, JsonObject keys) {
        String number = String.valueOf(StubServer.string(keys, "card_number")).replace(" ", "");
        String month = String.valueOf(StubServer.string(keys, "card_expiration_month"));
        String year = String.valueOf(StubServer.string(keys, "card_expiration_year"));
        if (!number.matches("[0-9]{12,19}") || !month.matches("0[1-9]|1[0-2]") || !year.matches("[0-9]{2}|[0-9]{4}")) {
            throw new HttpError(422, "Invalid card details");
        }
        return money(request).newCard(request.rider(), StubServer.string(keys, "card_brand"), number,
                month + year.substring(year.length() - 2));
    }

    private static long cents(BigDecimal dollars) {
        return dollars.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static BigDecimal dollars(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }
}
