/*
 * Proxy for ProjectionDelegate. fromScreenLocation writes the point handle and sends code 1, while
 * getVisibleRegion sends code 3 with no argument. Both decode a parcelable reply with the matching
 * CREATOR and then recycle the reply.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionDelegateProxy extends ea.a_2 implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng fromScreenLocation(s9.b_2 point) {
        Parcel data = i4();
        ea.p_2.f(data, point);
        Parcel reply = h4(1, data);
        LatLng latLng = (LatLng) ea.p_2.a(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final VisibleRegion getVisibleRegion() {
        // No argument is written, so the Parcel from i4 is passed on directly.
        Parcel reply = h4(3, i4());
        VisibleRegion visibleRegion = (VisibleRegion) ea.p_2.a(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return visibleRegion;
    }
}
