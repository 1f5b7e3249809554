/*
 * Forwards each long-press LatLng from the long-click stub to the LongClickListener's onLongClick
 * unchanged, as the callback's only step.
 */
package app.maps.remote;

import app.maps.internal.OnMapLongClickListenerStub;

import com.google.android.gms.maps.model.LatLng;

public final class MapLongClickAdapter extends OnMapLongClickListenerStub {
    public final MapListeners.LongClickListener listener;

    public MapLongClickAdapter(MapListeners mapListeners, MapListeners.LongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        listener.onLongClick(latLng);
    }
}
