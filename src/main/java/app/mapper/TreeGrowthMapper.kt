package app.mapper

import app.model2.TreeGrowthData
import money.com.invoicemanager.core.network.model.NetworkTreeGrowthData

/** Growth records as the tree service sends them, one per period. */
object TreeGrowthMapper {
    fun map(data: NetworkTreeGrowthData) = TreeGrowthData(
        period = data.period,
        invoiceCount = data.invoiceCount,
        level = data.level,
    )
}
