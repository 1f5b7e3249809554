/*
 * Declares an IInterface callback, onCameraMoveStarted, that takes a single int argument.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnCameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int i);
}
