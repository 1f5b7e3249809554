/*
 * Holds a map position as latitude and longitude, plus a bearing.
 */
package app.model2

data class MapLocation(
    val latitude: Double,
    val longitude: Double,
    val bearing: Float,
)
