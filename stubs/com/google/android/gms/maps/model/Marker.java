// Stand-in for the Google Maps SDK's Marker: keeps what it is given, so a test can read it, and
// tells its map to redraw (see the README's map stand-in).
package com.google.android.gms.maps.model;

public final class Marker {
    private final MapObjectHost host;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean draggable;
    private boolean flat;
    private boolean visible = true;
    private boolean infoWindowShown;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float zIndex;
    private Object tag;

    /**
     * Only position, title, snippet, icon, draggable and flat are read from the options, so
     * anchor, z-index and visibility start at the defaults above whatever the options hold, unlike
     * the SDK, where addMarker applies them.
     */
    public Marker(MapObjectHost host, MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position in MarkerOptions");
        this.host = host;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        draggable = options.draggable;
        flat = options.flat;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("position must not be null");
        this.position = position;
        host.changed();
    }

    /** Null when none was given, as the SDK marks it (@Nullable). */
    @androidx.annotation.Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        host.changed();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        host.changed();
    }

    /**
     * The SDK's Marker has no getIcon, getAnchorU or getAnchorV; these getters exist only in this
     * stub.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.changed();
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        host.changed();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) infoWindowShown = false;
        host.changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        if (!visible) return;
        host.showingInfoWindow(this);
        infoWindowShown = true;
        host.changed();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.changed();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        host.remove(this);
    }
}
