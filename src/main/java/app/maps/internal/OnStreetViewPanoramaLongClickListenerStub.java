/*
 * Binder stub that handles transaction code 1. It unparcels a StreetViewPanoramaOrientation
 * through its CREATOR, checks the parcel with enforceNoDataAvail, then calls the subclass's
 * onStreetViewPanoramaLongClick.
 */
package app.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnStreetViewPanoramaLongClickListenerStub extends BaseStub implements OnStreetViewPanoramaLongClickListener {
    public OnStreetViewPanoramaLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // The same orientation type and CREATOR as the click stub are used here, and the cast
        // restores the type that readParcelable returns generically.
        StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) ParcelUtils.readParcelable(data, StreetViewPanoramaOrientation.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onStreetViewPanoramaLongClick(streetViewPanoramaOrientation);
        reply.writeNoException();
        return true;
    }
}
