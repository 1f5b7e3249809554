/*
 * Creates the Street View panorama delegate lazily and queues panorama requests until that
 * delegate exists. onCreateDelegate stores the ready listener and calls createDelegate.
 * createDelegate builds a StreetViewFragmentDelegate through DelegateCreators and passes it to
 * that listener. requestStreetView either forwards straight to the delegate or appends to
 * pendingCallbacks. createDelegate then drains the queue in arrival order, so requests made before
 * creation are still served.
 */
package app.maps.remote;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.BinderWrapper;
import app.dynamic.DeferredDelegateHost;
import app.dynamic.DelegateReadyListener;
import app.maps.internal.DelegateCreators;
import app.maps.internal.StreetViewPanoramaViewDelegate;

public final class StreetViewFragmentHost extends DeferredDelegateHost {
    public final ViewGroup container;
    public final Context context;
    public final StreetViewPanoramaOptions options;
    public DelegateReadyListener readyCallback;
    public final List pendingCallbacks = new ArrayList();

    public StreetViewFragmentHost(ViewGroup container, Context context, StreetViewPanoramaOptions options) {
        this.container = container;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onCreateDelegate(DelegateReadyListener readyCallback) {
        this.readyCallback = readyCallback;
        createDelegate();
    }

    public final void requestStreetView(StreetViewReadyCallback callback) {
        if (getDelegate() != null) {
            ((StreetViewFragmentDelegate) getDelegate()).getStreetViewPanoramaAsync(callback);
            return;
        }
        this.pendingCallbacks.add(callback);
    }

    public final void createDelegate() {
        // Proceeds only after onCreateDelegate has stored a listener and while no delegate exists,
        // so calls made after a successful creation do nothing.
        if (this.readyCallback != null && getDelegate() == null) {
            // Neither failure path touches pendingCallbacks. A RemoteException propagates
            // unchecked, and a missing Play services exception ends the attempt quietly with
            // readyCallback still set, so a later createDelegate call can try again.
            try {
                MapsInitializer.a(this.context);
                StreetViewPanoramaViewDelegate delegate = DelegateCreators.get(this.context, null).newStreetViewPanoramaViewDelegate(BinderWrapper.wrap(this.context), this.options);
                this.readyCallback.onDelegateCreated(new StreetViewFragmentDelegate(this.container, delegate));
                // The cast of getDelegate() relies on onDelegateCreated having made the new
                // delegate available through getDelegate by this point.
                for (StreetViewReadyCallback callback : (List<StreetViewReadyCallback>) this.pendingCallbacks) {
                    ((StreetViewFragmentDelegate) getDelegate()).getStreetViewPanoramaAsync(callback);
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
