/*
 * Forwards each LatLng from the map-click stub to the LatLngClickListener's onLatLngClick
 * unchanged, with no wrapping or filtering.
 */
package app.maps.remote;

import app.maps.internal.OnMapClickListenerStub;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngClickAdapter extends OnMapClickListenerStub {
    public final MapListeners.LatLngClickListener listener;

    public LatLngClickAdapter(MapListeners mapListeners, MapListeners.LatLngClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        listener.onLatLngClick(latLng);
    }
}
