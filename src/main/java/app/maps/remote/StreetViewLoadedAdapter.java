/*
 * Adapts the change-listener stub to a StreetViewChangeListener. deactivate passes straight
 * through, while activate wraps the incoming OnLocationChangeListener in a LocationChangeForwarder
 * bound to this adapter before handing it on.
 */
package app.maps.remote;

import app.maps.internal.StreetViewChangeListenerStub;
import app.maps.internal.OnLocationChangeListener;

public final class StreetViewLoadedAdapter extends StreetViewChangeListenerStub {
    public final StreetViewChangeListener listener;

    public StreetViewLoadedAdapter(MapListeners mapListeners, StreetViewChangeListener streetViewChangeCallback) {
        this.listener = streetViewChangeCallback;
    }

    @Override
    public final void deactivate() {
        listener.deactivate();
    }

    @Override
    public final void activate(OnLocationChangeListener onLocationChangeListener) {
        listener.activate(new LocationChangeForwarder(this, onLocationChangeListener));
    }
}
