/*
 * Lets a Passenger travel through an Android Parcel, for example between screens. writeToParcel
 * and the CREATOR each start a fresh IdentityCollection and hand it to the static write and read.
 * These record the passenger's identity number, its name and then its aid list. The same
 * collection is passed on to MobilityAid$$Parcelable, so an object referenced twice is stored once
 * and read back as one instance.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Passenger and its mobility aids.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Passenger$$Parcelable
    implements Parcelable, ParcelWrapper<Passenger>
{

    /**
     * The wrapped passenger, which getParcel returns and writeToParcel writes.
     */
    private Passenger passenger$$0;

    /**
     * Android calls this to rebuild the wrapper; each call gets its own identity collection, so
     * references are shared only within one parcel.
     */
    public static final Creator<Passenger$$Parcelable> CREATOR = new Creator<Passenger$$Parcelable>() {

        @Override
        public Passenger$$Parcelable createFromParcel(Parcel parcel) {
            return new Passenger$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Passenger$$Parcelable[] newArray(int size) {
            return new Passenger$$Parcelable[size] ;
        }

    }
    ;

    public Passenger$$Parcelable(Passenger passenger) {
        passenger$$0 = passenger;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(passenger$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Passenger passenger, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; any other value means it is already in
        // this parcel, and only its identity number is written.
        int identity = identityMap .getKey(passenger);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(passenger));
            parcel .writeString(passenger.mName);
            // A null list is written as -1 and an empty one as 0, so read can tell them apart; a
            // list of two aids gives 2 followed by two aid records.
            if (passenger.mMobilityAids == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(passenger.mMobilityAids.size());
                for (MobilityAid item : passenger.mMobilityAids) {
                    MobilityAid$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public Passenger getParcel() {
        return passenger$$0;
    }

    public static Passenger read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity returns the instance already read, since no fields were written for it
        // a second time.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Passenger) identityMap .get(identity));
        }
        int key = identityMap .reserve();
        Passenger passenger = new Passenger();
        // The passenger is registered before its aids are read, so an aid record that refers back
        // to it resolves to this same instance.
        identityMap .put(key, passenger);
        passenger.mName = parcel .readString();
        int mobilityAidsSize = parcel .readInt();
        List<MobilityAid> mobilityAids = null;
        // A negative size gives a null list, while 0 gives an empty list.
        if (mobilityAidsSize >= 0) {
            mobilityAids = new ArrayList<>();
            for (int i = 0; i < mobilityAidsSize; i++) {
                mobilityAids.add(MobilityAid$$Parcelable.read(parcel, identityMap));
            }
        }
        passenger.mMobilityAids = mobilityAids;
        identityMap .put(identity, passenger);
        return passenger;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
