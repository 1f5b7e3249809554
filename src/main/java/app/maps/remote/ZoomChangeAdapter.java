/*
 * For each zoom-change callback, wraps the incoming OverlayDelegate in a new MapOverlay and hands
 * it to the ZoomListener's onZoomChanged, so the listener receives the model type.
 */
package app.maps.remote;

import app.maps.binder.OverlayDelegate;
import app.maps.internal.OnZoomChangeListenerStub;
import app.maps.model.MapOverlay;

public final class ZoomChangeAdapter extends OnZoomChangeListenerStub {
    public final MapListeners.ZoomListener listener;

    public ZoomChangeAdapter(MapListeners mapListeners, MapListeners.ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onZoomChange(OverlayDelegate position) {
        listener.onZoomChanged(new MapOverlay(position));
    }
}
