// Stand-in for the Google Maps SDK's MapFragment, the android.app.Fragment form (see the README's
// map stand-in). The app only names the type (POIView's unused mapFrag field) and calls none of
// its members; the map screens use SupportMapFragment.
package com.google.android.gms.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {
}
