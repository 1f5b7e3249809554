/*
 * Forwards each StreetViewPanoramaLocation from the panorama-change stub to the LocationListener's
 * onLocationChange as received. There is no wrapping, so the listener sees exactly the object the
 * stub was given.
 */
package app.maps.remote;

import app.maps.internal.OnStreetViewPanoramaChangeListenerStub;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewLocationAdapter extends OnStreetViewPanoramaChangeListenerStub {
    public final StreetViewListeners.LocationListener listener;

    public StreetViewLocationAdapter(StreetViewListeners streetViewListeners, StreetViewListeners.LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
        listener.onLocationChange(location);
    }
}
