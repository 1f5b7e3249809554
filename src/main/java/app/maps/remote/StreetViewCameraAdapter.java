/*
 * Passes each StreetViewPanoramaCamera from the panorama camera-change stub to the
 * CameraListener's onCameraChange unchanged. The adapter holds only that listener and keeps no
 * state between calls.
 */
package app.maps.remote;

import app.maps.internal.OnStreetViewPanoramaCameraChangeListenerStub;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewCameraAdapter extends OnStreetViewPanoramaCameraChangeListenerStub {
    public final StreetViewListeners.CameraListener listener;

    public StreetViewCameraAdapter(StreetViewListeners streetViewListeners, StreetViewListeners.CameraListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera camera) {
        listener.onCameraChange(camera);
    }
}
