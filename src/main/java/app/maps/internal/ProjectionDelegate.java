/*
 * Binder interface that reads the visible region and converts an s9.b_2 point handle into a
 * LatLng; ProjectionDelegateProxy implements it.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface {
    VisibleRegion getVisibleRegion();

    LatLng fromScreenLocation(s9.b_2 point);
}
