/*
 * Declares an IInterface callback with one argument-free method, onMapLoaded.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnMapLoadedCallback extends IInterface {
    void onMapLoaded();
}
