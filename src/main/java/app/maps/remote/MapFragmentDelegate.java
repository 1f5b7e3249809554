/*
 * Exposes a MapViewDelegate as a ViewLifecycle. Each lifecycle call is passed to the delegate, and
 * any RemoteException is rethrown as the unchecked RuntimeRemoteException, so callers need no
 * checked handling. getMapAsync wraps the caller's MapReadyCallback in a MapLoadedAdapter, so the
 * delegate's ready event reaches the caller as a MapListeners. onCreateView routes state through
 * the delegate and installs the delegate's view into the container.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.common.Checks;
import app.dynamic.BinderWrapper;
import app.dynamic.ViewLifecycle;
import app.maps.internal.BundleUtil;
import app.maps.internal.MapViewDelegate;

public final class MapFragmentDelegate implements ViewLifecycle {
    public final MapViewDelegate delegate;
    public final ViewGroup container;
    /**
     * Null until onCreateView assigns it, and replaced on each later onCreateView call.
     */
    public View view;

    public MapFragmentDelegate(ViewGroup container, MapViewDelegate delegate) {
        this.delegate = Checks.notNull(delegate);
        this.container = Checks.notNull(container);
    }

    /**
     * Each call registers its own MapLoadedAdapter, so several callbacks can wait at once and each
     * receives its own MapListeners.
     */
    public final void getMapAsync(MapReadyCallback callback) {
        try {
            this.delegate.getMapAsync(new MapLoadedAdapter(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onCreate() {
        try {
            this.delegate.onCreate();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onCreateView(Bundle outState) {
        try {
            // The state passes through a fresh bundle, then the delegate's view replaces the container's content.
            Bundle bundle = new Bundle();
            BundleUtil.copy(outState, bundle);
            this.delegate.onSaveInstanceState(bundle);
            // Copying back only after the delegate call is what carries the delegate's entries
            // into outState. Copying earlier would leave outState without them.
            BundleUtil.copy(bundle, outState);
            this.view = (View) BinderWrapper.unwrap(this.delegate.getView());
            // Clearing first keeps this view as the container's only child, even when onCreateView
            // runs more than once.
            this.container.removeAllViews();
            this.container.addView(this.view);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
