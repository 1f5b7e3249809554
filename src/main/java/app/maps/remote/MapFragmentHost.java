/*
 * Creates the map view delegate lazily and queues map requests until that delegate exists.
 * onCreateDelegate stores the ready listener and calls createDelegate. createDelegate builds a
 * MapFragmentDelegate through DelegateCreators and hands it to that listener. requestMap either
 * forwards straight to the delegate or appends to pendingCallbacks. createDelegate then drains the
 * queue in arrival order, so a request made before creation is still served once.
 */
package app.maps.remote;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.BinderWrapper;
import app.dynamic.DeferredDelegateHost;
import app.dynamic.DelegateReadyListener;
import app.maps.internal.DelegateCreators;
import app.maps.internal.MapViewDelegate;

public final class MapFragmentHost extends DeferredDelegateHost {
    public final ViewGroup container;
    public final Context context;
    public final GoogleMapOptions options;
    public DelegateReadyListener readyCallback;
    public final List pendingCallbacks = new ArrayList();

    public MapFragmentHost(ViewGroup container, Context context, GoogleMapOptions options) {
        this.container = container;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onCreateDelegate(DelegateReadyListener readyCallback) {
        this.readyCallback = readyCallback;
        createDelegate();
    }

    public final void requestMap(MapReadyCallback callback) {
        if (getDelegate() != null) {
            ((MapFragmentDelegate) getDelegate()).getMapAsync(callback);
            return;
        }
        this.pendingCallbacks.add(callback);
    }

    public final void createDelegate() {
        // Proceeds only after onCreateDelegate has stored a listener and while no delegate exists,
        // so calls made after a successful creation do nothing.
        if (this.readyCallback != null && getDelegate() == null) {
            // Neither failure path touches pendingCallbacks. A RemoteException propagates
            // unchecked, and a missing Play services exception ends the attempt quietly. Either
            // way, readyCallback stays set, so a later createDelegate call can try again.
            try {
                MapsInitializer.a(this.context);
                MapViewDelegate delegate = DelegateCreators.get(this.context, null).newMapViewDelegate(BinderWrapper.wrap(this.context), this.options);
                // A null delegate returns before the listener is told, leaving queued callbacks
                // waiting.
                if (delegate == null) {
                    return;
                }
                this.readyCallback.onDelegateCreated(new MapFragmentDelegate(this.container, delegate));
                // The cast of getDelegate() relies on onDelegateCreated having made the new
                // delegate available through getDelegate by this point.
                for (MapReadyCallback callback : (List<MapReadyCallback>) this.pendingCallbacks) {
                    ((MapFragmentDelegate) getDelegate()).getMapAsync(callback);
                }
                this.pendingCallbacks.clear();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e2) {
                // Without Play services no delegate is created.
            }
        }
    }
}
