/*
 * Binder stub that handles transaction code 1. It reads a strong binder, converts it to a
 * CircleDelegate and hands the result to the subclass's onCircleClick.
 */
package app.maps.internal;

import android.os.Parcel;

import mapscommon.BaseStub;
import mapscommon.CircleDelegate;
import mapscommon.CircleDelegateStub;
import mapscommon.ParcelUtils;

public abstract class OnCircleClickListenerStub extends BaseStub implements OnCircleClickListener {
    public OnCircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // CircleDelegateStub.asInterface turns the raw binder into the delegate type that
        // onCircleClick takes; this happens before the end-of-data check.
        CircleDelegate circle = CircleDelegateStub.asInterface(data.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(data);
        onCircleClick(circle);
        reply.writeNoException();
        return true;
    }
}
