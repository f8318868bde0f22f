/*
 * Moves a Reservation, together with its error list, fare details, itinerary and trips, into and
 * out of an Android Parcel, wrapping one instance for the Parcelable API. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and call the static write and read. These thread
 * that map through the nested wrappers for ReservationErrors, FareDetails, Itinerary and ModTrip.
 * The write and read sequences form a fixed, positional layout and have to be kept in step field
 * by field.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reservation$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.Reservation>
{

    /**
     * The wrapped reservation, returned unchanged by getParcel.
     */
    private com.quatelin.mobility.data.model.reservation.Reservation reservation$$0;
    /**
     * Found by Android through this static field; the empty IdentityCollection per call means keys
     * from one parcel never carry into another.
     */
    public final static Parcelable.Creator<Reservation$$Parcelable> CREATOR = new Parcelable.Creator<Reservation$$Parcelable>() {


        public Reservation$$Parcelable createFromParcel(Parcel parcel) {
            return new Reservation$$Parcelable(Reservation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Reservation$$Parcelable[] newArray(int size) {
            return new Reservation$$Parcelable[size] ;
        }

    }
    ;

    public Reservation$$Parcelable(com.quatelin.mobility.data.model.reservation.Reservation reservation$$2) {
        reservation$$0 = reservation$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        Reservation$$Parcelable.write(reservation$$0, parcel$$3, flags, new IdentityCollection());
    }

    /**
     * Order for a first-seen reservation: key, uuid, errors, booking flag, user id, fare details,
     * itinerary id, itinerary, id, passenger count, booked-by, trips, rider flag, status,
     * comments, created.
     */
    public static void write(com.quatelin.mobility.data.model.reservation.Reservation reservation$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(reservation$$1);
        // Seen before in this pass: the key alone stands in for the whole object.
        if (identity$$0  != -1) {
            parcel$$4 .writeInt(identity$$0 );
        }
         else {
            parcel$$4 .writeInt(identityMap$$0 .put(reservation$$1));
            parcel$$4 .writeString(reservation$$1 .mUuid);
            // Lists of nested objects carry only the count, or -1 for null; the elements get no
            // null marker here, each being handed to its own wrapper's write.
            if (reservation$$1 .mReservationErrors == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(reservation$$1 .mReservationErrors.size());
                java.util.Iterator iterator$$0 = reservation$$1 .mReservationErrors.iterator();
                while (iterator$$0 .hasNext()) {
                    ReservationErrors$$Parcelable.write(((ReservationErrors) iterator$$0 .next()), parcel$$4, flags$$0, identityMap$$0 );
                }
            }
            // Nullable Boolean: -1 for null, otherwise 1 then 1 for true or 0 for false.
            if (reservation$$1 .mBookingConfirmed == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(reservation$$1 .mBookingConfirmed?1:0);
            }
            if (reservation$$1 .mUserId == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(reservation$$1 .mUserId);
            }
            FareDetails$$Parcelable.write(reservation$$1 .mFareDetails, parcel$$4, flags$$0, identityMap$$0 );
            if (reservation$$1 .mItineraryId == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(reservation$$1 .mItineraryId);
            }
            Itinerary$$Parcelable.write(reservation$$1 .mItinerary, parcel$$4, flags$$0, identityMap$$0 );
            if (reservation$$1 .mId == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(reservation$$1 .mId);
            }
            if (reservation$$1 .mNumPassengers == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(reservation$$1 .mNumPassengers);
            }
            if (reservation$$1 .mBookedBy == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(reservation$$1 .mBookedBy);
            }
            // Each trip goes through ModTrip$$Parcelable with the shared map, so a trip object
            // appearing twice in the list is written in full once and referenced by key after.
            if (reservation$$1 .mModTrips == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(reservation$$1 .mModTrips.size());
                java.util.Iterator iterator$$1 = reservation$$1 .mModTrips.iterator();
                while (iterator$$1 .hasNext()) {
                    ModTrip$$Parcelable.write(((ModTrip) iterator$$1 .next()), parcel$$4, flags$$0, identityMap$$0 );
                }
            }
            // Primitive boolean, never null, so it takes a single int with no marker.
            parcel$$4 .writeInt(reservation$$1 .mTripStatusCompleteByRiderItem?1:0);
            parcel$$4 .writeString(reservation$$1 .mReservationStatus);
            parcel$$4 .writeString(reservation$$1 .mComments);
            parcel$$4 .writeString(reservation$$1 .mCreated);
        }
    }

    @Override
    public com.quatelin.mobility.data.model.reservation.Reservation getParcel() {
        return reservation$$0;
    }

    /**
     * Mirror of write; every read must appear at the same position as its write.
     */
    public static com.quatelin.mobility.data.model.reservation.Reservation read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // Reserved but not yet filled means this reservation is still being built higher up
            // the call chain, so a loop back to it cannot be resolved.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quatelin.mobility.data.model.reservation.Reservation) identityMap$$1 .get(identity$$1));
        }
        // Registering the blank reservation first lets nested reads that point back at it return
        // this object.
        int key$$2 = identityMap$$1 .reserve();
        com.quatelin.mobility.data.model.reservation.Reservation reservation$$3 = new com.quatelin.mobility.data.model.reservation.Reservation();
        identityMap$$1 .put(key$$2, reservation$$3);
        reservation$$3 .mUuid = parcel$$5 .readString();
        {
            int int$$0 = parcel$$5 .readInt();
            java.util.List<ReservationErrors> list$$0;
            // A negative count is the null list written by write; zero gives an empty list.
            if (int$$0 < 0) {
                list$$0 = null;
            }
             else {
                list$$0 = new java.util.ArrayList<ReservationErrors>(int$$0);
                {
                    for (int i$$4 = 0; i$$4 < int$$0; i$$4++) {
                        list$$0 .add(ReservationErrors$$Parcelable.read(parcel$$5, identityMap$$1));
                    }
                }
            }
            reservation$$3 .mReservationErrors = list$$0;
        }
        {
            int int$$1 = parcel$$5 .readInt();
            Boolean boolean$$0;
            if (int$$1 < 0) {
                boolean$$0 = null;
            }
             else {
                // Only 1 reads as true; 0 and any other value give false. For example the pair 1,
                // 0 produces Boolean.FALSE.
                boolean$$0 = parcel$$5 .readInt()==1;
            }
            reservation$$3 .mBookingConfirmed = boolean$$0;
        }
        {
            int int$$2 = parcel$$5 .readInt();
            if (int$$2 < 0) {
                reservation$$3 .mUserId = null;
            }
             else {
                reservation$$3 .mUserId = parcel$$5 .readInt();
            }
        }
        reservation$$3 .mFareDetails = FareDetails$$Parcelable.read(parcel$$5, identityMap$$1);
        {
            int int$$3 = parcel$$5 .readInt();
            if (int$$3 < 0) {
                reservation$$3 .mItineraryId = null;
            }
             else {
                reservation$$3 .mItineraryId = parcel$$5 .readInt();
            }
        }
        reservation$$3 .mItinerary = Itinerary$$Parcelable.read(parcel$$5, identityMap$$1);
        {
            int int$$4 = parcel$$5 .readInt();
            if (int$$4 < 0) {
                reservation$$3 .mId = null;
            }
             else {
                reservation$$3 .mId = parcel$$5 .readInt();
            }
        }
        {
            int int$$5 = parcel$$5 .readInt();
            if (int$$5 < 0) {
                reservation$$3 .mNumPassengers = null;
            }
             else {
                reservation$$3 .mNumPassengers = parcel$$5 .readInt();
            }
        }
        {
            int int$$6 = parcel$$5 .readInt();
            if (int$$6 < 0) {
                reservation$$3 .mBookedBy = null;
            }
             else {
                reservation$$3 .mBookedBy = parcel$$5 .readInt();
            }
        }
        {
            int int$$7 = parcel$$5 .readInt();
            java.util.List<ModTrip> list$$1;
            if (int$$7 < 0) {
                list$$1 = null;
            }
             else {
                // Capacity comes from the stored count; a ModTrip read may return an instance
                // already built earlier in this parcel.
                list$$1 = new java.util.ArrayList<ModTrip>(int$$7);
                {
                    for (int i$$5 = 0; i$$5 < int$$7; i$$5++) {
                        list$$1 .add(ModTrip$$Parcelable.read(parcel$$5, identityMap$$1));
                    }
                }
            }
            reservation$$3 .mModTrips = list$$1;
        }
        // Read without a marker, matching the single int written for the primitive flag.
        reservation$$3 .mTripStatusCompleteByRiderItem = (parcel$$5 .readInt() == 1);
        reservation$$3 .mReservationStatus = parcel$$5 .readString();
        reservation$$3 .mComments = parcel$$5 .readString();
        reservation$$3 .mCreated = parcel$$5 .readString();
        // Stored under the stream's key so later references to it in this parcel resolve to this
        // object.
        identityMap$$1 .put(identity$$1, reservation$$3);
        return reservation$$3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return  0;
    }

}
