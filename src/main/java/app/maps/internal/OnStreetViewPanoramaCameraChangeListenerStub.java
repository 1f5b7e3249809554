/*
 * Binder stub that handles transaction code 1. It unparcels a StreetViewPanoramaCamera through its
 * CREATOR, checks the parcel with enforceNoDataAvail, then calls the subclass's
 * onStreetViewPanoramaCameraChange.
 */
package app.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnStreetViewPanoramaCameraChangeListenerStub extends BaseStub implements OnStreetViewPanoramaCameraChangeListener {
    public OnStreetViewPanoramaCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // StreetViewPanoramaCamera.CREATOR rebuilds the value, and the cast restores the type that
        // readParcelable returns generically.
        StreetViewPanoramaCamera streetViewPanoramaCamera = (StreetViewPanoramaCamera) ParcelUtils.readParcelable(data, StreetViewPanoramaCamera.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onStreetViewPanoramaCameraChange(streetViewPanoramaCamera);
        reply.writeNoException();
        return true;
    }
}
