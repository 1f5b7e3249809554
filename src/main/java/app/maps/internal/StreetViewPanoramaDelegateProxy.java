/*
 * Proxy that sends each StreetViewPanoramaDelegate method across its IBinder under the descriptor
 * given to the ea.a_2 constructor. Every method takes its Parcel from i4 and writes any argument
 * through ea.p_2. The one method that returns a value goes through h4, decodes the reply with
 * StreetViewPanoramaLocation.CREATOR and recycles it, while the setters go through j4 and read
 * nothing back. Each method has a fixed number that does not follow declaration order.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanoramaDelegateProxy extends ea.a_2 implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    @Override
    public final StreetViewPanoramaLocation getStreetViewPanoramaLocation() {
        // No arguments are written, so the Parcel from i4 goes straight to h4 with code 14.
        Parcel reply = h4(14, i4());
        StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) ea.p_2.a(reply, StreetViewPanoramaLocation.CREATOR);
        // The reply is recycled only after the location has been taken from it, and it is not
        // touched afterwards.
        reply.recycle();
        return streetViewPanoramaLocation;
    }

    @Override
    public final void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaChangeListener onStreetViewPanoramaChangeListener) throws RemoteException {
        Parcel data = i4();
        ea.p_2.f(data, onStreetViewPanoramaChangeListener);
        // Listener setters send with j4 and never read a reply, so nothing comes back to the
        // caller.
        j4(15, data);
    }

    @Override
    public final void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaCameraChangeListener onStreetViewPanoramaCameraChangeListener) throws RemoteException {
        Parcel data = i4();
        ea.p_2.f(data, onStreetViewPanoramaCameraChangeListener);
        j4(16, data);
    }

    @Override
    public final void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener onStreetViewPanoramaClickListener) throws RemoteException {
        Parcel data = i4();
        ea.p_2.f(data, onStreetViewPanoramaClickListener);
        j4(17, data);
    }

    @Override
    public final void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener onStreetViewPanoramaLongClickListener) throws RemoteException {
        Parcel data = i4();
        ea.p_2.f(data, onStreetViewPanoramaLongClickListener);
        // Code 20 breaks the 15, 16, 17 run of the other listener setters; keep each number with
        // its method when reordering.
        j4(20, data);
    }

    @Override
    public final void setPanningEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        // The toggles use codes 1 to 4 in the order street names, panning, user navigation, zoom,
        // which differs from the order of the methods here.
        j4(2, data);
    }

    @Override
    public final void setStreetNamesEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(1, data);
    }

    @Override
    public final void setUserNavigationEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(3, data);
    }

    @Override
    public final void setZoomEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(4, data);
    }
}
