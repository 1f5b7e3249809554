/*
 * Binder stub that maps transaction code 1 to the subclass's onCameraMove, reading no arguments
 * from the incoming parcel.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;

public abstract class OnCameraMoveListenerStub extends BaseStub implements OnCameraMoveListener {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        // Codes other than 1 are left unhandled by returning false.
        if (i != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
