/*
 * Declares an IInterface callback, onMapLongClick, that receives a LatLng.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener extends IInterface {
    void onMapLongClick(LatLng latLng);
}
