/*
 * Binder callback that receives the ea.y_2 handle, the type GoogleMapDelegate.addGroundOverlay
 * returns.
 */
package app.maps.internal;

import android.os.IInterface;

public interface GroundOverlayCallback extends IInterface {
    void onGroundOverlayAdded(ea.y_2 groundOverlay);
}
