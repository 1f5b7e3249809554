/*
 * Declares suspending calls that upload a tree record and fetch growth data for a barcode, each
 * taking a debug flag.
 */
package money.com.invoicemanager.core.network

import money.com.invoicemanager.core.network.model.NetworkTreeGrowthData
import money.com.invoicemanager.core.network.model.NetworkTreeRecordRequest

interface NetworkTreeService {
    suspend fun uploadRecord(request: NetworkTreeRecordRequest, debug: Boolean)

    suspend fun getGrowthData(barcode: String, debug: Boolean): List<NetworkTreeGrowthData>
}
