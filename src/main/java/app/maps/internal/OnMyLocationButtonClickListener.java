/*
 * Binder listener with one argument-free method; OnMyLocationButtonClickListenerStub returns its
 * boolean result to the caller.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnMyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick();
}
