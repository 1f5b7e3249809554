/*
 * Binder interface for a Street View panorama view. getStreetViewPanorama takes a ready callback
 * and getView returns an s9.b_2 handle. Seven lifecycle methods mirror those of MapViewDelegate,
 * and only onSaveInstanceState takes a Bundle.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewPanoramaViewDelegate extends IInterface {
    void getStreetViewPanorama(OnStreetViewPanoramaReadyCallback onStreetViewPanoramaReadyCallback) throws RemoteException;

    s9.b_2 getView();

    void onCreate() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;
}
