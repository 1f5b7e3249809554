/*
 * Converts an Android Location to a MapLocation carrying only latitude, longitude and bearing.
 */
package money.com.invoicemanager.data.util

import android.location.Location
import app.model2.MapLocation

fun asLocationData(location: Location): MapLocation = location.toLocationData()

fun Location.toLocationData(): MapLocation = MapLocation(
    latitude = latitude,
    longitude = longitude,
    bearing = bearing
)
