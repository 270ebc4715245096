// Stand-in for Google Play services' SettingsClient (see the README's location stand-in): the
// settings check succeeds, with the states Android's LocationManager reports.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean present = manager != null && !manager.getAllProviders().isEmpty();
        boolean usable = manager != null && !manager.getProviders(true).isEmpty();
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(present, usable)));
    }
}
