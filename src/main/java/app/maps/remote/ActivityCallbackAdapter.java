/*
 * Adapts the cancel-and-finish callback stub to a LifecycleListener: each of the two stub
 * callbacks goes straight to the same-named method of the held listener.
 */
package app.maps.remote;

import app.maps.internal.CancelableCallbackStub;

public final class ActivityCallbackAdapter extends CancelableCallbackStub {
    public final MapListeners.LifecycleListener callback;

    public ActivityCallbackAdapter(MapListeners.LifecycleListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        callback.onCancel();
    }

    @Override
    public final void onFinish() {
        callback.onFinish();
    }
}
