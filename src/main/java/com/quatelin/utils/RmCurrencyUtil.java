package com.quatelin.utils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats money amounts for display.
 */
public final class RmCurrencyUtil {

    private RmCurrencyUtil() {
    }

    /**
     * Formats an amount in the device locale's currency, e.g. 12.5 gives "$12.50" in en_US.
     *
     * @param amount amount in major units (dollars, not cents)
     */
    public static String format(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).format(amount);
    }

    /**
     * Formats an amount in the given currency, e.g. (12.5, "USD") gives "$12.50" in en_US.
     * An unknown currency code falls back to the device locale's currency.
     *
     * @param amount       amount in major units (dollars, not cents)
     * @param currencyCode ISO 4217 code
     */
    public static String format(double amount, String currencyCode) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            formatter.setCurrency(Currency.getInstance(currencyCode));
        } catch (IllegalArgumentException | NullPointerException e) {
            // keep the locale's currency
        }
        return formatter.format(amount);
    }

    /**
     * Formats an amount in cents in the given currency, e.g. (1250, "USD") gives "$12.50".
     *
     * @param amount       amount in minor units (cents)
     * @param currencyCode ISO 4217 code
     */
    public static String format(long amount, String currencyCode) {
        return format(getFareInDollars(amount), currencyCode);
    }

    /**
     * Converts cents to dollars, e.g. 1250 gives 12.5. Null gives 0.
     */
    public static Double getFareInDollars(Long cents) {
        return cents == null ? 0d : cents / 100.0;
    }
}
