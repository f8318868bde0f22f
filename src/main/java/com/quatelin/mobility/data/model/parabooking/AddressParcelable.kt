/*
 * Converts an Address to and from an Android Parcel field by field, with the wrapper class acting
 * as the Parcelable that Android sees. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the companion's write and read. Those two must visit fields
 * in the same order: zip, address, city, latitude, label, state, addressId, longitude. Each object
 * is prefixed with an identity int, so a repeated instance is written once and later references
 * point back to it.
 */
package com.quatelin.mobility.data.model.parabooking

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Address$$Parcelable`(private val parcel: Address?) : Parcelable, ParcelWrapper<Address> {

    override fun getParcel(): Address? = parcel

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A fresh identity map per top-level write means back-references only resolve within this
        // one parcel.
        write(parcel!!, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`Address$$Parcelable`> = object : Parcelable.Creator<`Address$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Address$$Parcelable` {
                // The fresh IdentityCollection here mirrors the one used in writeToParcel, so ids
                // read back line up with the ids written.
                return `Address$$Parcelable`(Companion.read(parcel, IdentityCollection())!!)
            }

            override fun newArray(size: Int): Array<`Address$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(address: Address?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A result of -1 marks an instance not yet written; any other value means only that
            // earlier id is emitted and the fields are skipped.
            val existingParcelableId = identity.getKey(address)
            if (existingParcelableId != -1) {
                parcel.writeInt(existingParcelableId)
            } else {
                val newParcelableId = identity.put(address)
                parcel.writeInt(newParcelableId)
                parcel.writeString(address!!.zip)
                parcel.writeString(address.address)
                parcel.writeString(address.city)
                // Nullable numbers use a marker int: -1 means null and nothing follows, while 1
                // means the value follows; read checks only for a negative marker.
                if (address.latitude == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(address.latitude!!)
                }
                parcel.writeString(address.label)
                parcel.writeString(address.state)
                if (address.addressId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(address.addressId!!)
                }
                if (address.longitude == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(address.longitude!!)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Address? {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id belongs to an Address still being filled in, so meeting it again
                // means a cycle that cannot be resolved.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(id) as Address?
                }
            } else {
                // The new object is registered under a reserved key before its fields are read,
                // and under the stream id once it is complete.
                val reservation = identity.reserve()
                val address = Address()
                identity.put(reservation, address)

                // Reads must follow the write order exactly; swapping any two lines misaligns
                // every field after them.
                address.zip = parcel.readString()
                address.address = parcel.readString()
                address.city = parcel.readString()
                if (parcel.readInt() < 0) {
                    address.latitude = null
                } else {
                    address.latitude = parcel.readDouble()
                }
                address.label = parcel.readString()
                address.state = parcel.readString()
                if (parcel.readInt() < 0) {
                    address.addressId = null
                } else {
                    address.addressId = parcel.readInt()
                }
                if (parcel.readInt() < 0) {
                    address.longitude = null
                } else {
                    address.longitude = parcel.readDouble()
                }

                identity.put(id, address)
                return address
            }
        }
    }
}
