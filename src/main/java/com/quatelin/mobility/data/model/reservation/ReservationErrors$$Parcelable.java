package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one ReservationErrors, which carries only its message.
 */
public class ReservationErrors$$Parcelable
    implements Parcelable, ParcelWrapper<ReservationErrors>
{

    private ReservationErrors reservationErrors;
    public static final Creator<ReservationErrors$$Parcelable> CREATOR = new Creator<ReservationErrors$$Parcelable>() {


        @Override
        public ReservationErrors$$Parcelable createFromParcel(Parcel parcel) {
            return new ReservationErrors$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ReservationErrors$$Parcelable[] newArray(int size) {
            return new ReservationErrors$$Parcelable[size] ;
        }

    }
    ;

    public ReservationErrors$$Parcelable(ReservationErrors reservationErrors) {
        this.reservationErrors = reservationErrors;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(reservationErrors, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(ReservationErrors reservationErrors, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(reservationErrors);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(reservationErrors));
            parcel .writeString(reservationErrors.mMessage);
        }
    }

    @Override
    public ReservationErrors getParcel() {
        return reservationErrors;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static ReservationErrors read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ReservationErrors) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        ReservationErrors reservationErrors = new ReservationErrors();
        identityMap .put(key, reservationErrors);
        reservationErrors.mMessage = parcel .readString();
        identityMap .put(identity, reservationErrors);
        return reservationErrors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
