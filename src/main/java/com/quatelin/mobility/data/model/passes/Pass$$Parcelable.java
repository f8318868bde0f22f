/*
 * Flattens a Pass into an Android Parcel and rebuilds it, so passes can travel between Android
 * components through Parceler. The static write and read carry the identity map from CREATOR or
 * writeToParcel down into the nested wrappers. One top-level call therefore writes or reads the
 * whole tree of pass, attributes, product and transfer state. The category amount, which Realm
 * ignores, is carried as well.
 */
package com.quatelin.mobility.data.model.passes;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.catalog.ProductCatalog$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Pass, with its attributes, product and transfer
 * state, each written by its own wrapper sharing this identity map.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Pass$$Parcelable
    implements Parcelable, ParcelWrapper<Pass>
{

    /**
     * This is the instance given to the constructor or rebuilt by CREATOR, and getParcel returns
     * it unchanged.
     */
    private Pass pass$$0;

    public static final Creator<Pass$$Parcelable> CREATOR = new Creator<Pass$$Parcelable>() {

        @Override
        public Pass$$Parcelable createFromParcel(Parcel parcel) {
            return new Pass$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Pass$$Parcelable[] newArray(int size) {
            return new Pass$$Parcelable[size] ;
        }

    }
    ;

    public Pass$$Parcelable(Pass pass) {
        pass$$0 = pass;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per call means identities are shared only within one parcel write.
        write(pass$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Pass pass, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(pass);
        // The pass was already written in this pass over the tree, so only its key goes out, and
        // read returns the earlier instance.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(pass));
            // A nullable Integer is sent as a flag and then the value. Id 42 becomes 1 then 42,
            // and null becomes -1 with nothing after it.
            if (pass.getId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(pass.getId());
            }
            if (pass.getUserId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(pass.getUserId());
            }
            // Strings and Dates carry null themselves, so they need no flag.
            parcel .writeString(pass.getSku());
            parcel .writeString(pass.getSerialNumber());
            parcel .writeString(pass.getState());
            parcel .writeSerializable(pass.getCreated());
            parcel .writeSerializable(pass.getUpdated());
            // The nested wrappers write straight into the same parcel at this point, so their
            // output sits between the updated date and the category amount.
            Attributes$$Parcelable.write(pass.getAttributes(), parcel, flags, identityMap);
            ProductCatalog$$Parcelable.write(pass.getProduct(), parcel, flags, identityMap);
            OwnerTransfer$$Parcelable.write(pass.getOwnerTransfer(), parcel, flags, identityMap);
            parcel .writeString(pass.getCategoryAmount());
        }
    }

    @Override
    public Pass getParcel() {
        return pass$$0;
    }

    public static Pass read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved slot under a known key means this pass is still being rebuilt higher up,
            // so the read stops with an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Pass) identityMap .get(identity));
        }
        int key = identityMap .reserve();
        Pass pass = new Pass();
        identityMap .put(key, pass);
        // The first readInt is the flag. Only when it is not negative does a second readInt give
        // the value, so 1 then 42 gives 42, while -1 gives null without consuming another int.
        pass.setId(((parcel .readInt() < 0) ? null : parcel .readInt()));
        pass.setUserId(((parcel .readInt() < 0) ? null : parcel .readInt()));
        pass.setSku(parcel .readString());
        pass.setSerialNumber(parcel .readString());
        pass.setState(parcel .readString());
        pass.setCreated(((Date) parcel .readSerializable()));
        pass.setUpdated(((Date) parcel .readSerializable()));
        // The nested reads must follow the nested writes in the same order: attributes, product,
        // then owner transfer.
        pass.setAttributes(Attributes$$Parcelable.read(parcel, identityMap));
        pass.setProduct(ProductCatalog$$Parcelable.read(parcel, identityMap));
        pass.setOwnerTransfer(OwnerTransfer$$Parcelable.read(parcel, identityMap));
        pass.setCategoryAmount(parcel .readString());
        // The finished pass is stored under the key read at the start, so later references to that
        // key return this instance.
        identityMap .put(identity, pass);
        return pass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
