/*
 * Binder stub that handles transaction code 1 by reading one int from the parcel and passing it to
 * the subclass's onCameraMoveStarted.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnCameraMoveStartedListenerStub extends BaseStub implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        int readInt = data.readInt();
        // This check sits between the read and the dispatch, so the callback runs only if the
        // check returns normally.
        ParcelUtils.enforceNoDataAvail(data);
        onCameraMoveStarted(readInt);
        reply.writeNoException();
        return true;
    }
}
