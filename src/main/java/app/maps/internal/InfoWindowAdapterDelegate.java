/*
 * Binder interface with an argument-free deactivate and a setter that takes an
 * OnLocationChangeListener.
 */
package app.maps.internal;

import android.os.IInterface;

public interface InfoWindowAdapterDelegate extends IInterface {
    void deactivate();

    void setInfoWindowAdapterCallback(OnLocationChangeListener onLocationChangeListener);
}
