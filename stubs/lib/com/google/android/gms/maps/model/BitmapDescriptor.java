/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (plain value, no
 * Play services).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: either a drawable resource id or a bitmap. Made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /** The drawable resource id, or 0 for a bitmap image. */
    public int getResourceId() {
        return mResourceId;
    }

    /** The bitmap, or null for a resource image. */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
