/*
 * Binder stub that handles transaction code 1. It reads a strong binder, converts it to a
 * MarkerDelegate and forwards it to the subclass's onInfoWindowLongClick.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;
import mapscommon.MarkerDelegate;
import mapscommon.MarkerDelegateStub;
import mapscommon.ParcelUtils;

public abstract class OnInfoWindowLongClickListenerStub extends BaseStub implements OnInfoWindowLongClickListener {
    public OnInfoWindowLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // MarkerDelegateStub.asInterface turns the raw binder into a MarkerDelegate before the
        // end-of-data check and the dispatch.
        MarkerDelegate marker = MarkerDelegateStub.asInterface(data.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(data);
        onInfoWindowLongClick(marker);
        reply.writeNoException();
        return true;
    }
}
