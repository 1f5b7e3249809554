/*
 * Passes the int reason from each camera-move-started callback to the ZoomLevelListener's
 * onZoomLevelChanged unchanged, with no mapping of its value.
 */
package app.maps.remote;

import app.maps.internal.OnCameraMoveStartedListenerStub;

public final class ZoomAdapter extends OnCameraMoveStartedListenerStub {
    public final MapListeners.ZoomLevelListener listener;

    public ZoomAdapter(MapListeners mapListeners, MapListeners.ZoomLevelListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        listener.onZoomLevelChanged(reason);
    }
}
