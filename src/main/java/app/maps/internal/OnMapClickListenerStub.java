/*
 * Binder stub that handles transaction code 1 by unparceling a LatLng through its CREATOR and
 * passing it to the subclass's onMapClick.
 */
package app.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import mapscommon.BaseStub;
import mapscommon.ParcelUtils;

public abstract class OnMapClickListenerStub extends BaseStub implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) {
        if (i != 1) {
            return false;
        }
        // readParcelable is given LatLng.CREATOR to rebuild the value, and its result is cast back
        // to LatLng.
        LatLng latLng = (LatLng) ParcelUtils.readParcelable(data, LatLng.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onMapClick(latLng);
        reply.writeNoException();
        return true;
    }
}
