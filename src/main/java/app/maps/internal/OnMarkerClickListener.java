/*
 * Binder listener that returns a boolean per clicked marker; OnMarkerClickListenerStub writes that
 * boolean into the reply.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(ea.b_2 marker);
}
