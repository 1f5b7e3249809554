/*
 * Declares an IInterface callback, onStreetViewPanoramaChange, that receives a
 * StreetViewPanoramaLocation value.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface OnStreetViewPanoramaChangeListener extends IInterface {
    void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation);
}
