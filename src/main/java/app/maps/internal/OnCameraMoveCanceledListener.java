/*
 * Declares an IInterface callback with one argument-free method, onCameraMoveCanceled.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnCameraMoveCanceledListener extends IInterface {
    void onCameraMoveCanceled();
}
