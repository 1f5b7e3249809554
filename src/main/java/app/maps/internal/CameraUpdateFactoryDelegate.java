/*
 * Binder interface that turns a CameraPosition into an s9.b_2 camera-update handle.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraUpdateFactoryDelegate extends IInterface {
    s9.b_2 toCameraUpdate(CameraPosition cameraPosition);
}
