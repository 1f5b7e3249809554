/*
 * Rebuilds a GoogleMapOptions from a parcel. The loop reads one header at a time and switches on a
 * field id taken from it, storing the value in the matching local. Fields the parcel does not
 * carry keep their starting values. The locals are then passed to the GoogleMapOptions
 * constructor. newArray gives the typed array that a Parcelable.Creator must supply.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final java.lang.Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.N(parcel);
        // Byte-typed settings start at -1 and mapType at 0, while object fields start null. Any
        // setting whose id is absent reaches the constructor with that default. For example, a
        // parcel carrying only ids 4 and 16 gives a mapType and a minZoom, and every other field
        // keeps its default.
        byte mapTypeId = -1;
        byte zOrderOnTop = -1;
        int mapType = 0;
        CameraPosition camera = null;
        byte zoomControls = -1;
        byte compass = -1;
        byte scrollGestures = -1;
        byte zoomGestures = -1;
        byte tiltGestures = -1;
        byte rotateGestures = -1;
        byte usePaletteTiles = -1;
        byte allGestures = -1;
        byte mapToolbar = -1;
        Float minZoom = null;
        Float maxZoom = null;
        LatLngBounds bounds = null;
        byte liteModeHighlights = -1;
        Integer liteModeFillColor = null;
        String liteModeDelegateClass = null;
        // The loop stops once the parcel's read position reaches size, so only the span ending at
        // size is consumed by this object.
        while (parcel.dataPosition() < size) {
            int header = SafeParcelReader.D(parcel);
            switch (SafeParcelReader.v(header)) {
                case 2:
                    mapTypeId = SafeParcelReader.y(parcel, header);
                    break;
                case 3:
                    zOrderOnTop = SafeParcelReader.y(parcel, header);
                    break;
                case 4:
                    mapType = SafeParcelReader.F(parcel, header);
                    break;
                case 5:
                    camera = SafeParcelReader.o(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControls = SafeParcelReader.y(parcel, header);
                    break;
                case 7:
                    compass = SafeParcelReader.y(parcel, header);
                    break;
                case 8:
                    scrollGestures = SafeParcelReader.y(parcel, header);
                    break;
                case 9:
                    zoomGestures = SafeParcelReader.y(parcel, header);
                    break;
                case 10:
                    tiltGestures = SafeParcelReader.y(parcel, header);
                    break;
                case 11:
                    rotateGestures = SafeParcelReader.y(parcel, header);
                    break;
                case 12:
                    usePaletteTiles = SafeParcelReader.y(parcel, header);
                    break;
                case 14:
                    allGestures = SafeParcelReader.y(parcel, header);
                    break;
                case 15:
                    mapToolbar = SafeParcelReader.y(parcel, header);
                    break;
                case 16:
                    minZoom = SafeParcelReader.C(parcel, header);
                    break;
                case 17:
                    maxZoom = SafeParcelReader.C(parcel, header);
                    break;
                case 18:
                    bounds = SafeParcelReader.o(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    liteModeHighlights = SafeParcelReader.y(parcel, header);
                    break;
                case 20:
                    liteModeFillColor = SafeParcelReader.G(parcel, header);
                    break;
                case 21:
                    liteModeDelegateClass = SafeParcelReader.p(parcel, header);
                    break;
                // Ids with no case of their own, such as 13 or anything above 21, are handed to
                // SafeParcelReader.M instead of being stored.
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.u(parcel, size);
        // The arguments follow field-id order from 2 to 21, skipping 13, and they must match the
        // constructor's parameter order. Swapping two byte arguments would still compile but would
        // silently mix up settings.
        return new GoogleMapOptions(mapTypeId, zOrderOnTop, mapType, camera, zoomControls, compass, scrollGestures, zoomGestures, tiltGestures, rotateGestures, usePaletteTiles, allGestures, mapToolbar, minZoom, maxZoom, bounds, liteModeHighlights, liteModeFillColor, liteModeDelegateClass);
    }

    @Override
    public final java.lang.Object[] newArray(int n) {
        // Java fills the new array with n null slots. A negative n throws
        // NegativeArraySizeException.
        return new GoogleMapOptions[n];
    }
}
