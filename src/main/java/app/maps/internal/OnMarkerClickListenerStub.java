/*
 * Receiving-side stub that decodes a marker-click call and returns the listener's answer. Only
 * code 1 is accepted: the marker arrives as a strong binder converted to ea.b_2, onMarkerClick
 * runs, and its boolean is written after the no-exception header.
 */
package app.maps.internal;

import android.os.Parcel;

public abstract class OnMarkerClickListenerStub extends ea.o implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean h4(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            // Other codes return false with nothing written to reply.
            return false;
        }
        ea.b_2 marker = ea.d0_2.i4(data.readStrongBinder());
        ea.p_2.b(data);
        boolean onMarkerClick = onMarkerClick(marker);
        reply.writeNoException();
        ea.p_2.c(reply, onMarkerClick);
        return true;
    }
}
