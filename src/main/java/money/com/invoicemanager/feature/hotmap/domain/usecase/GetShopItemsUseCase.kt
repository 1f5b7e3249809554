package money.com.invoicemanager.feature.hotmap.domain.usecase

import android.content.Context
import app.model2.MapLocation
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.repository.HotMapRepository

/**
 * One shop (by its seller ban) with its top items and bonus campaigns.
 */
class GetShopItemsUseCase(
    private val context: Context,
    private val repository: HotMapRepository,
) {
    suspend operator fun invoke(barcode: String, location: MapLocation, sellerBan: String): Result<HotShop?> =
        repository.getShopItemsByRank(barcode, sellerBan, location)
}
