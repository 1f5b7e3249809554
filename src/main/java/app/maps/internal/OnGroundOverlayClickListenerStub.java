/*
 * Binder stub implementing GroundOverlayCallback. For transaction code 1 it reads a strong binder,
 * converts it to a GroundOverlayDelegate and passes it to the subclass's onGroundOverlayAdded.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;
import mapscommon.GroundOverlayDelegate;
import mapscommon.GroundOverlayDelegateStub;
import mapscommon.ParcelUtils;

public abstract class OnGroundOverlayClickListenerStub extends BaseStub implements GroundOverlayCallback {
    public OnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // GroundOverlayDelegateStub.asInterface converts the raw binder into the delegate type
        // that onGroundOverlayAdded expects.
        GroundOverlayDelegate groundOverlay = GroundOverlayDelegateStub.asInterface(data.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(data);
        onGroundOverlayAdded(groundOverlay);
        reply.writeNoException();
        return true;
    }
}
