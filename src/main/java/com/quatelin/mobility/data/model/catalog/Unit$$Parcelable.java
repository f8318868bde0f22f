/*
 * Wraps one Unit so it can travel in an Android Parcel as an identity key followed by its unit
 * string and amount. writeToParcel and the CREATOR each start a fresh identity map, while the
 * static write and read can share one map with an enclosing wrapper so a repeated Unit is encoded
 * once.
 */
package com.quatelin.mobility.data.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Unit.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Unit$$Parcelable
    implements Parcelable, ParcelWrapper<Unit>
{

    private Unit unit$$0;

    public static final Creator<Unit$$Parcelable> CREATOR = new Creator<Unit$$Parcelable>() {

        @Override
        public Unit$$Parcelable createFromParcel(Parcel parcel) {
            return new Unit$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Unit$$Parcelable[] newArray(int size) {
            return new Unit$$Parcelable[size] ;
        }

    }
    ;

    public Unit$$Parcelable(Unit unit) {
        unit$$0 = unit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(unit$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Unit unit, Parcel parcel, int flags, IdentityCollection identityMap) {
        // The code treats a key of -1 as an instance not yet written in this pass; any other key
        // is written alone, so a shared Unit is read back as one object.
        int identity = identityMap .getKey(unit);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put assigns a new key, and read later registers the rebuilt Unit under that same
            // key.
            parcel .writeInt(identityMap .put(unit));
            parcel .writeString(unit.getUnit());
            parcel .writeLong(unit.getAmount());
        }
    }

    @Override
    public Unit getParcel() {
        return unit$$0;
    }

    public static Unit read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is only reserved belongs to an instance still being built, so meeting it
            // again means a reference loop.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Unit) identityMap .get(identity));
        }
        // The empty Unit is registered under a reserved key before its fields are read; the key
        // from the parcel is bound only once it is complete.
        int key = identityMap .reserve();
        Unit unit = new Unit();
        identityMap .put(key, unit);
        unit.setUnit(parcel .readString());
        unit.setAmount(parcel .readLong());
        identityMap .put(identity, unit);
        return unit;
    }

    @Override
    public int describeContents() {
        // Zero declares no special objects, such as file descriptors, in the parcel.
        return 0;
    }

}
