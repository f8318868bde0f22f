package com.quatelin.utils;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return the first whitespace-separated word that holds a digit, e.g. "12" from
     * "Route 12 Express", or "" when there is none
     */
    public static String extractWordWithNumericValue(String text) {
        if (text != null) {
            for (String word : text.trim().split("\\s+")) {
                if (word.matches(".*\\d.*")) {
                    return word;
                }
            }
        }
        return "";
    }

    /**
     * @return the digits of the text only, e.g. "5551234567" from "(555) 123-4567"
     */
    public static String stripNonDigits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
