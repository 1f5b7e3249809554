/*
 * Binder stub that handles transaction code 1. It reads a strong binder, turns it into a
 * GoogleMapDelegate and passes it to the subclass's onMapReady. A null binder is passed on as a
 * null delegate and is not wrapped.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnMapReadyCallbackStub extends BaseStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        GoogleMapDelegate delegate;
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = data.readStrongBinder();
        if (strongBinder == null) {
            delegate = null;
        } else {
            // Use the local implementation when in-process, otherwise wrap the remote binder
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // For a remote binder, queryLocalInterface returns null, so the instanceof test fails
            // and a GoogleMapDelegateProxy wraps the binder. An in-process object that already
            // implements GoogleMapDelegate is used directly.
            delegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new GoogleMapDelegateProxy(strongBinder);
        }
        ParcelUtils.enforceNoDataAvail(data);
        onMapReady(delegate);
        reply.writeNoException();
        return true;
    }
}
