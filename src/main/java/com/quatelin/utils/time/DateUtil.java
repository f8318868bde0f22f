package com.quatelin.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses java.util.Date values with SimpleDateFormat patterns, in the default time
 * zone (a pattern with a zone letter reads the zone from the text).
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * @return the date as text in the pattern, e.g. "2021-03-05 14:07:00.000123"
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * @throws ParseException when the text does not fit the pattern
     */
    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }
}
