/*
 * Declares an IInterface callback with one argument-free method, onCameraIdle.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnCameraIdleListener extends IInterface {
    void onCameraIdle();
}
