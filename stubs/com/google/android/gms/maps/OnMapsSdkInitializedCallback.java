// Stand-in for the Google Maps SDK's OnMapsSdkInitializedCallback (see the README's map stand-in).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
