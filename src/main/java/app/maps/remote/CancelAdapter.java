/*
 * Forwards the camera-move-canceled stub callback to the held CancelListener's onCancel, with
 * nothing done in between.
 */
package app.maps.remote;

import app.maps.internal.OnCameraMoveCanceledListenerStub;

public final class CancelAdapter extends OnCameraMoveCanceledListenerStub {
    public final MapListeners.CancelListener listener;

    public CancelAdapter(MapListeners mapListeners, MapListeners.CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCameraMoveCanceled() {
        listener.onCancel();
    }
}
