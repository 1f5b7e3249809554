/*
 * Binder listener for marker drag start, drag and drag end, each receiving the ea.b_2 marker
 * handle.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnMarkerDragListener extends IInterface {
    void onMarkerDrag(ea.b_2 marker);

    void onMarkerDragEnd(ea.b_2 marker);

    void onMarkerDragStart(ea.b_2 marker);
}
