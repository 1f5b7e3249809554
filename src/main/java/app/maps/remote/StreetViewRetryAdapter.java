/*
 * Relays the argument-free retry callback from the stub to the held RetryListener's onRetry, doing
 * nothing else along the way.
 */
package app.maps.remote;

import app.maps.internal.OnRetryListenerStub;

public final class StreetViewRetryAdapter extends OnRetryListenerStub {
    public final MapListeners.RetryListener listener;

    public StreetViewRetryAdapter(MapListeners mapListeners, MapListeners.RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRetry() {
        listener.onRetry();
    }
}
