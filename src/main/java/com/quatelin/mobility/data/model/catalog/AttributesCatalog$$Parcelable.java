/*
 * Moves an AttributesCatalog through an Android Parcel using its getters and setters. It writes
 * five strings, then the price and the two durations through Price$$Parcelable and
 * Unit$$Parcelable with the shared identity map, then the allowance and the flag as ints. write
 * emits a key before the fields, or only the key for an object already written. read rebuilds the
 * fields in the same order and returns the already-built instance for a known key.
 */
package com.quatelin.mobility.data.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one AttributesCatalog. Its price and durations are
 * written by their own wrappers, sharing this identity map.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class AttributesCatalog$$Parcelable
    implements Parcelable, ParcelWrapper<AttributesCatalog>
{

    private AttributesCatalog attributesCatalog$$0;

    public static final Creator<AttributesCatalog$$Parcelable> CREATOR = new Creator<AttributesCatalog$$Parcelable>() {

        @Override
        public AttributesCatalog$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for each top-level read keeps the keys of one parcel apart from
            // another's.
            return new AttributesCatalog$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AttributesCatalog$$Parcelable[] newArray(int size) {
            return new AttributesCatalog$$Parcelable[size] ;
        }

    }
    ;

    public AttributesCatalog$$Parcelable(AttributesCatalog attributesCatalog) {
        attributesCatalog$$0 = attributesCatalog;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(attributesCatalog$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AttributesCatalog attributesCatalog, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(attributesCatalog);
        // A key other than -1 means this catalog was already written into this parcel, so the key
        // alone stands for it.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(attributesCatalog));
            parcel .writeString(attributesCatalog.getName());
            parcel .writeString(attributesCatalog.getPassTypeName());
            parcel .writeString(attributesCatalog.getFareTypeName());
            parcel .writeString(attributesCatalog.getFareType());
            parcel .writeString(attributesCatalog.getZone());
            // Nested objects share identityMap, so a Price used by two catalogs in one parcel is
            // written once and then referenced by its key.
            Price$$Parcelable.write(attributesCatalog.getPrice(), parcel, flags, identityMap);
            Unit$$Parcelable.write(attributesCatalog.getActivationDuration(), parcel, flags, identityMap);
            Unit$$Parcelable.write(attributesCatalog.getActivationGraceDuration(), parcel, flags, identityMap);
            parcel .writeInt(attributesCatalog.getReleaseAllowance());
            // The boolean goes out as 1 or 0; read treats only 1 as true.
            parcel .writeInt((attributesCatalog.isExpireOnRelease() ? 1 : 0));
        }
    }

    @Override
    public AttributesCatalog getParcel() {
        return attributesCatalog$$0;
    }

    public static AttributesCatalog read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still only reserved has no finished instance, which points to a loop;
            // reading stops with ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AttributesCatalog) identityMap .get(identity));
        }
        // A key is reserved and the new instance is put under it before the nested reads, which
        // use the same map.
        int key = identityMap .reserve();
        AttributesCatalog attributesCatalog = new AttributesCatalog();
        identityMap .put(key, attributesCatalog);
        attributesCatalog.setName(parcel .readString());
        attributesCatalog.setPassTypeName(parcel .readString());
        attributesCatalog.setFareTypeName(parcel .readString());
        attributesCatalog.setFareType(parcel .readString());
        attributesCatalog.setZone(parcel .readString());
        // This must stay in write's order: after the five strings and before the two Unit reads.
        attributesCatalog.setPrice(Price$$Parcelable.read(parcel, identityMap));
        attributesCatalog.setActivationDuration(Unit$$Parcelable.read(parcel, identityMap));
        attributesCatalog.setActivationGraceDuration(Unit$$Parcelable.read(parcel, identityMap));
        attributesCatalog.setReleaseAllowance(parcel .readInt());
        attributesCatalog.setExpireOnRelease((parcel .readInt() == 1));
        identityMap .put(identity, attributesCatalog);
        return attributesCatalog;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

}
