/*
 * Rebuilds a StreetViewPanoramaOptions from a parcel. The loop reads one header at a time,
 * switches on a field id taken from it and stores the value in the matching local. Fields the
 * parcel does not carry keep their starting values, and the result is built from those locals.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewOptionsCreator implements Parcelable.Creator {
    @Override
    public final java.lang.Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.N(parcel);
        StreetViewPanoramaCamera panoramaCamera = null;
        String panoramaId = null;
        LatLng position = null;
        Integer radius = null;
        StreetViewSource source = null;
        // The five flag bytes start at 0 and object fields start null. For example, a parcel
        // carrying only ids 3 and 5 yields a panoramaId and a radius, with camera, position and
        // source null and all five flags 0.
        byte useViewLifecycleInFragment = 0;
        byte panningGesturesEnabled = 0;
        byte streetNamesEnabled = 0;
        byte userNavigationEnabled = 0;
        byte zoomGesturesEnabled = 0;
        // Reading continues until the parcel's position reaches size, so only the span ending at
        // size belongs to this object.
        while (parcel.dataPosition() < size) {
            int header = SafeParcelReader.D(parcel);
            switch (SafeParcelReader.v(header)) {
                case 2:
                    panoramaCamera = SafeParcelReader.o(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    break;
                case 3:
                    panoramaId = SafeParcelReader.p(parcel, header);
                    break;
                case 4:
                    position = SafeParcelReader.o(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    radius = SafeParcelReader.G(parcel, header);
                    break;
                case 6:
                    useViewLifecycleInFragment = SafeParcelReader.y(parcel, header);
                    break;
                case 7:
                    streetNamesEnabled = SafeParcelReader.y(parcel, header);
                    break;
                case 8:
                    userNavigationEnabled = SafeParcelReader.y(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = SafeParcelReader.y(parcel, header);
                    break;
                case 10:
                    panningGesturesEnabled = SafeParcelReader.y(parcel, header);
                    break;
                case 11:
                    source = SafeParcelReader.o(parcel, header, StreetViewSource.CREATOR);
                    break;
                // Ids with no case here, such as anything above 11, go to SafeParcelReader.M
                // instead of being stored.
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.u(parcel, size);
        // The arguments follow field-id order from 2 to 11 and must match the constructor's
        // parameter order. Swapping two flag bytes would still compile but would mix up settings.
        return new StreetViewPanoramaOptions(panoramaCamera, panoramaId, position, radius, useViewLifecycleInFragment, streetNamesEnabled, userNavigationEnabled, zoomGesturesEnabled, panningGesturesEnabled, source);
    }

    @Override
    public final java.lang.Object[] newArray(int n) {
        // Java fills the new array with n null slots. A negative n throws
        // NegativeArraySizeException.
        return new StreetViewPanoramaOptions[n];
    }
}
