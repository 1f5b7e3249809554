/*
 * Binder stub that handles transaction code 1 by unparceling a LatLng through its CREATOR and
 * passing it to the subclass's onMapLongClick.
 */
package app.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnMapLongClickListenerStub extends BaseStub implements OnMapLongClickListener {
    public OnMapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // readParcelable rebuilds the value using LatLng.CREATOR, and the cast restores its static
        // type.
        LatLng latLng = (LatLng) ParcelUtils.readParcelable(data, LatLng.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onMapLongClick(latLng);
        reply.writeNoException();
        return true;
    }
}
