/*
 * Adapts the camera-idle stub to a CameraIdleListener, wrapping the incoming ShapeDelegate in a
 * new MapShape on each call so the listener receives the model type.
 */
package app.maps.remote;

import app.maps.binder.ShapeDelegate;
import app.maps.internal.OnCameraIdleListenerStub;
import app.maps.model.MapShape;

public final class CameraIdleAdapter extends OnCameraIdleListenerStub {
    public final MapListeners.CameraIdleListener listener;

    public CameraIdleAdapter(MapListeners mapListeners, MapListeners.CameraIdleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCameraIdle(ShapeDelegate position) {
        listener.onCameraIdle(new MapShape(position));
    }
}
