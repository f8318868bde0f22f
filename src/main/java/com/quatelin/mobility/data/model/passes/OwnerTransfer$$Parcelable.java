/*
 * Moves an OwnerTransfer across an Android Parcel with Parceler. writeToParcel and the static
 * write flatten it, while CREATOR and the static read rebuild it. Both sides use a Parceler
 * IdentityCollection that maps each instance to an integer key, so an instance met twice in one
 * pass is sent once and read back as the same object. Other wrappers call the static write and
 * read directly with their own map.
 */
package com.quatelin.mobility.data.model.passes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one OwnerTransfer.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class OwnerTransfer$$Parcelable
    implements Parcelable, ParcelWrapper<OwnerTransfer>
{

    /**
     * The wrapped instance; getParcel hands back this same object.
     */
    private OwnerTransfer ownerTransfer$$0;

    public static final Creator<OwnerTransfer$$Parcelable> CREATOR = new Creator<OwnerTransfer$$Parcelable>() {

        @Override
        public OwnerTransfer$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh identity map, matching the fresh map used in
            // writeToParcel.
            return new OwnerTransfer$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OwnerTransfer$$Parcelable[] newArray(int size) {
            return new OwnerTransfer$$Parcelable[size] ;
        }

    }
    ;

    public OwnerTransfer$$Parcelable(OwnerTransfer ownerTransfer) {
        ownerTransfer$$0 = ownerTransfer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(ownerTransfer$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OwnerTransfer ownerTransfer, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet in this map. Any other value means it was
        // written earlier, so only its key is sent.
        int identity = identityMap .getKey(ownerTransfer);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(ownerTransfer));
            // Booleans go out as ints, 1 for true and 0 for false, and read turns only 1 back into
            // true.
            parcel .writeInt((ownerTransfer.getTransferable() ? 1 : 0));
            parcel .writeInt((ownerTransfer.getTransferred() ? 1 : 0));
            parcel .writeString(ownerTransfer.getActiveTransferUuid());
            // The expiry date is sent as a Serializable, so a null date goes through.
            parcel .writeSerializable(ownerTransfer.getActiveTransferUuidExpires());
        }
    }

    @Override
    public OwnerTransfer getParcel() {
        return ownerTransfer$$0;
    }

    public static OwnerTransfer read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known key whose slot is still reserved means that object is still being built further
        // up the stack.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OwnerTransfer) identityMap .get(identity));
        }
        // The new instance takes a slot before its fields are read, so nested reads see it as in
        // progress. At the end it is also stored under the key read from the parcel.
        int key = identityMap .reserve();
        OwnerTransfer ownerTransfer = new OwnerTransfer();
        identityMap .put(key, ownerTransfer);
        ownerTransfer.setTransferable((parcel .readInt() == 1));
        ownerTransfer.setTransferred((parcel .readInt() == 1));
        ownerTransfer.setActiveTransferUuid(parcel .readString());
        ownerTransfer.setActiveTransferUuidExpires(((Date) parcel .readSerializable()));
        identityMap .put(identity, ownerTransfer);
        return ownerTransfer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
