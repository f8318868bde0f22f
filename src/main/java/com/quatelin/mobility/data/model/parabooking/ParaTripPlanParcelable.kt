/*
 * Wraps a ParaTripPlan as an Android Parcelable by writing every one of its 17 properties to a
 * Parcel in a fixed order and reading them back in that same order. The IdentityCollection records
 * each instance already handled. An object met twice is written as its key alone and restored as
 * the same instance. The collection is passed on to the address writer and reader so the whole
 * object graph uses one key space. Android rebuilds the wrapper through CREATOR, and getParcel
 * hands back the plan.
 */
package com.quatelin.mobility.data.model.parabooking

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ParaTripPlan$$Parcelable`(
    private var paraTripPlan: ParaTripPlan
) : Parcelable, ParcelWrapper<ParaTripPlan> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(paraTripPlan, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ParaTripPlan {
        return paraTripPlan
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`ParaTripPlan$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ParaTripPlan$$Parcelable` {
                return `ParaTripPlan$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ParaTripPlan$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(paraTripPlan: ParaTripPlan, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            paraTripPlan.let {
                // A key other than -1 means this plan was already written in this pass, so only
                // the key goes out and read returns the existing instance.
                val key = identityCollection.getKey(it)
                if (key != -1) {
                    dest.writeInt(key)
                } else {
                    // put registers the plan and returns its new key, which read sees first and
                    // uses to store the rebuilt object.
                    dest.writeInt(identityCollection.put(it))
                    // Nullable values are written as a marker, -1 for null or 1 followed by the
                    // value, and read tests the marker with < 0.
                    if (it.outboundTime == null) {
                        dest.writeInt(-1)
                    }
                    else {
                        dest.writeInt(1)
                        dest.writeLong(it.outboundTime!!)
                    }
                    dest.writeInt(it.attendantCount)

                    // The same identityCollection goes to the address writer so addresses share
                    // the key space with this plan.
                    `Address$$Parcelable`.write(it.origin, dest, flags, identityCollection)
                    dest.writeString(it.language)
                    dest.writeString(it.units)
                    dest.writeInt(it.guestMobilityId)

                    `Address$$Parcelable`.write(it.dest, dest, flags, identityCollection)
                    // Booleans go out as 1 or 0 and read treats only 1 as true.
                    dest.writeInt(if (it.isOutboundPickup) 1 else 0)
                    if (it.returnTime == null) {
                        dest.writeInt(-1)
                    }
                    else {
                        dest.writeInt(1)
                        dest.writeLong(it.returnTime!!)
                    }
                    dest.writeInt(it.attendantMobilityId)
                    if (it.custId == null) {
                        dest.writeInt(-1)
                    }
                    else {
                        dest.writeInt(1)
                        dest.writeInt(it.custId!!)
                    }
                    if (it.options == null) {
                        dest.writeInt(-1)
                    }
                    else {
                        dest.writeInt(1)
                        dest.writeInt(it.options!!)
                    }
                    dest.writeInt(it.custMobilityId)
                    dest.writeInt(it.guestCount)
                    if (it.serviceId == null) {
                        dest.writeInt(-1)
                    }
                    else {
                        dest.writeInt(1)
                        dest.writeInt(it.serviceId!!)
                    }
                    dest.writeInt(if (it.isTripReturn) 1 else 0)
                    dest.writeInt(if (it.isReturnPickup) 1 else 0)
                }
            }
        }

        /**
         * Must consume values in exactly the order write produced them; changing one method
         * without the other shifts every later field into the wrong property.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ParaTripPlan {
            var paraTripPlan: ParaTripPlan
            val key = parcel.readInt()
            // A known key that is still reserved means this instance is being built higher up the
            // same read, so continuing would loop; an unreserved key returns the instance already
            // built.
            if (identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else {
                    paraTripPlan = identityCollection.get(key) as ParaTripPlan
                }
            }
            else {
                // The reserved id holds the new empty plan before any field is read, so nested
                // reads that refer back find this object.
                val id = identityCollection.reserve()
                paraTripPlan = ParaTripPlan()
                identityCollection.put(id, paraTripPlan)
                paraTripPlan.outboundTime = if (parcel.readInt() < 0) null else parcel.readLong()
                paraTripPlan.attendantCount = parcel.readInt()

                paraTripPlan.origin = `Address$$Parcelable`.read(parcel, identityCollection)
                paraTripPlan.language = parcel.readString()
                paraTripPlan.units = parcel.readString()
                paraTripPlan.guestMobilityId = parcel.readInt()

                paraTripPlan.dest = `Address$$Parcelable`.read(parcel, identityCollection)
                paraTripPlan.isOutboundPickup = parcel.readInt() == 1
                paraTripPlan.returnTime = if (parcel.readInt() < 0) null else parcel.readLong()
                paraTripPlan.attendantMobilityId = parcel.readInt()
                paraTripPlan.custId = if (parcel.readInt() < 0) null else parcel.readInt()
                paraTripPlan.options = if (parcel.readInt() < 0) null else parcel.readInt()
                paraTripPlan.custMobilityId = parcel.readInt()
                paraTripPlan.guestCount = parcel.readInt()
                paraTripPlan.serviceId = if (parcel.readInt() < 0) null else parcel.readInt()
                paraTripPlan.isTripReturn = parcel.readInt() == 1
                paraTripPlan.isReturnPickup = parcel.readInt() == 1

                // Storing under the written key as well lets later back references in the parcel
                // resolve to this instance.
                identityCollection.put(key, paraTripPlan)
            }

            return paraTripPlan
        }
    }
}
