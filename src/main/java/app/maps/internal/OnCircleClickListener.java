/*
 * Declares an IInterface callback, onCircleClick, that receives a CircleDelegate.
 */
package app.maps.internal;

import android.os.IInterface;

import mapscommon.CircleDelegate;

public interface OnCircleClickListener extends IInterface {
    void onCircleClick(CircleDelegate circle);
}
