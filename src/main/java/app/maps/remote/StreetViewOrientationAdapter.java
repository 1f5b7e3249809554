/*
 * Hands each StreetViewPanoramaOrientation from the panorama click stub to the
 * OrientationListener's onOrientation as is. A click therefore reaches the listener as an
 * orientation value, and the adapter keeps no state.
 */
package app.maps.remote;

import app.maps.internal.OnStreetViewPanoramaClickListenerStub;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewOrientationAdapter extends OnStreetViewPanoramaClickListenerStub {
    public final StreetViewListeners.OrientationListener listener;

    public StreetViewOrientationAdapter(StreetViewListeners streetViewListeners, StreetViewListeners.OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation) {
        listener.onOrientation(orientation);
    }
}
