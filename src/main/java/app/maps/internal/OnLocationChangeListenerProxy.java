/*
 * Wraps a remote binder under the location-change listener descriptor and adds no methods beyond
 * those of the base proxy.
 */
package app.maps.internal;

import android.os.IBinder;

import mapscommon.BaseProxy;

public final class OnLocationChangeListenerProxy extends BaseProxy implements OnLocationChangeListener {
    public OnLocationChangeListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
