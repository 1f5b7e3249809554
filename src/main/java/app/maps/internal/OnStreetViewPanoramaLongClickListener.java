/*
 * Declares an IInterface callback, onStreetViewPanoramaLongClick, that receives a
 * StreetViewPanoramaOrientation value.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface OnStreetViewPanoramaLongClickListener extends IInterface {
    void onStreetViewPanoramaLongClick(StreetViewPanoramaOrientation streetViewPanoramaOrientation);
}
