/*
 * Binder interface of boolean toggles for map controls and gestures, obtained from
 * GoogleMapDelegate.getUiSettings. Every method takes one flag, returns nothing and declares
 * RemoteException.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    /**
     * Offered alongside the individual gesture setters; UiSettingsDelegateProxy sends it as its
     * own call rather than calling those setters.
     */
    void setAllGesturesEnabled(boolean b) throws RemoteException;

    void setCompassEnabled(boolean b) throws RemoteException;

    void setIndoorLevelPickerEnabled(boolean b) throws RemoteException;

    void setMapToolbarEnabled(boolean b) throws RemoteException;

    void setMyLocationButtonEnabled(boolean b) throws RemoteException;

    void setRotateGesturesEnabled(boolean b) throws RemoteException;

    void setScrollGesturesEnabled(boolean b) throws RemoteException;

    void setTiltGesturesEnabled(boolean b) throws RemoteException;

    void setZoomControlsEnabled(boolean b) throws RemoteException;

    void setZoomGesturesEnabled(boolean b) throws RemoteException;
}
