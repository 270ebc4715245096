// Stand-in for the Google Maps SDK's OnMapReadyCallback (see the README's map stand-in).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
