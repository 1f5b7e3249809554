/*
 * Binder interface for a map view. getMapAsync takes an OnMapReadyCallback, whose onMapReady
 * receives a GoogleMapDelegate, and getView returns an s9.b_2. The remaining methods forward
 * lifecycle events, and only onSaveInstanceState carries a Bundle.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MapViewDelegate extends IInterface {
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    s9.b_2 getView();

    void onCreate() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;
}
