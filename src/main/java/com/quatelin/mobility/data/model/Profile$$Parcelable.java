/*
 * Lets a Profile travel through an Android Parcel. The static write and read share an
 * IdentityCollection, so a profile already in the parcel is written as just its identity number.
 * Otherwise the fields go through the profile's getters and setters in a fixed order: id, first
 * name, last name, address, cell phone, date of birth, ADA eligibility.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Profile.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Profile$$Parcelable
    implements Parcelable, ParcelWrapper<Profile>
{

    private Profile profile$$0;

    /**
     * Android calls this to rebuild the wrapper; each call starts a new identity collection.
     */
    public static final Creator<Profile$$Parcelable> CREATOR = new Creator<Profile$$Parcelable>() {

        @Override
        public Profile$$Parcelable createFromParcel(Parcel parcel) {
            return new Profile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Profile$$Parcelable[] newArray(int size) {
            return new Profile$$Parcelable[size] ;
        }

    }
    ;

    public Profile$$Parcelable(Profile profile) {
        profile$$0 = profile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(profile$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Profile profile, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(profile);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(profile));
            // A nullable Integer is written as a marker and then the value: id 42 gives 1, 42,
            // while null gives only -1, so read must check the marker before reading a value.
            if (profile.getId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(profile.getId());
            }
            // writeString accepts null, so the string fields need no marker.
            parcel .writeString(profile.getFirst_name());
            parcel .writeString(profile.getLast_name());
            parcel .writeString(profile.getAddress());
            parcel .writeString(profile.getCell_phone());
            parcel .writeString(profile.getDate_of_birth());
            // ADA eligibility uses the same marker, followed by 1 for true and 0 for false, so
            // true gives 1, 1.
            if (profile.getAda_eligible() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((profile.getAda_eligible() ? 1 : 0));
            }
        }
    }

    @Override
    public Profile getParcel() {
        return profile$$0;
    }

    public static Profile read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already in the collection returns that instance; one that is still only
        // reserved means a profile is being read inside itself, which this code cannot build.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Profile) identityMap .get(identity));
        }
        int key = identityMap .reserve();
        Profile profile = new Profile();
        // The new profile is registered under its reserved key before any field is read.
        identityMap .put(key, profile);
        // The marker is read first; the second readInt runs only when the marker is not negative,
        // and it consumes the value written after the marker.
        profile.setId(((parcel .readInt() < 0) ? null : parcel .readInt()));
        profile.setFirst_name(parcel .readString());
        profile.setLast_name(parcel .readString());
        profile.setAddress(parcel .readString());
        profile.setCell_phone(parcel .readString());
        profile.setDate_of_birth(parcel .readString());
        // 1, 1 reads back as true, 1, 0 as false, and -1 as null.
        profile.setAda_eligible(((parcel .readInt() < 0) ? null : (parcel .readInt() == 1)));
        identityMap .put(identity, profile);
        return profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
