/*
 * Decides whether a requested trip time, passenger count or place fits the booking rules held by
 * DataManager, and picks the services and hubs that can serve it. Time checks compare the request
 * with "now" in the agency time zone, using both global business rules and per-service rules
 * looked up by names from string resources. The service filters run as a chain:
 * isValidTimeForServices first filters stored services by operating periods, then reloads the
 * survivors by id and filters them by booking periods. The "Amble" variants work from day-named
 * time periods in BusinessRules instead, and return an error message that is empty when the time
 * is acceptable. Hub helpers collect stops from feeder or curb-to-hub services and choose the
 * closest one by straight-line distance.
 */
package com.quatelin.mobility.util

import android.content.Context
import android.location.Location
import android.os.Bundle
import com.quatelin.mobility.BuildConfig
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.BusinessRules
import com.quatelin.mobility.data.model.RmPlace
import com.quatelin.mobility.data.model.Stop
import com.quatelin.mobility.data.model.geojson.GeoJsonFeature
import com.quatelin.mobility.data.model.geojson.GeoJsonGeometry
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation
import com.quatelin.mobility.data.model.geojson.GeoJsonObject
import com.quatelin.mobility.data.model.services.RmHub
import com.quatelin.mobility.data.model.services.RmService
import com.quatelin.mobility.ui.base.BaseActivity
import com.quatelin.utils.time.RmDateTimeUtils
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

class TripBookingUtils {
    companion object {
        /**
         * One minute is taken off lower bounds so that a time at exactly the minimum lead time,
         * which pickers usually give without seconds, still passes.
         */
        private const val CURRENT_MINUTE = 1
        /**
         * Divisor used to turn booking-period seconds into whole days.
         */
        private const val TWENTY_FOUR_HOURS_IN_SECONDS = 86400
        private const val TIME_FORMAT_HOUR_MINUTE_SECOND = "HH:mm:ss"
        private const val AMPERSAND_STRING = " & "
        private const val COMMA_STRING = ", "
        private const val OR_STRING = " or "
        private var GEO_JSON_TYPE_STRING = "string"

        /**
         * Both bounds are strict. With a minimum period of 3600 seconds and agency time 10:00:30,
         * the lower bound is 10:59:30, so 11:00 passes and 10:59:30 itself fails; a time equal to
         * now plus the maximum period also fails.
         */
        @JvmStatic
        fun isValidTime(
            dateTime: DateTime,
            context: Context,
            dataManager: DataManager
        ): Boolean {
            // min pickup time
            val minPickupTime =
                TimeZoneUtil.getNowInAgencyTimezone(context, dataManager).plusSeconds(
                    dataManager.businessRules.minBookingPickupPeriod
                ).minusMinutes(CURRENT_MINUTE)
            val maxPickupTime =
                TimeZoneUtil.getNowInAgencyTimezone(context, dataManager).plusSeconds(
                    dataManager.businessRules.maxBookingPickupPeriod
                )
            return (dateTime.isAfter(minPickupTime.millis)
                    and dateTime.isBefore(maxPickupTime.millis))
        }

        /**
         * Returns the ids of services whose maximum-people rule is at least passengerCount, so a
         * count equal to the limit passes. A service with no such rule, a null rule value or a
         * null id is left out, not treated as unlimited.
         */
        @JvmStatic
        fun isValidPassengerCountForServices(passengerCount: Int, context: Context, services: List<RmService?>): ArrayList<Int> {
            val validatedSvcIds = ArrayList<Int>()

            for (service in services) {
                val maxPeople =
                        service?.rules?.firstOrNull({ it.name == context.getString(R.string.const_max_number_people)})
                                ?.value?.toInt()

                if (maxPeople != null) {
                    if (passengerCount <= maxPeople) {
                        service?.id?.let {
                            validatedSvcIds.add(it)
                        }
                    }
                }
            }
            return validatedSvcIds
        }

        /**
         * Operating periods are checked first on every stored service; only ids that survive are
         * loaded again and checked against booking periods, so the result is the intersection of
         * both filters.
         */
        @JvmStatic
        fun isValidTimeForServices(
            dateTime: DateTime,
            dataManager: DataManager,
            context: Context
        ): ArrayList<Int>
        {
            val allServices = dataManager.databaseHelper.findAll(RmService::class.java)

            val filteredServices = isValidTimeForServicesOperatingPeriods(
                allServices,
                dateTime,
                dataManager,
                context
            )
            // early exit
            if (filteredServices.size == 0)
                return filteredServices

            return isValidTimeForServicesBookingPeriods(
                getServicesByIds(
                    dataManager,
                    filteredServices
                ),
                dateTime,
                dataManager,
                context
            )
        }

        /**
         * Bounds here are inclusive, unlike isValidTime. A missing or null minimum rule gives a
         * lower bound of one minute before now, and a missing maximum gives an upper bound of
         * exactly now. So a service without a maximum rule accepts only times up to the present;
         * with a maximum of 86400 a time up to 24 hours ahead is kept.
         */
        @JvmStatic
        fun isValidTimeForServicesBookingPeriods(
            services: List<RmService>,
            dateTime: DateTime,
            dataManager: DataManager,
            context: Context
        ): ArrayList<Int>
        {
            val serviceIds = mutableListOf<Int>()

            val currentTime = TimeZoneUtil.getNowInAgencyTimezone(context, dataManager)

            for (service in services)
            {
                val maxBookingPeriod =
                    service.rules?.firstOrNull({ it.name == context.getString(R.string.const_max_book_pickup_period)})
                val minBookingPeriod = service.rules?.firstOrNull({it.name == context.getString(
                    R.string.const_min_book_pickup_period)})

                var minDateTime = currentTime.plusSeconds(0).minusMinutes(1)

                if (minBookingPeriod != null)
                {
                    if (minBookingPeriod.value != null) {
                        minDateTime = currentTime.plusSeconds(minBookingPeriod.value!!.toInt()).minusMinutes(
                            CURRENT_MINUTE
                        )
                    }
                }

                var maxDateTime = currentTime.plusSeconds(0)

                if (maxBookingPeriod != null)
                {
                    if (maxBookingPeriod.value != null) {
                        maxDateTime = currentTime.plusSeconds(maxBookingPeriod.value!!.toInt())
                    }
                }

                if (!dateTime.isBefore(minDateTime.millis) && !dateTime.isAfter(maxDateTime.millis))
                {
                    service.id?.let { serviceIds.add(it) }
                }

            }

            // Converting through a set drops duplicate ids while keeping the order in which each
            // id was first added.
            return ArrayList(serviceIds.toSet())
        }

        /**
         * Services must have non-null operatingPeriods and each period non-null operatingDays,
         * since the double-bang operator throws otherwise. Each period is tested under two day
         * numberings, so a period stored with either indexing can match, and a service may be
         * added more than once before the set removes repeats.
         */
        @JvmStatic
        fun isValidTimeForServicesOperatingPeriods(
            services: List<RmService>, dateTime: DateTime, dataManager: DataManager, context: Context
        ): ArrayList<Int> {
            val serviceIds = mutableListOf<Int>()
            val selectedDateHours = HashSet<String>()
            // Joda returns Monday as 1 through Sunday as 7. For a Wednesday this gives 3 here and
            // 2 in the next line.
            val jodaTimeDow = (dateTime.dayOfWeek) % 7 // Sunday = 0, Monday = 1
            val dow = (dateTime.dayOfWeek) - 1 // Monday = 0, Sunday = 6

            // Loop through services
            for (service in services) {
                for (operatingPeriod in service.operatingPeriods!!) {

                    // Under the Monday-based index a service is added only when the period ends
                    // before it starts on the same date, that is, when it crosses midnight.
                    if (operatingPeriod.operatingDays!!.contains(dow)) {
                        var startDateTime = RmDateTimeUtils.getDateTime(
                                operatingPeriod.startTime, TIME_FORMAT_HOUR_MINUTE_SECOND)
                        // Period times parse as times of day; retaining fields in the agency zone
                        // and then setting the requested date makes them comparable with dateTime.
                        startDateTime = TimeZoneUtil.toAgencyTimezoneRetainFields(startDateTime, context, dataManager)
                        startDateTime = startDateTime.withDate(dateTime.year, dateTime.monthOfYear,
                                dateTime.dayOfMonth)
                        var endDateTime = RmDateTimeUtils.getDateTime(operatingPeriod.endTime, TIME_FORMAT_HOUR_MINUTE_SECOND)
                        endDateTime = TimeZoneUtil.toAgencyTimezoneRetainFields(endDateTime, context, dataManager)
                        endDateTime = endDateTime.withDate(dateTime.year, dateTime.monthOfYear,
                                dateTime.dayOfMonth)

                        // Account for negative time codes (times that span two days, e.g. 20:00-05:00)
                        if (endDateTime.isBefore(startDateTime.millis)) {
                            val endDateAdjusted = endDateTime.plusDays(1)
                            if (!dateTime.isBefore(startDateTime) and (!dateTime.isAfter(endDateAdjusted))) {
                                service.id?.let {
                                    serviceIds.add(it)
                                }
                            }
                        }
                    }

                    // Same check using the Sunday-based day index
                    if (operatingPeriod.operatingDays!!.contains(jodaTimeDow)) {
                        var startDateTime = RmDateTimeUtils.getDateTime(
                                operatingPeriod.startTime, TIME_FORMAT_HOUR_MINUTE_SECOND)
                        startDateTime = TimeZoneUtil.toAgencyTimezoneRetainFields(startDateTime, context, dataManager)
                        startDateTime = startDateTime.withDate(dateTime.year, dateTime.monthOfYear,
                                dateTime.dayOfMonth)
                        var endDateTime = RmDateTimeUtils.getDateTime(operatingPeriod.endTime, TIME_FORMAT_HOUR_MINUTE_SECOND)
                        endDateTime = TimeZoneUtil.toAgencyTimezoneRetainFields(endDateTime, context, dataManager)
                        endDateTime = endDateTime.withDate(dateTime.year, dateTime.monthOfYear,
                                dateTime.dayOfMonth)

                        // Account for negative time codes (times that span two days, e.g. 20:00-05:00)
                        if (endDateTime.isBefore(startDateTime.millis)) {
                            endDateTime = endDateTime.plusDays(1)
                        }

                        // Both ends are inclusive, so a request exactly at the start or end time
                        // counts as inside the period.
                        if (!dateTime.isBefore(startDateTime) and (!dateTime.isAfter(endDateTime))) {
                            service.id?.let {
                                serviceIds.add(it)
                            }
                        }
                    }
                }
            }
            return ArrayList(serviceIds.toSet())
        }

        /**
         * Whole days of the minimum booking period, rounded down: 172800 seconds gives 2, 90000
         * gives 1, and anything under 86400, including zero or negative, gives 0.
         */
        @JvmStatic
        fun getMinBookingDays(context: Context, dataManager: DataManager): Int {
            val minBookingPeriodSeconds = FeaturesAndRulesUtils.getMinBookingPeriod(context, dataManager, null)
            var minBookingPeriodDays = 0
            if (minBookingPeriodSeconds >= TWENTY_FOUR_HOURS_IN_SECONDS) {
                minBookingPeriodDays = minBookingPeriodSeconds / TWENTY_FOUR_HOURS_IN_SECONDS
            }
            return minBookingPeriodDays
        }
        /**
         * Same rounding as getMinBookingDays, applied to the maximum booking period.
         */
        @JvmStatic
        fun getMaxBookingDays(context: Context, dataManager: DataManager): Int {
            val maxBookingPeriodSeconds = FeaturesAndRulesUtils.getMaxBookingPeriod(context, dataManager)
            var maxBookingPeriodDays = 0
            if (maxBookingPeriodSeconds >= TWENTY_FOUR_HOURS_IN_SECONDS) {
                maxBookingPeriodDays = maxBookingPeriodSeconds / TWENTY_FOUR_HOURS_IN_SECONDS
            }
            return maxBookingPeriodDays
        }

        /**
         * Periods are matched to dateTime by comparing lowercased day names, with the input's name
         * taken from the default locale, so item.day must be written in that locale's language.
         * Times in each period must parse with the HH:mm pattern.
         */
        @JvmStatic
        fun isDateTimeWithinTimePeriodsAmble(
            dateTime: DateTime,
            context: Context,
            dataManager: DataManager,
            timePeriods: List<BusinessRules.TimePeriods>
        ) : Boolean {

            val inputDoW = dateTime.dayOfWeek()
            val inputFullDoW = inputDoW.getAsText(Locale.getDefault())
            val inputFullDoWLC = inputFullDoW.toLowerCase()
            var isWithin = false

            for (item in timePeriods) {
                val periodFullDoW = item.day
                val periodFullDoWLC = periodFullDoW.toLowerCase()

                if (periodFullDoWLC == inputFullDoWLC) {
                    val formatter = DateTimeFormat.forPattern("HH:mm")
                    var startDateTime = formatter.parseDateTime(item.start)
                    startDateTime =
                        TimeZoneUtil.toAgencyTimezoneRetainFields(startDateTime, context, dataManager)
                    startDateTime = startDateTime.withDate(
                        dateTime.year,
                        dateTime.monthOfYear,
                        dateTime.dayOfMonth
                    )

                    var endDateTime = formatter.parseDateTime(item.end)
                    endDateTime =
                        TimeZoneUtil.toAgencyTimezoneRetainFields(endDateTime, context, dataManager)
                    endDateTime = endDateTime.withDate(
                        dateTime.year,
                        dateTime.monthOfYear,
                        dateTime.dayOfMonth
                    )
                    // Account for negative time codes (times that span two days, e.g. 20:00-05:00)
                    if (endDateTime.isBefore(startDateTime.millis)) {
                        endDateTime = endDateTime.plusDays(1)
                    }

                    // Both bounds are strict: with a Monday period 09:00 to 17:00, 09:00 and 17:00
                    // are outside. A 00:00 to 00:00 period leaves no time strictly between, so it
                    // never matches. Any one matching period is enough; the loop keeps scanning
                    // after a match.
                    if (dateTime.isAfter(startDateTime)
                        && dateTime.isBefore(endDateTime)
                    ) {
                        isWithin = true
                    }
                }
            }
            return isWithin
        }

        /**
         * Keeps the periods whose day name matches the day of dateTime, using the same
         * locale-based lowercase comparison as isDateTimeWithinTimePeriodsAmble, in input order.
         */
        fun getTimePeriodsForSelectedDateTime(
            dateTime: DateTime,
            dataManager: DataManager,
            timePeriods: List<BusinessRules.TimePeriods>
        ): List<BusinessRules.TimePeriods> {
            val inputDoW = dateTime.dayOfWeek()
            val filteredTimePeriods = mutableListOf<BusinessRules.TimePeriods>()
            for (item in timePeriods) {
                val inputFullDoW = inputDoW.getAsText(Locale.getDefault())
                val inputFullDoWLC = inputFullDoW.toLowerCase()
                val periodFullDoW = item.day
                val periodFullDoWLC = periodFullDoW.toLowerCase()
                if (periodFullDoWLC == inputFullDoWLC) {
                    filteredTimePeriods.add(item)
                }
            }
            return filteredTimePeriods
        }

        /**
         * Returns an empty string when the time is bookable, otherwise one localized message.
         * Checks run in order and later failures overwrite earlier ones, so a failing
         * bookable-hours check replaces any same-day or tomorrow message.
         */
        @JvmStatic
        fun isValidTimeAmble(
            dateTime: DateTime,
            dataManager: DataManager,
            context: Context
        ): String {
            var error = ""

            // trip taking place today
            if (isDateTimeToday(dateTime)) {
                // no same day booking
                val sameDayAllowed = dataManager.businessRules.sameDayBooking
                if (!sameDayAllowed) {
                    error = context.resources.getString(
                        R.string.msg_no_same_day_booking,
                        BuildConfig.APP_NAME
                    )
                } else {
                    // For a trip today, what matters is whether the agency is open right now, so
                    // agency "now" is checked against operating hours instead of the trip time.
                    val agencyTimeNow = TimeZoneUtil.getNowInAgencyTimezone(context, dataManager)
                    // not open today
                    if (!isDateTimeWithinTimePeriodsAmble(
                            agencyTimeNow,
                            context,
                            dataManager,
                            dataManager.businessRules.operatinghours
                        )
                    ) {
                        error = context.resources.getString(
                            R.string.msg_closed_for_today,
                            BuildConfig.APP_NAME
                        )
                    }
                }
            } else {
                // trip taking place tomorrow
                if (isDateTimeTomorrow(dateTime)) {
                    // A trip tomorrow is refused only when the agency is closed now and same-day
                    // booking is off.
                    val agencyTimeNow = TimeZoneUtil.getNowInAgencyTimezone(context, dataManager)
                    // not open today and no same day booking
                    if (!isDateTimeWithinTimePeriodsAmble(
                            agencyTimeNow,
                            context,
                            dataManager,
                            dataManager.businessRules.operatinghours
                        ) && !dataManager.businessRules.sameDayBooking
                    ) {
                        error = context.resources.getString(
                            R.string.msg_closed_for_today_cant_book_tomorrow,
                            BuildConfig.APP_NAME
                        )
                    }
                }
            }
            // not within bookable hours
            if (!isDateTimeWithinTimePeriodsAmble(
                    dateTime, context, dataManager, dataManager.businessRules.bookableHours
                )
            ) {
                val timePeriods = getTimePeriodsForSelectedDateTime(
                    dateTime,
                    dataManager,
                    dataManager.businessRules.bookableHours
                )
                // A day whose periods include 00:00 to 00:00 is reported as closed; otherwise the
                // message lists that day's bookable periods.
                if (isClosedToday(timePeriods))
                    error = context.resources.getString(R.string.msg_agency_closed)
                else
                    error = context.resources.getString(
                        R.string.msg_no_bookable_hours_available,
                        getTimePeriodsAsString(timePeriods)
                    )
            }
            return error
        }

        /**
         * Returns an empty string when the pair is in order. When the selected date is the pickup
         * it must be strictly before the other date; otherwise it must be strictly after it, so
         * equal times fail in both cases.
         */
        fun areTimesInOrder(selectedDate: DateTime, otherDate: DateTime, isSelectedDatePickup: Boolean,
                            context: Context) : String {
            val error: String
            if (isSelectedDatePickup) {
                if (!selectedDate.isBefore(otherDate)) {
                    error = context.resources.getString(
                        R.string.msg_outbound_not_before_return)
                    return error
                }
            } else {
                if (!selectedDate.isAfter(otherDate)) {
                    error = context.resources.getString(
                        R.string.msg_return_not_after_outbound)
                    return error
                }
            }
            return ""
        }

        /**
         * Joins periods into one phrase. For 08:00-12:00, 13:00-17:00 and 18:00-20:00, index 0
         * gets a comma, index 1 (lastIndex minus 1) gets " or " and the last gets nothing, giving
         * "08:00 & 12:00, 13:00 & 17:00 or 18:00 & 20:00". Two periods give "a or b", one gives it
         * alone, and none gives an empty string.
         */
        private fun getTimePeriodsAsString(timePeriods: List<BusinessRules.TimePeriods>): String {
            val formattedStrings = mutableListOf<String>()
            timePeriods.forEach {
                formattedStrings.add(it.start + AMPERSAND_STRING + it.end)
            }
            return formattedStrings.mapIndexed { idx, str ->
                val separator = when {
                    formattedStrings.size < 2 -> ""
                    idx == formattedStrings.lastIndex -> ""
                    idx == formattedStrings.lastIndex - 1 -> OR_STRING
                    else -> COMMA_STRING
                }
                str + separator
            }.fold("") { acc, s -> acc + s }
        }

        /**
         * True as soon as any period runs from 00:00 to 00:00, the form used to mark a day without
         * hours; an empty list gives false.
         */
        private fun isClosedToday(timePeriods: List<BusinessRules.TimePeriods>): Boolean {
            timePeriods.forEach {
                if (it.start == "00:00" && it.end == "00:00")
                    return true
            }
            return false
        }

        /**
         * Joda intervals include the start and exclude the end, so midnight of the day after
         * tomorrow is not tomorrow. Day boundaries come from DateTime.now() in the default zone.
         */
        private fun isDateTimeTomorrow(selectedDateTime: DateTime): Boolean {
            val tomorrow = DateTime.now().withTimeAtStartOfDay().plusDays(1)
            val dayAfterTomorrow = DateTime.now().withTimeAtStartOfDay().plusDays(2)
            val interval = Interval(tomorrow, dayAfterTomorrow)
            return interval.contains(selectedDateTime)
        }

        /**
         * The interval covers the one day from today's midnight, start included and next midnight
         * excluded.
         */
        private fun isDateTimeToday(selectedDateTime: DateTime): Boolean {
            val today = DateTime.now().withTimeAtStartOfDay()
            val interval = Interval(today, Days.ONE)
            return interval.contains(selectedDateTime)
        }

        /**
         * Read straight from business rules, already in days, unlike getMinBookingDays which
         * converts seconds.
         */
        @JvmStatic
        fun getMinBookingDaysAmble(dataManager: DataManager): Int {
            return dataManager.businessRules.minDaysBooking
        }
        @JvmStatic
        fun getMaxBookingDaysAmble(dataManager: DataManager): Int {
            return dataManager.businessRules.bookableDateRange
        }

        /**
         * A null serviceIds means all stored services; otherwise only those ids that are still
         * found in the database. A service contributes its hubs only when its service-model rule
         * equals the curb-to-hub or feeder value. Hubs are added without removing repeats, so a
         * hub shared by two services appears twice.
         */
        @JvmStatic
        fun getHubsFromServices(dataManager: DataManager, context: Context, serviceIds: ArrayList<Int>?): List<Stop> {

            var services: List<RmService?> = if (serviceIds == null) {
                dataManager.databaseHelper.findAll(RmService::class.java)
            } else {
                getServicesByIds(dataManager, serviceIds)
            }
            // if serviceIds is null, get all services if serviceId passed, only include allowable/valid serviceIds
            val hubs: ArrayList<RmHub> = ArrayList()

            for (service in services) {
                var serviceModelRule: String? = null
                serviceModelRule = service?.rules?.firstOrNull({ it.name == context.getString(R.string.const_service_models)})?.value
                if (serviceModelRule != null) {
                    if (service?.rules?.firstOrNull({ it.name == context.getString(R.string.const_service_models)})
                            ?.value == context.resources.getString(R.string.const_service_model_curb_2_hub)
                        || service?.rules?.firstOrNull({ it.name == context.getString(R.string.const_service_models)})
                            ?.value == context.resources.getString(R.string.const_service_model_feeder)
                    ) {
                        service?.hubs?.let { hubs.addAll(it) }
                    }
                }
            }

            return RmHub.Mapper.toStops(hubs);
        }

        /**
         * Uses Android Location.distanceTo, which gives the straight-line distance in metres. An
         * empty list returns null, and on equal distances the first stop found is kept because the
         * comparison is strict.
         */
        @JvmStatic
        fun getNearestHubLocally(
                dataManager: DataManager, context: Context, hubs: List<Stop>, lat: Double, lng: Double
        ): Stop? {

            var shortestDistance: Float? = null
            var shortDistBusStop: Stop? = null
            val origin = Location("")
            origin.latitude = lat
            origin.longitude = lng

            for (stop in hubs) {
                val compareTo = Location("")
                compareTo.latitude = stop.stopLat.toDouble()
                compareTo.longitude = (stop.stopLong.toDouble())
                val distance: Float = origin.distanceTo(compareTo)
                if (shortestDistance == null || distance < shortestDistance) {
                    shortestDistance = distance
                        shortDistBusStop = stop
                }
            }
            return shortDistBusStop
        }

        /**
         * Every stored service must have an id; a null id makes the double-bang operator throw.
         */
        @JvmStatic
        fun getServiceIds(dataManager: DataManager): ArrayList<Int> {
            val serviceIds = ArrayList<Int>()
            val services: List<RmService> = dataManager.databaseHelper.findAll(RmService::class.java)

            for (service in services) {
                serviceIds.add(service.id!!)
            }
            return serviceIds
        }

        /**
         * Results follow the order of serviceIds; ids with no stored service are skipped without
         * error, and a repeated id yields the service twice.
         */
        @JvmStatic
        fun getServicesByIds(dataManager: DataManager, serviceIds: ArrayList<Int>): ArrayList<RmService> {
            // Get the services from the services ids.
            val services: ArrayList<RmService> = ArrayList()
            for (serviceId in serviceIds) {
                val service: RmService? = dataManager.databaseHelper
                        .findObject(RmService::class.java, "id", serviceId.toLong())
                if (service != null) {
                    services.add(service)
                }
            }
            return services
        }

        /**
         * Scans all services instead of a keyed lookup; when several share the id the last one
         * wins, and an unknown id gives an empty string.
         */
        @JvmStatic
        fun getServiceNameById(dataManager: DataManager, serviceId: Int): String {
            // Find the name of the service with the given id.
            var name: String = ""
            val services: List<RmService> = dataManager.databaseHelper.findAll(RmService::class.java)
            for (service in services) {
                if (service.id != null) {
                    if (service.id == serviceId) {
                        name = service.name
                    }
                }
            }
            return name
        }

        /**
         * Coordinates are stored longitude first, then latitude, the order GeoJSON uses; null
         * inputs are placed in the array as they are.
         */
        fun buildGeoJsonObjectForNearestHub(latitude: Double?, longitude: Double?): GeoJsonObject {
            val geoJsonGeometry = GeoJsonGeometry()
            val geoJsonFeature = GeoJsonFeature()
            val geoJsonObjectForNearestHub = GeoJsonObject()
            geoJsonGeometry.type = GEO_JSON_TYPE_STRING
            val coords = arrayOf(longitude, latitude)
            geoJsonGeometry.coords = coords
            geoJsonFeature.geometry = geoJsonGeometry
            val geoJsonLocation = GeoJsonLocation()
            geoJsonLocation.feature = geoJsonFeature
            geoJsonObjectForNearestHub.location = geoJsonLocation
            return geoJsonObjectForNearestHub
        }

        /**
         * Each check is independent: when a place's alias equals the transit-feeder placeholder
         * text, its bundle entry is removed, so either, both or neither key may be dropped.
         */
        @JvmStatic
        fun removeTransitFeederPlaceHolder(activity: BaseActivity,passedArgs: Bundle, origin: RmPlace, destination: RmPlace) {
            if(destination.alias == activity.resources.getString(R.string.msg_transit_feeder)) {
                passedArgs.remove("BUNDLE_DESTINATION_PLACE_KEY")
            }
            if(origin.alias == activity.resources.getString(R.string.msg_transit_feeder)) {
                passedArgs.remove("BUNDLE_ORIGIN_PLACE_KEY")
            }
        }
    }
}
