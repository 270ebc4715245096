// Stand-in for Google Play services' LocationSettingsStates, read from Android's LocationManager
// (see the README's location stand-in).
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean locationPresent;
    private final boolean locationUsable;

    LocationSettingsStates(boolean locationPresent, boolean locationUsable) {
        this.locationPresent = locationPresent;
        this.locationUsable = locationUsable;
    }

    /** The device has a location provider. */
    public boolean isLocationPresent() {
        return locationPresent;
    }

    /** A location provider is switched on. */
    public boolean isLocationUsable() {
        return locationUsable;
    }
}
