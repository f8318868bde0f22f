/*
 * Writes a JourneyOptionState into an Android Parcel and rebuilds it, with the wrapper class
 * acting as the Parcelable. Both directions start from a fresh IdentityCollection and run the
 * companion's write and read, whose field order must match: apiResponse, serviceId, resId. Each
 * object is led by an identity int, so an instance met twice is stored once.
 */
package com.quatelin.mobility.data.model.services

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JourneyOptionState$$Parcelable`(private val journeyOptionState: JourneyOptionState?) : Parcelable, ParcelWrapper<JourneyOptionState> {
    override fun getParcel(): JourneyOptionState?  = journeyOptionState

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses its own identity map, so ids only refer to objects earlier in
        // this parcel.
        write(journeyOptionState!!, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`JourneyOptionState$$Parcelable`> = object : Parcelable.Creator<`JourneyOptionState$$Parcelable`>{

            override fun createFromParcel(parcel: Parcel): `JourneyOptionState$$Parcelable`? {
                return `JourneyOptionState$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JourneyOptionState$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(journeyOptionState: JourneyOptionState, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A result other than -1 means this instance was already written; only its id goes
            // out, and read turns that id back into the same object.
            val existingParcelableId = identity.getKey(journeyOptionState)
            if (existingParcelableId != -1) {
                parcel.writeInt(existingParcelableId)
            } else {
                val newParcelableId = identity.put(journeyOptionState)
                parcel.writeInt(newParcelableId)
                // apiResponse goes first as a plain string, which Parcel can store as null without
                // a marker.
                parcel.writeString(journeyOptionState.apiResponse)
                // For example, serviceId 7 writes 1 then 7, while a null serviceId writes just -1;
                // read treats any negative marker as null.
                if (journeyOptionState.serviceId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(journeyOptionState.serviceId!!)
                }
                if (journeyOptionState.resId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(journeyOptionState.resId!!)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): JourneyOptionState {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id points at a state whose fields are still being read, so the data
                // refers back into itself and reading stops.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(id) as JourneyOptionState
                }
            } else {
                // The instance is stored under a reserved key before its fields are read and under
                // the stream id afterwards, so later references to that id resolve to it.
                val reservation = identity.reserve()
                val journeyOptionState = JourneyOptionState()
                identity.put(reservation, journeyOptionState)

                journeyOptionState.apiResponse = parcel.readString()

                if (parcel.readInt() < 0) {
                    journeyOptionState.serviceId = null
                } else {
                    journeyOptionState.serviceId = parcel.readInt()
                }

                if (parcel.readInt() < 0) {
                    journeyOptionState.resId = null
                } else {
                    journeyOptionState.resId = parcel.readInt()
                }

                identity.put(id, journeyOptionState)
                return journeyOptionState
            }
        }
    }
}
