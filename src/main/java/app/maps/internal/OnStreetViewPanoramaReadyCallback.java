/*
 * Declares an IInterface callback, onStreetViewPanoramaReady, that takes a
 * StreetViewPanoramaDelegate.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnStreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate);
}
