// Stand-in for the Google Maps SDK's Polyline: a line through points, kept for drawing and for a
// test to read (see the README's map stand-in).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapObjectHost host;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final boolean geodesic;
    private boolean clickable;
    private Object tag;

    public Polyline(MapObjectHost host, PolylineOptions options) {
        this.host = host;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        geodesic = options.geodesic;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        host.remove(this);
    }
}
