/*
 * When the panorama-ready stub fires, builds a new StreetViewListeners around the incoming
 * StreetViewPanoramaDelegate and passes it to the StreetViewReadyCallback. The caller therefore
 * receives the listener-facing wrapper, not the delegate.
 */
package app.maps.remote;

import app.maps.internal.OnStreetViewPanoramaReadyCallbackStub;
import app.maps.internal.StreetViewPanoramaDelegate;

public final class StreetViewLoadedCallbackAdapter extends OnStreetViewPanoramaReadyCallbackStub {
    public final StreetViewReadyCallback listener;

    public StreetViewLoadedCallbackAdapter(StreetViewFragmentDelegate streetViewFragmentDelegate, StreetViewReadyCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onStreetViewPanoramaReady(StreetViewPanoramaDelegate delegate) {
        listener.onStreetViewReady(new StreetViewListeners(delegate));
    }
}
