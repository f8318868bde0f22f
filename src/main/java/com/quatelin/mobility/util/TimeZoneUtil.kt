/*
 * Converts and creates Joda DateTime values in the agency time zone, whose ID getAgencyTimezone
 * reads from shared preferences, falling back to the device default. The other methods read it on
 * every call, so a changed preference applies at once.
 */
package com.quatelin.mobility.util

import android.content.Context

import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager

import org.joda.time.DateTime

class TimeZoneUtil {
    companion object {
        /**
         * An unknown stored ID makes DateTimeZone.forID throw in the callers below.
         */
        @JvmStatic
        fun getAgencyTimezone(context: Context, dataManager: DataManager): String {
            return dataManager.preferencesHelper.getSharedPreferenceString(context.getString(R.string.const_prefs_agency_timezone_key),
                    java.util.TimeZone.getDefault().id)
        }

        /**
         * Keeps the instant and changes the shown fields: 10:00 UTC in a UTC-5 zone reads 05:00.
         */
        @JvmStatic
        fun toAgencyTimezone(dt: DateTime, context: Context, dataManager: DataManager): DateTime {
            var id:  String = getAgencyTimezone(context,dataManager)
            return dt.withZone(org.joda.time.DateTimeZone.forID(id))
        }

        /**
         * Keeps the wall-clock fields and moves the instant: 10:00 UTC becomes 10:00 in a UTC-5
         * zone, that is 15:00 UTC.
         */
        @JvmStatic
        fun toAgencyTimezoneRetainFields(dt: DateTime, context: Context, dataManager: DataManager): DateTime {
            var id:  String = getAgencyTimezone(context,dataManager)
            return dt.withZoneRetainFields(org.joda.time.DateTimeZone.forID(id))
        }

        @JvmStatic
        fun getNowInAgencyTimezone(context: Context, dataManager: DataManager): DateTime {
            return toAgencyTimezone(DateTime.now(), context, dataManager)
        }

        /**
         * ms is epoch milliseconds, shown in the agency zone.
         */
        @JvmStatic
        fun parseTimeInAgencyTime(ms: Long, context: Context, dataManager: DataManager): DateTime {

            return DateTime(ms, org.joda.time.DateTimeZone.forID(getAgencyTimezone(context,dataManager)))
        }
    }
}
