// Stand-in for play-services-maps' value types (com.google.android.gms.maps.model: LatLng, CameraPosition, Marker,
// BitmapDescriptor, BitmapDescriptorFactory, MapStyleOptions): the host has no Google Play services, so the served SDK
// draws no map and its factories are never initialised. Plain data, with only the members the hot map calls.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Bitmap

data class LatLng(val latitude: Double, val longitude: Double)

data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float = 0f, val bearing: Float = 0f) {
    companion object {
        @JvmStatic fun fromLatLngZoom(target: LatLng, zoom: Float) = CameraPosition(target, zoom)
    }
}

/** A marker as a click hands it over: where it stands and its title. */
class Marker(val position: LatLng, val title: String?)

/** A marker icon: the bitmap the stand-in map shows for the marker. */
class BitmapDescriptor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

/** A map style: its JSON text (the stand-in draws no tiles, so the style is only held). */
class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
