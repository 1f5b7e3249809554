/*
 * Forwards each PointOfInterest from the POI-click stub to the PoiClickListener as it arrives. The
 * adapter does no wrapping or filtering of the value.
 */
package app.maps.remote;

import app.maps.internal.OnPoiClickListenerStub;

import com.google.android.gms.maps.model.PointOfInterest;

public final class PoiClickAdapter extends OnPoiClickListenerStub {
    public final MapListeners.PoiClickListener listener;

    public PoiClickAdapter(MapListeners mapListeners, MapListeners.PoiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPoiClick(PointOfInterest place) {
        listener.onPoiClick(place);
    }
}
