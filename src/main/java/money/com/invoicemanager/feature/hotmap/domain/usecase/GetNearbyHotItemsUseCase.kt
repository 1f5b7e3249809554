/*
 * Passes the barcode and location straight to the repository's getNearbyHotItems and returns its
 * Result unchanged.
 */
package money.com.invoicemanager.feature.hotmap.domain.usecase

import android.content.Context
import app.model2.MapLocation
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.repository.HotMapRepository

/**
 * The popular items bought near a location, most sold first.
 */
class GetNearbyHotItemsUseCase(
    private val context: Context,
    private val hotMapRepository: HotMapRepository,
) {
    suspend operator fun invoke(barcode: String, location: MapLocation): Result<List<HotItem>> =
        hotMapRepository.getNearbyHotItems(barcode, location)
}
