package com.quatelin.mobility.data.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one PurchaseProduct. The order is type, id, quantity, then price.
 */
public class PurchaseProduct$$Parcelable
    implements Parcelable, ParcelWrapper<PurchaseProduct>
{

    private PurchaseProduct purchaseProduct;
    public static final Creator<PurchaseProduct$$Parcelable> CREATOR = new Creator<PurchaseProduct$$Parcelable>() {


        @Override
        public PurchaseProduct$$Parcelable createFromParcel(Parcel parcel) {
            return new PurchaseProduct$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PurchaseProduct$$Parcelable[] newArray(int size) {
            return new PurchaseProduct$$Parcelable[size] ;
        }

    }
    ;

    public PurchaseProduct$$Parcelable(PurchaseProduct purchaseProduct) {
        this.purchaseProduct = purchaseProduct;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(purchaseProduct, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(PurchaseProduct purchaseProduct, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(purchaseProduct);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(purchaseProduct));
            parcel .writeString(purchaseProduct.mType);
            if (purchaseProduct.mId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(purchaseProduct.mId);
            }
            parcel .writeInt(purchaseProduct.mQuantity);
            parcel .writeSerializable(purchaseProduct.mPrice);
        }
    }

    @Override
    public PurchaseProduct getParcel() {
        return purchaseProduct;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static PurchaseProduct read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PurchaseProduct) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        PurchaseProduct purchaseProduct = new PurchaseProduct();
        identityMap .put(key, purchaseProduct);
        purchaseProduct.mType = parcel .readString();
        purchaseProduct.mId = ((parcel .readInt() < 0)?null:parcel .readLong());
        purchaseProduct.mQuantity = parcel .readInt();
        purchaseProduct.mPrice = ((java.math.BigDecimal) parcel .readSerializable());
        identityMap .put(identity, purchaseProduct);
        return purchaseProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
