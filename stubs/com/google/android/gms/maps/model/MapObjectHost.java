// Part of the Google Maps SDK stand-in (see the README): what a marker, circle, polyline or
// polygon tells the map it lies on (the real SDK keeps this behind internal delegates).
package com.google.android.gms.maps.model;

public interface MapObjectHost {
    /** Something drawn changed: redraw. */
    void changed();

    /** The object asked to be taken off the map. */
    void remove(Object mapObject);

    /** A marker opens its info window: the map shows one at a time. */
    void showingInfoWindow(Marker marker);
}
