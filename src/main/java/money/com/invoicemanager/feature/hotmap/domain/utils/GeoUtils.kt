package money.com.invoicemanager.feature.hotmap.domain.utils

import android.location.Location
import app.model2.MapLocation
import kotlin.math.cos
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Distances on the earth's surface in meters, and random points around a centre for previews.
 */
object GeoUtils {
    val instance: GeoUtils
        get() = this

    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, result)
        return result[0].toDouble()
    }

    fun distanceBetween(from: MapLocation, to: MapLocation): Double =
        distanceMeters(from.latitude, from.longitude, to.latitude, to.longitude)

    /**
     * Points within radiusMeters of the centre, each as (longitude, latitude).
     */
    fun randomPointsAround(lat: Double, lng: Double, radiusMeters: Double, count: Int): List<Pair<Double, Double>> =
        List(count) {
            val r = radiusMeters * sqrt(Random.nextDouble())
            val angle = Random.nextDouble(0.0, 2 * Math.PI)
            val dLat = r * kotlin.math.sin(angle) / 111_320.0
            val dLng = r * cos(angle) / (111_320.0 * cos(Math.toRadians(lat)))
            (lng + dLng) to (lat + dLat)
        }
}
