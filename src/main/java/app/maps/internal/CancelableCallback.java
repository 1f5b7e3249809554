/*
 * Binder callback with two argument-free events, dispatched by CancelableCallbackStub as codes 1
 * and 2.
 */
package app.maps.internal;

import android.os.IInterface;

public interface CancelableCallback extends IInterface {
    void onCancel();

    void onFinish();
}
