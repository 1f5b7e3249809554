/*
 * Declares pulling tree growth records and pushing named counts, each returning Result.
 */
package money.com.invoicemanager.core.data.repository.tree

import app.model2.TreeGrowthData

import kotlin.Result

interface TreeGrowthRecordRepository {
    suspend fun pull(debug: Boolean): Result<List<TreeGrowthData>>
    suspend fun push(data: Map<String, Int>, debug: Boolean): Result<kotlin.Unit>
}
