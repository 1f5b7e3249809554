/*
 * Binder stub that handles transaction code 1. It unparcels a StreetViewPanoramaOrientation
 * through its CREATOR, checks the parcel with enforceNoDataAvail, then calls the subclass's
 * onStreetViewPanoramaClick.
 */
package app.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnStreetViewPanoramaClickListenerStub extends BaseStub implements OnStreetViewPanoramaClickListener {
    public OnStreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // StreetViewPanoramaOrientation.CREATOR rebuilds the value, and the cast restores the type
        // that readParcelable returns generically.
        StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) ParcelUtils.readParcelable(data, StreetViewPanoramaOrientation.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onStreetViewPanoramaClick(streetViewPanoramaOrientation);
        reply.writeNoException();
        return true;
    }
}
