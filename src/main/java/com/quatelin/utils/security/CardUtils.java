/*
 * Checks payment card numbers by length, digits-only content and the Luhn checksum.
 */
package com.quatelin.utils.security;

/**
 * Payment card checks.
 */
public final class CardUtils {

    private static final int MIN_LENGTH = 12;
    private static final int MAX_LENGTH = 19;

    private CardUtils() {
    }

    /**
     * @return true when the text is 12 to 19 digits, nothing else, and passes the Luhn checksum
     */
    public static boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < MIN_LENGTH || cardNumber.length() > MAX_LENGTH
                || !cardNumber.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the rightmost digit and doubles every second one. A doubled digit above 9
        // loses 9, which equals adding its two digits. For example, 79927398713 sums to 70, so it
        // is valid.
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
