package app.maps.internal;

import android.os.IInterface;

/**
 * Argument-less callback fired for camera movement; the stub reads no data.
 */
public interface OnCameraMoveListener extends IInterface {
    void onCameraMove();
}
