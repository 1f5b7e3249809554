/*
 * Proxy that forwards each UiSettingsDelegate toggle across an IBinder under that interface's
 * descriptor. All ten methods follow one shape: take a Parcel from i4, write the flag with
 * ea.p_2.c and send it through j4 under a fixed code. No reply is read, so a toggle is not
 * confirmed back to the caller.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsDelegateProxy extends ea.a_2 implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setAllGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        // Code 20 is a single call of its own; the proxy does not loop over the individual gesture
        // setters.
        j4(20, data);
    }

    @Override
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        // Codes run compass 1, my-location button 2, indoor level picker 3, map toolbar 4, zoom
        // controls 5, scroll 6, zoom gestures 7, tilt 16, rotate 18, all gestures 20; each must
        // stay with its method.
        j4(1, data);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(3, data);
    }

    @Override
    public final void setMapToolbarEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(4, data);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(2, data);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(18, data);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(6, data);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(16, data);
    }

    @Override
    public final void setZoomControlsEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(5, data);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = i4();
        ea.p_2.c(data, z);
        j4(7, data);
    }
}
