/*
 * Binder stub that maps transaction code 1 to the subclass's onMapLoaded and answers with a
 * no-exception reply.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;

public abstract class OnMapLoadedCallbackStub extends BaseStub implements OnMapLoadedCallback {
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // No arguments are read from the parcel before this call.
        onMapLoaded();
        reply.writeNoException();
        return true;
    }
}
