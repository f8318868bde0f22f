package com.quatelin.utils.time;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Utility class for formatting and parsing dates and times
 */
public class RmDateTimeUtils {

    /**
     * ZZ prints and parses the offset with a colon, for example -03:30.
     */
    private static final String TIMESTAMP_FORMAT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssZZ";
    /**
     * The Z is a quoted literal, not an offset, so no zone is read from the text. The UTC parse
     * methods switch the default zone for that reason.
     */
    private static final String TIMESTAMP_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Carries no zone; this class reads and writes it as UTC.
     */
    public static final String TIMESTAMP_FORMAT_REST = "yyyyMMdd'T'HHmmss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT_24_HOUR = "HH:mm";
    private static final String TIME_FORMAT_12_HOUR = "hh:mm a";

    /**
     * Parses date string in the format: yyyy-MM-dd (IE: 2019-06-30)
     *
     * @param date the string to parse
     * @return a DateTime object
     * @throws IllegalArgumentException thrown if the String is in an incorrect format
     */
    public static DateTime getDateFromStr(final String date) throws IllegalArgumentException{

        // Null and empty input are rejected up front. Any other malformed text throws
        // IllegalArgumentException from parseDateTime.
        if (date == null){
            throw new NullPointerException();
        }

        if (date.length() == 0){
            throw new IllegalArgumentException("Invalid String passed to formatter.");
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(DATE_FORMAT);

        // The pattern has no time or zone, so the result is midnight of that date in the default
        // zone.
        return formatter.parseDateTime(date);
    }

    /**
     * Parses date string in the format: Determined by pattern
     *
     * @param datetime the string to parse
     * @param pattern the pattern to use as the format
     * @return a DateTime object
     * @throws IllegalArgumentException thrown if the String is in an incorrect format
     */
    public static DateTime getDateTime(final String datetime, String pattern) throws IllegalArgumentException {

        if (datetime == null){
            throw new NullPointerException();
        }

        if (datetime.length() == 0){
            throw new IllegalArgumentException("Invalid String passed to formatter.");
        }

        // An invalid pattern also throws IllegalArgumentException.
        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(pattern);

        return formatter.parseDateTime(datetime);
    }

    /**
     * Parses date string in the format: yyyy-MM-dd'T'HH:mm:ssZZ (IE: 2009-06-26T17:03:24-03:30)
     *
     * @param dateTimeStr The string to parse
     * @return a DateTime object
     * @throws IllegalArgumentException thrown if the String is in an incorrect format
     * @throws NullPointerException     thrown if the String passed in is null
     */
    public static DateTime getDateFromTzStr(final String dateTimeStr){

        if (dateTimeStr == null){
            throw new NullPointerException();
        }

        if (dateTimeStr.length() == 0){
            throw new IllegalArgumentException("Invalid String passed to formatter.");
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(TIMESTAMP_FORMAT_TIMEZONE);

        // The instant comes from the offset in the text. 2009-06-26T17:03:24-03:30 is 20:33:24
        // UTC.
        return formatter.parseDateTime(dateTimeStr);
    }

    /**
     * Parses date string in the format: yyyy-MM-dd'T'HH:mm:ss'Z' (IE: 2010-05-11T10:31:46Z)
     *
     * @param dateTimeStr The string to parse
     * @return a DateTime object
     * @throws IllegalArgumentException thrown if the String is in an incorrect format
     * @throws NullPointerException     thrown if the String passed in is null
     */
    public static DateTime getDateFromUtcStr(final String dateTimeStr) {

        if (dateTimeStr == null){
            throw new NullPointerException();
        }

        if (dateTimeStr.length() == 0){
            throw new IllegalArgumentException("Invalid String passed to formatter.");
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(TIMESTAMP_FORMAT_UTC);

        // UTC is made the default for the parse so the zone-less text is read as UTC:
        // 2010-05-11T10:31:46Z becomes 10:31:46 UTC.
        synchronized (RmDateTimeUtils.class) {
            DateTimeZone previousZone = DateTimeZone.getDefault();
            DateTimeZone.setDefault(DateTimeZone.UTC);
            try {
                // The returned DateTime keeps the UTC zone it was parsed in.
                return formatter.parseDateTime(dateTimeStr);
            } finally {
                DateTimeZone.setDefault(previousZone);
            }
        }
    }

    /**
     * Parses date string in the format: yyyyMMdd'T'HHmmss (IE: 20100511T103146)
     *
     * @param dateTimeStr The string to parse
     * @return a DateTime object
     * @throws IllegalArgumentException thrown if the String is in an incorrect format
     * @throws NullPointerException     thrown if the String passed in is null
     */
    public static DateTime getDateFromRestStr(final String dateTimeStr) {

        if (dateTimeStr == null){
            throw new NullPointerException();
        }

        if (dateTimeStr.length() == 0){
            throw new IllegalArgumentException("Invalid String passed to formatter.");
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(TIMESTAMP_FORMAT_REST);


        // Same approach as the literal-Z parse: 20100511T103146 becomes 10:31:46 UTC.
        synchronized (RmDateTimeUtils.class) {
            DateTimeZone previousZone = DateTimeZone.getDefault();
            DateTimeZone.setDefault(DateTimeZone.UTC);
            try {
                return formatter.parseDateTime(dateTimeStr);
            } finally {
                DateTimeZone.setDefault(previousZone);
            }
        }
    }

    /**
     * Formats a DateTime object into a String with the following format: yyyy-MM-dd
     * (IE: 2019-06-30)
     *
     * @param datetime DateTime object to format
     * @return String representation of the given DateTime
     * @throws NullPointerException if the DateTime passed is null
     */
    public static String formatDate(final DateTime datetime){

        if (datetime == null){
            throw new NullPointerException();
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(DATE_FORMAT);

        // Printed in the DateTime's own zone; no conversion is done.
        return datetime.toString(formatter);
    }

    /**
     * Formats a DateTime object into a String with the format passed in
     *
     * @param datetime DateTime object to format
     * @param formatter Format to use
     * @return String representation of the given DateTime
     * @throws NullPointerException if the DateTime passed is null
     * @throws IllegalArgumentException if an invalid format is passed in
     */
    public static String formatDate(final DateTime datetime, final String formatter){

        if (datetime == null){
            throw new NullPointerException();
        }

        DateTimeFormatter dtFormatter =
                DateTimeFormat.forPattern(formatter);

        return datetime.toString(dtFormatter);
    }

    /**
     * Formats a DateTime object into a String with the following format: yyyy-MM-dd'T'HH:mm:ssZZ
     * (IE: 2009-06-26T17:03:24-03:30)
     *
     * @param datetime DateTime object to format
     * @return String representation of the given DateTime
     */
    public static String formatTimeZone(final DateTime datetime){

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(TIMESTAMP_FORMAT_TIMEZONE);

        // A null datetime throws NullPointerException here. The offset printed is that of the
        // DateTime's own zone.
        return datetime.toString(formatter);
    }

    /**
     * Formats a DateTime object, converted to UTC, into a String with the following format: yyyy-MM-dd'T'HH:mm:ss'Z'
     * (IE: 2009-06-26T17:03:24Z)
     *
     * @param datetime DateTime object to format
     * @return String representation of the given DateTime
     * @throws NullPointerException if the DateTime passed is null
     */
    public static String formatUtc(final DateTime datetime){

        if (datetime == null){
            throw new NullPointerException();
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(TIMESTAMP_FORMAT_UTC);

        // Converting first keeps the literal Z accurate: 2009-06-26T17:03:24-03:30 prints as
        // 2009-06-26T20:33:24Z.
        return datetime.withZone(DateTimeZone.UTC).toString(formatter);
    }

    /**
     * Formats a DateTime object, converted to UTC, into a String with the following format: yyyyMMdd'T'HHmmss
     * (IE: 20100511T103146)
     *
     * @param datetime DateTime object to format
     * @return String representation of the given DateTime
     * @throws NullPointerException if the DateTime passed is null
     */
    public static String formatRestTime(final DateTime datetime){

        if (datetime == null){
            throw new NullPointerException();
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(TIMESTAMP_FORMAT_REST);

        // The same instant prints as 20090626T203324.
        return datetime.withZone(DateTimeZone.UTC).toString(formatter);
    }

    /**
     * This is used to display a date to a user. This takes in a context and retrieves the users
     * local date format preference to create a pattern.
     *
     * @param datetime DateTime object to format
     * @param context Context used to get local preference
     * @return String representation of the given DateTime
     * @throws NullPointerException if the DateTime passed is null or if context is null
     */
    public static String formatDisplay(final DateTime datetime, final Context context){

        if ((datetime == null) || (context == null)){
            throw new NullPointerException();
        }

        // The cast assumes the platform returns a SimpleDateFormat. Its pattern letters are then
        // read by Joda's rules.
        SimpleDateFormat sdf = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context);

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern(sdf.toPattern());

        return datetime.toString(formatter);
    }

    /**
     * This is used to display a time to a user. This takes in a context and uses the users
     * 12 or 24 hour preference to choose the pattern.
     *
     * @param dateTime DateTime object to format
     * @param context Context used to get local preference
     * @return String representation of the time of the given DateTime in the default time zone
     * @throws NullPointerException if the DateTime passed is null or if context is null
     */
    public static String formatTime(final DateTime dateTime, final Context context){

        if ((dateTime == null) || (context == null)){
            throw new NullPointerException();
        }

        DateTimeFormatter formatter;

        if(android.text.format.DateFormat.is24HourFormat(context)){
            formatter = DateTimeFormat.forPattern(TIME_FORMAT_24_HOUR);
        }else{
            formatter = DateTimeFormat.forPattern(TIME_FORMAT_12_HOUR);
        }

        // Shown in the device zone, whatever zone the DateTime carries.
        return dateTime.withZone(DateTimeZone.getDefault()).toString(formatter);
    }

    /**
     * time difference in minutes from date objects.
     *
     * @param date1 date from
     * @param date2 date to
     * @param timeZoneId a time zone ID, for example, {@code Europe/Paris}
     * @return duration in minutes
     */
    public static int getTimeDifferenceInMinutes(Date date1, Date date2,
                                                 String timeZoneId){
        // The count depends only on the two instants; zone conversion does not change it. It
        // truncates toward zero, so 10:00 to 11:29:59 gives 89, and it is negative when date2 is
        // earlier.
        DateTime startDateTime = new DateTime(date1).withZone(DateTimeZone.forID(timeZoneId));
        DateTime endDateTime = new DateTime(date2).withZone(DateTimeZone.forID(timeZoneId));
        org.joda.time.Minutes minutes = Minutes.minutesBetween(startDateTime,endDateTime);
        return minutes.getMinutes();
    }

    /**
     * Converts the given date time to the time zone with given ID.
     * @param date date to convert
     * @param timeZoneId time zone id
     * @return {@link DateTime} that was converted to time zone
     *
     */
    public static DateTime convertDateToTimeZone(final Date date, String timeZoneId){

        // Keeps date's wall-clock fields as read in the default zone and relabels them in
        // timeZoneId, which shifts the instant. With a UTC default, 10:00 relabelled to New York
        // in summer becomes 14:00 UTC, returned in the default zone.
        DateTimeZone timeZone = DateTimeZone.forID(timeZoneId);
        DateTime dateTimeInTimeZone = new DateTime(timeZone);
        DateTime dateTime = new DateTime(date);
        //noinspection UnnecessaryLocalVariable
        DateTime convertedDate = dateTimeInTimeZone.withTime(dateTime.getHourOfDay(),
                dateTime.getMinuteOfHour(), dateTime.getSecondOfMinute(), dateTime.getMillisOfSecond())
                .withDate(dateTime.getYear(),dateTime.getMonthOfYear(),dateTime.getDayOfMonth())
                .withZone(DateTimeZone.getDefault());
        return convertedDate;
    }

    /**
     * Gets the current {@link DateTime} that was converted to given timezone id.
     * @param timeZoneId timezone id
     * @return {@link DateTime} that was converted to given timezone id.
     *
     */
    public static DateTime getCurrentDateTimeWithTimeZone(String timeZoneId){
        return new DateTime(DateTimeZone.forID(timeZoneId));
    }

    /**
     * Converts the given date time to the time zone with given ID.
     * @param date date to convert
     * @param timeZoneId time zone id
     * @return {@link DateTime} that was converted to time zone
     *
     */
    public static DateTime convertDateTimeWithTimeZone(DateTime date, String timeZoneId){

        // Same instant with a different zone, unlike convertDateToTimeZone.
        return date.toDateTime(DateTimeZone.forID(timeZoneId));
    }

    /**
     * Calculates the time difference between two Date objects.
     *
     * @param startDate start date
     * @param endDate   end date
     * @return int array that contains hours first index and minutes second index
     */
    public static int[] getTimeDifferenceInHoursAndMinutes(Date startDate, Date endDate) {
        // A difference of 26h 5m 40s gives 1 day, 2 hours after %24, and 5 minutes. The result is
        // {26, 5}, with seconds dropped. Java division truncates toward zero, so a negative span
        // gives non-positive parts.
        long difference = endDate.getTime() - startDate.getTime();
        int days = (int) (difference / (1000 * 60 * 60 * 24));
        int hours = (int) ((difference / (1000 * 60 * 60)) % 24);
        int minutes = (int) ((difference / (1000 * 60)) % 60);
        int elapsedHours = hours + (days * 24);

        return new int[]{elapsedHours, minutes};
    }

    /**
     * Checks if the received {@link DateTime} object is for today based on the users device time zone
     * @param dateTime the dateTime to compare
     * @return true if the given dateTime is today, otherwise - false
     */
    public static boolean isDateToday(DateTime dateTime) {
        // Each side is truncated to its own zone's midnight. The minusMinutes(1) makes the lower
        // bound include today's midnight, so only a day-start equal to today's start passes.
        return dateTime.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay().plusDays(1)) && dateTime.withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay().minusMinutes(1));
    }

    /**
     * Checks if the received {@link DateTime} object is for tomorrow based on the users device time zone
     * @param dateTime the dateTime to compare
     * @return true if the given dateTime is tomorrow, otherwise - false
     */
    public static Boolean isTomorrow(final DateTime dateTime){
        if (dateTime == null){
            throw new NullPointerException();
        }
        // The lower bound is inclusive and the upper bound strict, so exactly midnight at the
        // start of tomorrow returns true.
        return !dateTime.isBefore(DateTime.now().plusDays(1).withTimeAtStartOfDay()) && dateTime.isBefore(DateTime.now().plusDays(2).withTimeAtStartOfDay());
    }

    /**
     * method to display date and time in string
     * @param date date to display in a string
     * @return date in string format
     */
    public static String formatDateToString(Date date){
        String dateString = "";
        if (date != null) {
            // Uses the default zone. 5 Mar 2021 14:07 gives "03.05.21 2:07 PM" in an English
            // locale. A null date gives an empty string.
            dateString = DateFormat.format("MM.dd.yy", date).toString() + " "
                    + DateFormat.format("h:mm a", date).toString();
        }
        return dateString;
    }

    /**
     * helper method to convert date and time to string using formatter
     * @param dateTime date time
     * @param formatter format pattern
     * @return date in string
     */
    public static String formatDateTimeToString(DateTime dateTime, String formatter){
        String dateString = "";
        if (dateTime != null) {
            DateTimeFormatter dtFormatter = DateTimeFormat.forPattern(formatter);
            // Printed in the DateTime's own zone. Null gives an empty string.
            dateString = dtFormatter.print(dateTime);
        }
        return dateString;
    }

    /**
     * getting the current date in String format including the day and month.
     * For example, Mon, May 24
     *
     * @return string format of today's day, month and date number based on local dates set on the device
     */
    public static String getCurrentDateInString() {
        Locale locale = Locale.getDefault();
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        String currentDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        String currentMonth = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int currentDate = calendar.get(Calendar.DATE);
        // Reads the current time in the default zone and locale, giving for example "Mon, May 24".
        return currentDay.concat(", " + currentMonth + " " + String.valueOf(currentDate));
    }

    /**
     * helper method to calculate the expiring time for adhoc passes based on agency time zone
     * @param passExpiryTime exiry time
     * @param timeZoneId agencies time zone
     * @return agencies current time plus expiring time
     */
    public static Date getPassExpiryDateTime(String passExpiryTime, String timeZoneId){
        DateTimeZone agencyTimeZone = DateTimeZone.forID(timeZoneId);
        // Expects H:m:s parts. Fewer than three parts throw ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        String[] hoursMinutesSeconds = passExpiryTime.split(":");
        DateTime now = new DateTime(agencyTimeZone);
        now = now.withTime(Integer.valueOf(hoursMinutesSeconds[0]),Integer.valueOf(hoursMinutesSeconds[1]), Integer.valueOf(hoursMinutesSeconds[2]),0);
        // Always a day after today's date in the agency zone: "23:59:00" gives 23:59:00 tomorrow,
        // agency time, whatever the current hour.
        return now.plusDays(1).toDate();//default expiring time is in tomorrow
    }

    /**
     * Zero and negatives come back without a suffix. 11, 12 and 13 take "th", including 112th,
     * while 21st, 22nd and 101st follow the last digit.
     */
    public static String daySuffix(final int date){
        String day = String.valueOf(date);
        if (date > 0){
            if (date % 10 == 1 && date % 100 != 11) {
                day = day.concat("st");
            } else if (date % 10 == 2 && date % 100 != 12) {
                day = day.concat("nd");
            } else if (date % 10 == 3 && date % 100 != 13) {
                day = day.concat("rd");
            } else {
                day = day.concat("th");
            }
        }
        return day;
    }

    /**
     * helper method to calculate the time remaining for passes expiring time
     * @param passExpiryDateTime exiry Date obj
     * @param timeZoneId agencies time zone
     * @return agencies pass expiring count down time, eg. 15h 20m
     */
    public static String getPassExpiryCountDownTime(Date passExpiryDateTime, String timeZoneId){
        DateTimeZone agencyTimeZone = DateTimeZone.forID(timeZoneId);
        DateTime passExpiry = new DateTime(passExpiryDateTime).withZone(agencyTimeZone);
        Date now = getCurrentDateTimeWithTimeZone(timeZoneId).toDate();
        // Zones don't affect the span between two instants. An expiry already past gives negative
        // parts: 90 minutes ago prints "-1h -30m".
        int[] timeRemaining = getTimeDifferenceInHoursAndMinutes(now, passExpiry.toDate());
        return (timeRemaining[0] + "h " + timeRemaining[1] + "m");
    }
}
