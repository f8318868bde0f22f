/*
 * Moves a ProductCatalog through an Android Parcel. It writes a key, the identifier, family and
 * parent strings, then the nested AttributesCatalog through its own wrapper with the same identity
 * map, and last the count. Because the count is carried, a product passed with a chosen quantity
 * arrives with it, though Realm does not keep that count.
 */
package com.quatelin.mobility.data.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one ProductCatalog, including the count chosen to
 * buy, which Realm does not store.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class ProductCatalog$$Parcelable
    implements Parcelable, ParcelWrapper<ProductCatalog>
{

    private ProductCatalog productCatalog$$0;

    public static final Creator<ProductCatalog$$Parcelable> CREATOR = new Creator<ProductCatalog$$Parcelable>() {

        @Override
        public ProductCatalog$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map for each top-level read keeps this parcel's keys apart from any other.
            return new ProductCatalog$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductCatalog$$Parcelable[] newArray(int size) {
            return new ProductCatalog$$Parcelable[size] ;
        }

    }
    ;

    public ProductCatalog$$Parcelable(ProductCatalog productCatalog) {
        productCatalog$$0 = productCatalog;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productCatalog$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductCatalog productCatalog, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(productCatalog);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(productCatalog));
            parcel .writeString(productCatalog.getIdentifier());
            parcel .writeString(productCatalog.getFamily());
            parcel .writeString(productCatalog.getParent());
            // From here the parcel holds the catalog's key and fields, including its Price, and
            // only then the count, so the nested order decides where the count sits.
            AttributesCatalog$$Parcelable.write(productCatalog.getAttributes(), parcel, flags, identityMap);
            parcel .writeInt(productCatalog.getCount());
        }
    }

    @Override
    public ProductCatalog getParcel() {
        return productCatalog$$0;
    }

    public static ProductCatalog read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still only reserved means a loop; reading stops with
            // ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProductCatalog) identityMap .get(identity));
        }
        // The instance is registered before the nested catalog is read, so a back-reference to it
        // can resolve.
        int key = identityMap .reserve();
        ProductCatalog productCatalog = new ProductCatalog();
        identityMap .put(key, productCatalog);
        productCatalog.setIdentifier(parcel .readString());
        productCatalog.setFamily(parcel .readString());
        productCatalog.setParent(parcel .readString());
        productCatalog.setAttributes(AttributesCatalog$$Parcelable.read(parcel, identityMap));
        // The count is read last, matching write, which puts it after the whole nested catalog.
        productCatalog.setCount(parcel .readInt());
        // Stored under the parcel's key so later references with that number get this object.
        identityMap .put(identity, productCatalog);
        return productCatalog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
