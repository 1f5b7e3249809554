/*
 * Binder stub that handles transaction code 1. It unparcels a StreetViewPanoramaLocation through
 * its CREATOR, checks the parcel with enforceNoDataAvail, then calls the subclass's
 * onStreetViewPanoramaChange.
 */
package app.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnStreetViewPanoramaChangeListenerStub extends BaseStub implements OnStreetViewPanoramaChangeListener {
    public OnStreetViewPanoramaChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // StreetViewPanoramaLocation.CREATOR rebuilds the value, and the cast restores the type
        // that readParcelable returns generically.
        StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) ParcelUtils.readParcelable(data, StreetViewPanoramaLocation.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onStreetViewPanoramaChange(streetViewPanoramaLocation);
        reply.writeNoException();
        return true;
    }
}
