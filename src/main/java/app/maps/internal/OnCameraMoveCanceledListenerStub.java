/*
 * Binder stub that turns transaction code 1 into a call to the subclass's onCameraMoveCanceled,
 * reading no arguments from the incoming parcel.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;

public abstract class OnCameraMoveCanceledListenerStub extends BaseStub implements OnCameraMoveCanceledListener {
    public OnCameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        // Any other code returns false without touching either parcel.
        if (i != 1) {
            return false;
        }
        onCameraMoveCanceled();
        // If onCameraMoveCanceled throws, this line is never reached.
        reply.writeNoException();
        return true;
    }
}
