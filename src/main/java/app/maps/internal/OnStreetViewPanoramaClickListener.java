/*
 * Declares an IInterface callback, onStreetViewPanoramaClick, that receives a
 * StreetViewPanoramaOrientation value.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface OnStreetViewPanoramaClickListener extends IInterface {
    void onStreetViewPanoramaClick(StreetViewPanoramaOrientation streetViewPanoramaOrientation);
}
