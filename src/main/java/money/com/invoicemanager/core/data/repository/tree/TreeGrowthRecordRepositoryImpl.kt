/*
 * Syncs tree growth records with a network service. pull and push both switch to the injected
 * dispatcher and read the user's barcode as the system id. Each wraps its work in runCatching, so
 * thrown exceptions become failed Results. pull maps every network item through TreeGrowthMapper,
 * and push turns each map entry into one request item.
 */
package money.com.invoicemanager.core.data.repository.tree

import app.mapper.TreeGrowthMapper

import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.network.NetworkTreeService
import money.com.invoicemanager.core.network.model.NetworkTreeRecordRequest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class TreeGrowthRecordRepositoryImpl(
    private val iCheckNetworkDataSource: NetworkTreeService,
    private val userDataRepository: UserDataRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : TreeGrowthRecordRepository {

    override suspend fun pull(debug: Boolean) = withContext(dispatcher) {
        runCatching {
            // The barcode is read inside runCatching, so a failure here also yields a failed
            // Result.
            val systemId = userData.barcode
            iCheckNetworkDataSource.getGrowthData(systemId, debug).map {
               TreeGrowthMapper.map(it)
            }
        }
    }

    override suspend fun push(
        data: Map<String, Int>,
        debug: Boolean
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val systemId = userData.barcode
            iCheckNetworkDataSource.uploadRecord(
                NetworkTreeRecordRequest(
                    systemId, data.map {
                        NetworkTreeRecordRequest.TreeGrowthData(
                            it.key,
                            it.value
                        )
                    }
                ), debug
            )
        }
    }

    /**
     * The custom getter reads userData again on each access rather than caching it at
     * construction.
     */
    private val userData get() = userDataRepository.userData
}
