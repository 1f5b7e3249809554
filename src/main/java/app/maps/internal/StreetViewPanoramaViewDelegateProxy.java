/*
 * Proxy that sends each StreetViewPanoramaViewDelegate call across an IBinder under that
 * interface's descriptor. getView is the one method that reads a reply: it takes a strong binder
 * from the reply and then recycles it. The callback registration and the lifecycle calls go
 * through j4 with no reply, and only onSaveInstanceState and getStreetViewPanorama write an
 * argument.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StreetViewPanoramaViewDelegateProxy extends ea.a_2 implements StreetViewPanoramaViewDelegate {
    public StreetViewPanoramaViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override
    public final void getStreetViewPanorama(OnStreetViewPanoramaReadyCallback onStreetViewPanoramaReadyCallback) throws RemoteException {
        Parcel data = i4();
        ea.p_2.f(data, onStreetViewPanoramaReadyCallback);
        // The callback object is written with ea.p_2.f, the same way the panorama listener setters
        // write theirs.
        j4(9, data);
    }

    @Override
    public final s9.b_2 getView() {
        Parcel reply = h4(8, i4());
        // The view comes back as a strong binder rather than a parcelable, and is converted to
        // s9.b_2 before the reply is recycled.
        s9.b_2 view = s9.b_2.a_2.i4(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onCreate() throws RemoteException {
        // onCreate sends an empty Parcel; unlike onSaveInstanceState, it carries no Bundle.
        j4(3, i4());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        j4(5, i4());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        j4(6, i4());
    }

    @Override
    public final void onPause() throws RemoteException {
        j4(10, i4());
    }

    @Override
    public final void onResume() throws RemoteException {
        j4(11, i4());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = i4();
        ea.p_2.d(data, bundle);
        // The Bundle is written with ea.p_2.d, the same helper CameraUpdateFactoryDelegateProxy
        // uses for a CameraPosition.
        j4(2, data);
    }

    @Override
    public final void onStart() throws RemoteException {
        j4(4, i4());
    }
}
