/*
 * Receives the map-ready stub callback and hands the MapReadyCallback a new MapListeners built
 * around the incoming GoogleMapDelegate, one per callback.
 */
package app.maps.remote;

import app.maps.internal.OnMapReadyCallbackStub;
import app.maps.internal.GoogleMapDelegate;

public final class MapLoadedAdapter extends OnMapReadyCallbackStub {
    public final MapReadyCallback listener;

    public MapLoadedAdapter(MapFragmentDelegate mapFragmentDelegate, MapReadyCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate googleMap) {
        listener.onMapReady(new MapListeners(googleMap));
    }
}
