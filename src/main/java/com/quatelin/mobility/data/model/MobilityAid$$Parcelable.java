/*
 * Writes a MobilityAid into an Android Parcel and rebuilds it. write keys each aid in an
 * IdentityCollection and writes a repeated aid as its key alone. A new aid gets a fresh key, then
 * its flagged id, then its name. read mirrors that order and returns the existing instance for a
 * key it has seen. A fresh IdentityCollection per operation limits sharing to one parcel.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one MobilityAid.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class MobilityAid$$Parcelable
    implements Parcelable, ParcelWrapper<MobilityAid>
{

    private MobilityAid mobilityAid$$0;

    public static final Creator<MobilityAid$$Parcelable> CREATOR = new Creator<MobilityAid$$Parcelable>() {

        @Override
        public MobilityAid$$Parcelable createFromParcel(Parcel parcel) {
            return new MobilityAid$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MobilityAid$$Parcelable[] newArray(int size) {
            return new MobilityAid$$Parcelable[size] ;
        }

    }
    ;

    public MobilityAid$$Parcelable(MobilityAid mobilityAid) {
        mobilityAid$$0 = mobilityAid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mobilityAid$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MobilityAid mobilityAid, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this aid has not been written yet in the current operation.
        int identity = identityMap .getKey(mobilityAid);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(mobilityAid));
            // The nullable Integer id is preceded by -1 when null, or by 1 and then its value.
            if (mobilityAid.getId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(mobilityAid.getId());
            }
            // The name goes last, so read must take it after the id.
            parcel .writeString(mobilityAid.getAttributeName());
        }
    }

    @Override
    public MobilityAid getParcel() {
        return mobilityAid$$0;
    }

    public static MobilityAid read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MobilityAid) identityMap .get(identity));
        }
        // The aid is reserved and registered before its fields are read; a back-reference met
        // meanwhile then hits the reserved check above.
        int key = identityMap .reserve();
        MobilityAid mobilityAid = new MobilityAid();
        identityMap .put(key, mobilityAid);
        // Reads the flag, then the id only when the flag is not negative. For example, -1 gives
        // null, while 1 then 5 gives 5.
        mobilityAid.setId(((parcel .readInt() < 0) ? null : parcel .readInt()));
        mobilityAid.setAttributeName(parcel .readString());
        // Re-files the aid under the key read from the stream, so later references to that key in
        // the same parcel return it.
        identityMap .put(identity, mobilityAid);
        return mobilityAid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
