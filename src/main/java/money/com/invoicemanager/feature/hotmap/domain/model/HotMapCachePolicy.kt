/*
 * Pairs a maximum bias distance in meters with an optional maximum staleness duration.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import kotlin.time.Duration

data class HotMapCachePolicy(
    val maximumBiasDistanceInMeters: Double,
    val maxStaleTime: Duration?,
)
