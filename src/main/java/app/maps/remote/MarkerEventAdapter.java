/*
 * Relays the three marker drag callbacks (start, drag and end) to the matching methods of the
 * MarkerEventListener. Each call wraps the MarkerDelegate in a fresh MapMarker, so the listener
 * never sees the binder type and gets a distinct wrapper object on every event.
 */
package app.maps.remote;

import app.maps.binder.MarkerDelegate;
import app.maps.internal.OnMarkerDragListenerStub;
import app.maps.model.MapMarker;

public final class MarkerEventAdapter extends OnMarkerDragListenerStub {
    public final MapListeners.MarkerEventListener listener;

    public MarkerEventAdapter(MapListeners mapListeners, MapListeners.MarkerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMarkerDragStart(MarkerDelegate marker) {
        this.listener.onMarkerDragStart(new MapMarker(marker));
    }

    @Override
    public final void onMarkerDrag(MarkerDelegate marker) {
        this.listener.onMarkerDrag(new MapMarker(marker));
    }

    @Override
    public final void onMarkerDragEnd(MarkerDelegate marker) {
        this.listener.onMarkerDragEnd(new MapMarker(marker));
    }
}
