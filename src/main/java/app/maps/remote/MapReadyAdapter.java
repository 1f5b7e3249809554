/*
 * Forwards each argument-free camera-move callback from the stub to the held ReadyListener by
 * calling its onReady.
 */
package app.maps.remote;

import app.maps.internal.OnCameraMoveListenerStub;

public final class MapReadyAdapter extends OnCameraMoveListenerStub {
    public final MapListeners.ReadyListener listener;

    public MapReadyAdapter(MapListeners mapListeners, MapListeners.ReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCameraMove() {
        listener.onReady();
    }
}
