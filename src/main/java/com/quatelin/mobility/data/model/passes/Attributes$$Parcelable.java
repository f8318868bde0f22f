/*
 * Converts an Attributes to and from an Android Parcel, one field at a time in a fixed order, so
 * read must consume exactly the sequence that write produced. An IdentityCollection is shared
 * across one whole write or read. Each object gets an integer key in it, and a repeated object is
 * stored as just its key. Nested Location values go through Location$$Parcelable with the same
 * map, so shared references come back shared.
 */
package com.quatelin.mobility.data.model.passes;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.payment.Location$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attributes$$Parcelable
    implements Parcelable, ParcelWrapper<Attributes>
{

    /**
     * The wrapped instance handed to write and returned by getParcel.
     */
    private Attributes attributes;
    public final static Creator<Attributes$$Parcelable> CREATOR = new Creator<Attributes$$Parcelable>() {


        public Attributes$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a new identity map, so keys from earlier parcels
            // never leak in.
            return new Attributes$$Parcelable(read(parcel, new IdentityCollection()));
        }


        public Attributes$$Parcelable[] newArray(int size) {
            return new Attributes$$Parcelable[size] ;
        }

    }
    ;

    public Attributes$$Parcelable(Attributes attributes) {
        this.attributes = attributes;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(attributes, parcel, flags, new IdentityCollection());
    }

    public static void write(Attributes attributes, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this object has not been written yet in the current map.
        int identity = identityMap .getKey(attributes);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // The new key is written ahead of the fields, so any later reference to the same
            // object costs one int.
            parcel .writeInt(identityMap .put(attributes));
            parcel .writeSerializable(attributes .getActivationEnd());
            parcel .writeString(attributes .getLockedReason());
            parcel .writeSerializable(attributes .getGraceEnd());
            parcel .writeSerializable(attributes .getValidityEnd());
            parcel .writeSerializable(attributes .getCreated());
            // Nullable Integers carry a flag int first: -1 means null with nothing after it, 1
            // means the value follows.
            if (attributes .getPassId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(attributes .getPassId());
            }
            parcel .writeSerializable(attributes .getGraceStart());
            // Passing the same identityMap means a Location used for both purchase and activation
            // is written in full once, then as its key.
            Location$$Parcelable.write(attributes .getLocationActivation(), parcel, flags, identityMap);
            parcel .writeSerializable(attributes .getValidityStart());
            parcel .writeSerializable(attributes .getLockedEnd());
            Location$$Parcelable.write(attributes .getLocationPurchase(), parcel, flags, identityMap);
            parcel .writeSerializable(attributes .getLockedStart());
            if (attributes .getId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(attributes .getId());
            }
            parcel .writeSerializable(attributes .getActivationStart());
            parcel .writeSerializable(attributes .getUpdated());
        }
    }

    public Attributes getParcel() {
        return attributes;
    }

    public static Attributes read(Parcel parcel, IdentityCollection identityMap) {
        Attributes attributes;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is reserved but holds no object yet refers to an instance still being
            // built, so deserialization stops rather than return it half-filled.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Attributes) identityMap .get(identity));
        } else {
            // The empty instance is registered before any field is read, so a nested
            // back-reference to it resolves instead of recursing.
            int key = identityMap .reserve();
            attributes = new Attributes();
            identityMap .put(key, attributes);
            attributes .setActivationEnd(((Date) parcel .readSerializable()));
            attributes .setLockedReason(parcel .readString());
            attributes .setGraceEnd(((Date) parcel .readSerializable()));
            attributes .setValidityEnd(((Date) parcel .readSerializable()));
            attributes .setCreated(((Date) parcel .readSerializable()));
            int passIdFlag = parcel .readInt();
            // Example: flag -1 gives null and reads nothing more, while flag 1 followed by 42
            // gives passId 42.
            Integer passId = passIdFlag < 0 ? null : parcel .readInt();
            attributes .setPassId(passId);
            attributes .setGraceStart(((Date) parcel .readSerializable()));
            attributes .setLocationActivation(Location$$Parcelable.read(parcel, identityMap));
            attributes .setValidityStart(((Date) parcel .readSerializable()));
            attributes .setLockedEnd(((Date) parcel .readSerializable()));
            attributes .setLocationPurchase(Location$$Parcelable.read(parcel, identityMap));
            attributes .setLockedStart(((Date) parcel .readSerializable()));
            int idFlag = parcel .readInt();
            Integer id = idFlag < 0 ? null : parcel .readInt();
            attributes .setId(id);
            attributes .setActivationStart(((Date) parcel .readSerializable()));
            attributes .setUpdated(((Date) parcel .readSerializable()));
            // Also stored under the key taken from the parcel, which later back-references in the
            // stream use.
            identityMap .put(identity, attributes);
            return attributes;
        }
    }

    public int describeContents() {
        // Zero declares no file descriptors among the written contents.
        return  0;
    }

}
