/*
 * Hands each StreetViewPanoramaOrientation from the panorama long-click stub to the
 * OrientationChangeListener's onOrientationChange unchanged. A long click therefore reaches the
 * listener as an orientation value, and nothing is kept between calls.
 */
package app.maps.remote;

import app.maps.internal.OnStreetViewPanoramaLongClickListenerStub;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewOrientationChangeAdapter extends OnStreetViewPanoramaLongClickListenerStub {
    public final StreetViewListeners.OrientationChangeListener listener;

    public StreetViewOrientationChangeAdapter(StreetViewListeners streetViewListeners, StreetViewListeners.OrientationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStreetViewPanoramaLongClick(StreetViewPanoramaOrientation orientation) {
        listener.onOrientationChange(orientation);
    }
}
