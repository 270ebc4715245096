// Stand-in for the Google Maps SDK's Circle: a circle of a radius in metres, kept for drawing and
// for a test to read (see the README's map stand-in).
package com.google.android.gms.maps.model;

public final class Circle {
    private final MapObjectHost host;
    private final LatLng center;
    private double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final boolean clickable;

    public Circle(MapObjectHost host, CircleOptions options) {
        if (options.center == null) throw new IllegalArgumentException("no center in CircleOptions");
        this.host = host;
        center = options.center;
        radius = options.radius;
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
        clickable = options.clickable;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
        host.changed();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void remove() {
        host.remove(this);
    }
}
