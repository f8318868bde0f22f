/*
 * Stands in for the balance service: each rider's wallet balance.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * GET balance/api/v3/balances?user_ids= answers [{"user_id", "available_balance",
 * "reserved_balance", "last_updated"}] (cents) for the signed-in rider; a rider with no balance
 * yet has none, so the list is empty.
 */
public final class BalanceRoutes {

    private BalanceRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "balance/api/v3/balances", request -> {
            State.Rider rider = AuthRoutes.ownRider(request, Integer.parseInt(request.query("user_ids")));
            JsonArray balances = new JsonArray();
            Balances.Balance balance = request.state().area(Balances.class).of(rider.id);
            if (balance != null) {
                balances.add(StubServer.object("user_id", rider.id, "available_balance", balance.available,
                        "reserved_balance", balance.reserved, "last_updated", balance.lastUpdated));
            }
            return balances;
        });
    }

    /**
     * The riders' balances in cents.
     */
    public static final class Balances {
        private final Map<Integer, Balance> mBalances = new HashMap<>();

        /** Sets the rider's balance, last updated now. */
        public synchronized void set(int userId, long available, long reserved) {
            Balance balance = new Balance();
            balance.available = available;
            balance.reserved = reserved;
            balance.lastUpdated = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss").format(LocalDateTime.now(ZoneOffset.UTC));
            mBalances.put(userId, balance);
        }

        synchronized Balance of(int userId) {
            return mBalances.get(userId);
        }

        static final class Balance {
            long available;
            long reserved;
            String lastUpdated;
        }
    }
}
