// Stand-in for the Google Maps SDK's BitmapDescriptor: a marker icon, kept as the bitmap or the
// drawable resource it was made from (see the README's map stand-in).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, else null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable given to fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }
}
