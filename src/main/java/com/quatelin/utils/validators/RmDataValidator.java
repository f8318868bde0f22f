package com.quatelin.utils.validators;

import android.util.Patterns;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks of user input.
 */
public final class RmDataValidator {

    /**
     * Letters of any alphabet, spaces, periods, apostrophes and hyphens, e.g. "O'Neil-Smith".
     */
    private static final Pattern NAME = Pattern.compile("^[\\p{L} .'-]+$");
    /**
     * Ten digits, bare or written as "(555) 123-4567", "555-123-4567" or "555 123 4567".
     */
    private static final Pattern PHONE = Pattern.compile("^(\\(\\d{3}\\)|\\d{3})[ -]?\\d{3}[ -]?\\d{4}$");
    /**
     * 8 to 20 characters without spaces, with at least one upper-case letter, one lower-case
     * letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)\\S{8,20}$");
    private static final Pattern CUSTOMER_ID = Pattern.compile("^[A-Za-z0-9]{1,20}$");
    private static final Pattern YEAR = Pattern.compile("^\\d{4}$");
    private static final Pattern DIGIT = Pattern.compile("\\d");
    private static final int FIRST_BIRTH_YEAR = 1900;

    private RmDataValidator() {
    }

    /**
     * @return true for an email address such as "rider@example.com"
     */
    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    /**
     * @return true for a name (outer spaces ignored): letters, spaces, periods, apostrophes and
     * hyphens; "J2" and "" are not names
     */
    public static boolean isValidName(String text) {
        return text != null && NAME.matcher(text.trim()).matches();
    }

    /**
     * @return true for a ten-digit phone number, bare or in a usual layout such as "(555) 123-4567"
     */
    public static boolean isValidPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /**
     * @return true for 8 to 20 characters without spaces holding an upper-case letter, a
     * lower-case letter and a digit, e.g. "Transit2go"
     */
    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    /**
     * @return true for a paratransit customer id: 1 to 20 letters or digits
     */
    public static boolean isValidCustomerId(String text) {
        return text != null && CUSTOMER_ID.matcher(text.trim()).matches();
    }

    /**
     * @return true for a four-digit year from 1900 to the current year
     */
    public static boolean isValidBirthYear(String text) {
        if (text == null || !YEAR.matcher(text.trim()).matches()) {
            return false;
        }
        int year = Integer.parseInt(text.trim());
        return year >= FIRST_BIRTH_YEAR && year <= Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return true when the text is neither null nor empty
     */
    public static boolean isNotNullAndEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * @return true when the text holds a digit, e.g. "Route 12"
     */
    public static boolean hasNumericValues(String text) {
        return text != null && DIGIT.matcher(text).find();
    }
}
