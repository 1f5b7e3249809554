/*
 * Binder interface for one map instance, handed out through OnMapReadyCallback.onMapReady. The add
 * methods take a model options object and return an ea handle. getUiSettings and getProjection
 * return further delegates whose proxies are in this package, and the animate methods take the
 * s9.b_2 that CameraUpdateFactoryDelegate.toCameraUpdate produces. Each setter registers one
 * listener or adapter object. The add methods, the three getters, setBuildingsEnabled and
 * setMapStyle declare no RemoteException, while every other method declares it.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

public interface GoogleMapDelegate extends IInterface {
    /**
     * Returns the marker as ea.b_2, the same handle type that OnMarkerClickListener and
     * OnMarkerDragListener receive.
     */
    ea.b_2 addMarker(MarkerOptions markerOptions);

    ea.k_2 addTileOverlay(TileOverlayOptions tileOverlayOptions);

    ea.v_2 addCircle(CircleOptions circleOptions);

    boolean setBuildingsEnabled(boolean b);

    void clear() throws RemoteException;

    CameraPosition getCameraPosition();

    /**
     * UiSettingsDelegateProxy implements the returned type and sends each toggle as its own call.
     */
    UiSettingsDelegate getUiSettings();

    /**
     * The returned ProjectionDelegate converts an s9.b_2 screen point to a LatLng and reports the
     * visible region.
     */
    ProjectionDelegate getProjection();

    ea.e_2 addPolygon(PolygonOptions polygonOptions);

    /**
     * Accepts the s9.b_2 returned by CameraUpdateFactoryDelegate.toCameraUpdate; unlike
     * animateCameraWithDuration and animateCameraWithCallback, it takes no callback.
     */
    void animateCamera(s9.b_2 cameraUpdate) throws RemoteException;

    /**
     * A CancelableCallbackStub subclass can serve as the callback; its stub routes code 1 to
     * onCancel and code 2 to onFinish.
     */
    void animateCameraWithDuration(s9.b_2 cameraUpdate, int duration, CancelableCallback cancelableCallback) throws RemoteException;

    ea.h_2 addPolyline(PolylineOptions polylineOptions);

    /**
     * Returns ea.y_2, the type that GroundOverlayCallback.onGroundOverlayAdded receives.
     */
    ea.y_2 addGroundOverlay(GroundOverlayOptions groundOverlayOptions);

    void setContentDescription(String description) throws RemoteException;

    void animateCameraWithCallback(s9.b_2 cameraUpdate, CancelableCallback cancelableCallback) throws RemoteException;

    void setMapType(int i) throws RemoteException;

    /**
     * Arguments go in left, top, right, bottom order; all four are int, so swapping them still
     * compiles.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    void setMinZoomPreference(float f) throws RemoteException;

    void setMaxZoomPreference(float f) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    void setTrafficEnabled(boolean b) throws RemoteException;

    void stopAnimation() throws RemoteException;

    void setOnCameraChangeListener(OnCameraMoveStartedListener onCameraMoveStartedListener) throws RemoteException;

    void setOnCameraMoveStartedListener(OnMapLoadedCallback onMapLoadedCallback) throws RemoteException;

    void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) throws RemoteException;

    void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) throws RemoteException;

    void setOnMapClickListener(OnMapClickCallback onMapClickCallback) throws RemoteException;

    void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    /**
     * OnMarkerClickListenerStub sends the listener's boolean result back in the reply.
     */
    void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    /**
     * OnMarkerDragListenerStub dispatches codes 1, 2 and 3 to onMarkerDragStart, onMarkerDrag and
     * onMarkerDragEnd.
     */
    void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapterDelegate infoWindowAdapterDelegate) throws RemoteException;

    void setInfoWindowLongClickListener(OnInfoWindowLongPressListener onInfoWindowLongPressListener) throws RemoteException;

    void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener) throws RemoteException;

    void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) throws RemoteException;

    void setOnGroundOverlayClickListener(GroundOverlayCallback groundOverlayCallback) throws RemoteException;

    void setOnIndoorStateChangeListener(OnIndoorStateChangeListener onIndoorStateChangeListener) throws RemoteException;

    void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) throws RemoteException;

    void setMyLocationEnabled(boolean b) throws RemoteException;

    void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void setOnMapLoadedCallback(OnMapLoadedListener onMapLoadedListener) throws RemoteException;

    /**
     * OnMyLocationButtonClickListenerStub writes the listener's boolean result back to the caller.
     */
    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener onMyLocationButtonClickListener) throws RemoteException;

    void setOnMyLocationClickListener(OnMyLocationClickListener onMyLocationClickListener) throws RemoteException;

    void setOnMapInfoOpenedCallback(OnMarkerInfoWindowListener onMarkerInfoWindowListener) throws RemoteException;

    void setIndoorEnabled(boolean b) throws RemoteException;

    /**
     * Returns a boolean and, like setBuildingsEnabled, declares no RemoteException.
     */
    boolean setMapStyle(MapStyleOptions mapStyleOptions);
}
