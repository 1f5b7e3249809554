/*
 * Binder interface for a Street View panorama. One getter returns the current
 * StreetViewPanoramaLocation without declaring RemoteException, four setters register listener
 * objects and four take a boolean toggle. StreetViewPanoramaDelegateProxy implements each as a
 * numbered call.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface StreetViewPanoramaDelegate extends IInterface {
    StreetViewPanoramaLocation getStreetViewPanoramaLocation();

    void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaChangeListener onStreetViewPanoramaChangeListener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaCameraChangeListener onStreetViewPanoramaCameraChangeListener) throws RemoteException;

    void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener onStreetViewPanoramaClickListener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener onStreetViewPanoramaLongClickListener) throws RemoteException;

    /**
     * In StreetViewPanoramaDelegateProxy, each of the four boolean setters sends one flag and
     * reads no reply.
     */
    void setPanningEnabled(boolean b) throws RemoteException;

    void setStreetNamesEnabled(boolean b) throws RemoteException;

    void setUserNavigationEnabled(boolean b) throws RemoteException;

    void setZoomEnabled(boolean b) throws RemoteException;
}
