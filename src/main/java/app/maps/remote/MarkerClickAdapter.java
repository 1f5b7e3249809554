/*
 * Wraps each clicked MarkerDelegate in a new MapMarker for the MarkerClickListener and returns
 * that listener's boolean result, unchanged, to the stub's caller.
 */
package app.maps.remote;

import app.maps.binder.MarkerDelegate;
import app.maps.internal.OnMarkerClickListenerStub;
import app.maps.model.MapMarker;

public final class MarkerClickAdapter extends OnMarkerClickListenerStub {
    public final MapListeners.MarkerClickListener listener;

    public MarkerClickAdapter(MapListeners mapListeners, MapListeners.MarkerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMarkerClick(MarkerDelegate marker) {
        return listener.onMarkerClick(new MapMarker(marker));
    }
}
