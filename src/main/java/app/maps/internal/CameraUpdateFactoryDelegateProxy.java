/*
 * Proxy that writes a CameraPosition into a Parcel, sends it under code 7 and returns the
 * camera-update handle taken from the reply.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactoryDelegateProxy extends ea.a_2 implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final s9.b_2 toCameraUpdate(CameraPosition cameraPosition) {
        Parcel data = i4();
        ea.p_2.d(data, cameraPosition);
        Parcel reply = h4(7, data);
        // The result arrives as a strong binder and is converted to s9.b_2 before the reply is
        // recycled.
        s9.b_2 cameraUpdate = s9.b_2.a_2.i4(reply.readStrongBinder());
        reply.recycle();
        return cameraUpdate;
    }
}
