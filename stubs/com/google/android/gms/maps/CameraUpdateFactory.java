// Stand-in for the Google Maps SDK's CameraUpdateFactory (see the README's map stand-in).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each factory returns a move that works out the new camera from the current one when it is
 * applied. newLatLngBounds also works before layout, because GoogleMap then gives the display
 * size; the library throws IllegalStateException in that case.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, w, h, d) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h, d) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h, d) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Centres the box and picks the largest zoom that shows all of it inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h, d) -> {
            double x1 = Projection.mercatorX(bounds.southwest.longitude);
            double x2 = Projection.mercatorX(bounds.northeast.longitude);
            if (x2 < x1) x2 += 1.0;
            double y1 = Projection.mercatorY(bounds.northeast.latitude);
            double y2 = Projection.mercatorY(bounds.southwest.latitude);
            double width = Math.max(1, w - 2 * padding);
            double height = Math.max(1, h - 2 * padding);
            double zoom = GoogleMap.MAX_ZOOM;
            if (x2 - x1 > 0) zoom = Math.min(zoom, log2(width / (Projection.TILE * d * (x2 - x1))));
            if (y2 - y1 > 0) zoom = Math.min(zoom, log2(height / (Projection.TILE * d * (y2 - y1))));
            LatLng center = new LatLng(Projection.latitudeOf((y1 + y2) / 2.0),
                    Projection.longitudeOf((x1 + x2) / 2.0));
            return new CameraPosition(center, (float) zoom, current.tilt, current.bearing);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2.0);
    }
}
