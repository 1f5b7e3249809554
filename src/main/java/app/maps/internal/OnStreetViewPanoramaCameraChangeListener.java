/*
 * Declares an IInterface callback, onStreetViewPanoramaCameraChange, that receives a
 * StreetViewPanoramaCamera value.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public interface OnStreetViewPanoramaCameraChangeListener extends IInterface {
    void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera streetViewPanoramaCamera);
}
