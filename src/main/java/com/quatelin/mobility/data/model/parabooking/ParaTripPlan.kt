/*
 * Holds one trip booking: the customer, counts of attendants and guests with their mobility aid
 * ids, origin and destination, and an outbound time plus an optional return time, each marked as a
 * pickup or a dropoff time. It turns that state into request parameter maps for the outbound and
 * return legs, where the return leg swaps origin and destination. It also produces display strings
 * and a per-passenger list. Fields are plain mutable properties, so callers fill them in any order
 * before reading the maps. It is moved between Android components through the wrapper in the
 * companion file.
 */
package com.quatelin.mobility.data.model.parabooking

import android.content.Context
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.util.TimeZoneUtil
import com.quatelin.utils.time.RmDateTimeUtils
import org.joda.time.DateTime
import org.parceler.Parcel

/**
 * BEAN serialization goes through the property accessors and needs a no-argument constructor,
 * which the all-default parameters provide; the wrapper's read calls ParaTripPlan() and then sets
 * each property.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ParaTripPlan(
    var custId: Int? = null,
    var custMobilityId: Int = -1,
    var serviceId: Int? = null,
    var attendantCount: Int = 0,
    var attendantMobilityId: Int = -1,
    var guestCount: Int = 0,
    var guestMobilityId: Int = -1,
    var origin: Address? = null,
    var dest: Address? = null,
    var isTripReturn: Boolean = false,
    var isOutboundPickup: Boolean = true,
    var isReturnPickup: Boolean = true,
    var outboundTime: Long? = null,
    var returnTime: Long? = null,
    var options: Int? = null,
    var language: String? = null,
    var units: String? = null
) {

    /**
     * The main passenger counts once, so attendantCount 2 and guestCount 1 give 4.
     */
    val passengerCount: Int
        get() = attendantCount + 1 + guestCount

    /**
     * Derived from the pickup flag with no storage of its own, so the two flags can never
     * disagree.
     */
    val isOutboundDropoff: Boolean get() = !isOutboundPickup

    val isReturnDropoff: Boolean get() = !isReturnPickup


    /**
     * The temporary holds dest because the first assignment overwrites it.
     */
    fun swapAddresses() {
        val temp = dest
        dest = origin
        origin = temp
    }

    /**
     * Returns an empty string whenever no time is set, whatever the pickup flag says, so the
     * caller gets no type label for a missing time.
     */
    fun getOutboundTypeMsg(pickupMsg: String, dropoffMsg: String): String {
        return when {
            outboundTime == null -> ""
            isOutboundPickup -> pickupMsg
            else -> dropoffMsg
        }
    }

    fun getReturnTypeMsg(pickupMsg: String, dropoffMsg: String): String {
        return when {
            returnTime == null -> ""
            isReturnPickup -> pickupMsg
            else -> dropoffMsg
        }
    }

    /**
     * The elvis return leaves the method with null before any parsing when outboundTime is unset;
     * otherwise the value goes through TimeZoneUtil.parseTimeInAgencyTime and is formatted with
     * the caller's pattern.
     */
    fun getFormattedOutboundDate(format: String, dataManager: DataManager, context: Context): String? { return TimeZoneUtil.parseTimeInAgencyTime(outboundTime ?: return null, context, dataManager).run {

        RmDateTimeUtils.formatDate(this, format)

    }}

    fun getFormattedReturnDate(format: String, dataManager: DataManager, context: Context): String? { return TimeZoneUtil.parseTimeInAgencyTime(returnTime ?: return null, context, dataManager).run {

        RmDateTimeUtils.formatDate(this, format)

    }}

    /**
     * listOfNotNull drops the mobility id entries that hold -1 or whose count is zero, so
     * attendantCount 0 with attendantMobilityId 5 sends no attendmobid key. Exactly one of putime
     * and dotime carries the formatted time and the other is empty. Null values pass through
     * Kotlin's toString and become the text "null".
     */
    fun getOutboundMap(): Map<String, String> = listOfNotNull(

        "custid" to custId.toString(),
        if (custMobilityId == -1) null else "custmobid" to custMobilityId.toString(),
        "serviceid" to serviceId.toString(),
        "attendcount" to attendantCount.toString(),
        if (attendantMobilityId == -1 || attendantCount <= 0) null else "attendmobid" to attendantMobilityId.toString(),
        "guestcount" to guestCount.toString(),
        if (guestMobilityId == -1 || guestCount <= 0) null else "guestmobid" to guestMobilityId.toString(),
        "origid" to origin?.addressId.toString(),
        "origaddress" to origin?.address.toString(),
        "origlat" to origin?.latitude.toString(),
        "origlong" to origin?.longitude.toString(),
        "destid" to dest?.addressId.toString(),
        "destaddress" to dest?.address.toString(),
        "destlat" to dest?.latitude.toString(),
        "destlong" to dest?.longitude.toString(),
        "putime" to if (isOutboundPickup) RmDateTimeUtils.formatTimeZone(DateTime(outboundTime)) else "",
        "dotime" to if (isOutboundDropoff) RmDateTimeUtils.formatTimeZone(DateTime(outboundTime)) else "",
        "options" to options.toString(),
        "language" to language.toString(),
        "units" to units.toString()
    ).toMap()

    /**
     * Keys match the outbound map, but the orig keys read dest and the dest keys read origin, and
     * the time and pickup choice come from returnTime and isReturnPickup.
     */
    fun getReturnMap(): Map<String, String> = listOfNotNull(

        "custid" to custId.toString(),
        if (custMobilityId == -1) null else "custmobid" to custMobilityId.toString(),
        "serviceid" to serviceId.toString(),
        "attendcount" to attendantCount.toString(),
        if (attendantMobilityId == -1 || attendantCount <= 0) null else "attendmobid" to attendantMobilityId.toString(),
        "guestcount" to guestCount.toString(),
        if (guestMobilityId == -1 || guestCount <= 0) null else "guestmobid" to guestMobilityId.toString(),
        "origid" to dest?.addressId.toString(),
        "origaddress" to dest?.address.toString(),
        "origlat" to dest?.latitude.toString(),
        "origlong" to dest?.longitude.toString(),
        "destid" to origin?.addressId.toString(),
        "destaddress" to origin?.address.toString(),
        "destlat" to origin?.latitude.toString(),
        "destlong" to origin?.longitude.toString(),
        "putime" to if (isReturnPickup) RmDateTimeUtils.formatTimeZone(DateTime(returnTime)) else "",
        "dotime" to if (isReturnDropoff) RmDateTimeUtils.formatTimeZone(DateTime(returnTime)) else "",
        "options" to options.toString(),
        "language" to language.toString(),
        "units" to units.toString()
    ).toMap()

    //Only the main passenger and the first attendant and first guest carry a mobility aid ID
    fun getParaPassengersList(): ArrayList<ParaPassenger> {

        // The main passenger is always first and carries custMobilityId even when it is -1.
        val paraPassengers = ArrayList<ParaPassenger>()
        paraPassengers.add(ParaPassenger(mIsMainPassenger = true,
            mMobilityAidId = custMobilityId
        )
        )

        // Indices run from 1, and only index 1 gets attendantMobilityId; with attendantCount 3,
        // attendants 2 and 3 keep -1.
        if (attendantCount > 0) {
            for (i in 1..attendantCount) {
                ParaPassenger(mIsAttendant = true).apply {
                    if (i == 1) mMobilityAidId = attendantMobilityId //AttendantCount is guaranteed to be at least 1 at this point
                    mPassengerIndex = i
                }.run {
                    paraPassengers.add(this)
                }
            }
        }

        // Guests follow all attendants, so the list order is main, attendants, guests, and its
        // size equals passengerCount.
        if (guestCount > 0) {
            for (i in 1..guestCount) {
                ParaPassenger(mIsGuest = true).apply {
                    if (i == 1) mMobilityAidId = guestMobilityId //GuestCount is guaranteed to be at least 1 at this point
                    mPassengerIndex = i
                }.run {
                    paraPassengers.add(this)
                }
            }
        }

        return paraPassengers
    }

    /**
     * As an inner class each passenger keeps a reference to its plan; mPassengerIndex stays -1 for
     * the main passenger and is 1-based within the attendant or guest group.
     */
    inner class ParaPassenger(

        var mIsMainPassenger: Boolean = false,
        var mIsAttendant: Boolean = false,
        var mIsGuest: Boolean = false,
        var mMobilityAidId: Int = -1,
        var mPassengerIndex: Int = -1
    )

}
