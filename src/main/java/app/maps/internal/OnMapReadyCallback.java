/*
 * Binder callback whose single method receives the GoogleMapDelegate used for adding content and
 * controlling the camera.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate googleMapDelegate);
}
