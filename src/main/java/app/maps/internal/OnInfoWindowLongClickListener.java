/*
 * Declares an IInterface callback, onInfoWindowLongClick, that receives a MarkerDelegate.
 */
package app.maps.internal;

import android.os.IInterface;

import mapscommon.MarkerDelegate;

public interface OnInfoWindowLongClickListener extends IInterface {
    void onInfoWindowLongClick(MarkerDelegate marker);
}
