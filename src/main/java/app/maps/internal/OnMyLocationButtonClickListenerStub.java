/*
 * Receiving-side stub that handles only code 1. It calls onMyLocationButtonClick without reading
 * from data, then writes the no-exception header followed by the boolean result.
 */
package app.maps.internal;

import android.os.Parcel;

public abstract class OnMyLocationButtonClickListenerStub extends ea.o implements OnMyLocationButtonClickListener {
    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean h4(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            boolean onMyLocationButtonClick = onMyLocationButtonClick();
            reply.writeNoException();
            ea.p_2.c(reply, onMyLocationButtonClick);
            return true;
        }
        // Other codes return false and leave reply empty.
        return false;
    }
}
