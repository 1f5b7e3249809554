/*
 * Binder stub that handles transaction code 1. It reads a strong binder, resolves it to a
 * StreetViewPanoramaDelegate and passes it to the subclass's onStreetViewPanoramaReady. The
 * resolution mirrors the map-ready stub: a null binder yields a null delegate, and only a non-null
 * binder is queried or wrapped.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends BaseStub implements OnStreetViewPanoramaReadyCallback {
    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        StreetViewPanoramaDelegate delegate;
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = data.readStrongBinder();
        // A null binder skips the local lookup entirely, so the callback receives null.
        if (strongBinder == null) {
            delegate = null;
        } else {
            // Use the local implementation when in-process, otherwise wrap the remote binder
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // A remote binder makes queryLocalInterface return null, which fails the instanceof
            // test and selects the StreetViewPanoramaDelegateProxy wrapper. An in-process
            // StreetViewPanoramaDelegate is cast and used as is.
            delegate = localInterface instanceof StreetViewPanoramaDelegate ? (StreetViewPanoramaDelegate) localInterface : new StreetViewPanoramaDelegateProxy(strongBinder);
        }
        ParcelUtils.enforceNoDataAvail(data);
        onStreetViewPanoramaReady(delegate);
        reply.writeNoException();
        return true;
    }
}
