/*
 * Receiving-side stub that routes code 1 to onMarkerDragStart, 2 to onMarkerDrag and 3 to
 * onMarkerDragEnd. Each branch first reads the marker binder from data and converts it to ea.b_2,
 * and all three reply with only the no-exception header.
 */
package app.maps.internal;

import android.os.Parcel;

public abstract class OnMarkerDragListenerStub extends ea.o implements OnMarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean h4(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            ea.b_2 marker = ea.d0_2.i4(data.readStrongBinder());
            ea.p_2.b(data);
            onMarkerDragStart(marker);
        } else if (code == 2) {
            ea.b_2 marker = ea.d0_2.i4(data.readStrongBinder());
            ea.p_2.b(data);
            onMarkerDrag(marker);
        } else if (code != 3) {
            // Codes outside 1 to 3 return false before any reply is written.
            return false;
        } else {
            ea.b_2 marker = ea.d0_2.i4(data.readStrongBinder());
            ea.p_2.b(data);
            onMarkerDragEnd(marker);
        }
        // Shared by the three handled branches; the listener methods are void, so nothing follows
        // the header.
        reply.writeNoException();
        return true;
    }
}
