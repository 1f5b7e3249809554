// Stand-in for play-services-maps' GoogleMap, CameraUpdate and CameraUpdateFactory: the host has no Google Play
// services, and the served CameraUpdateFactory throws "not initialized" unless Play services initialise it. Here a
// camera update is a plain change of the camera position, and GoogleMap holds only what the hot map sets on it.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

class GoogleMap internal constructor() {
    var mapStyle: MapStyleOptions? = null
        private set

    fun setMapStyle(style: MapStyleOptions?): Boolean { mapStyle = style; return true }
}

/** Turns the camera's current position into the one it moves to. */
class CameraUpdate internal constructor(val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }
    @JvmStatic fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }
}
