/*
 * Turns login checks into a Boolean flow. refresh stores a successful result in a state flow. Its
 * initial null is filtered out, so observers see nothing until the first success. A failed check
 * keeps the previous value, and an equal repeated value is not emitted again.
 */
package money.com.invoicemanager.data.monitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import money.com.invoicemanager.core.data.repository.login.LoginRepository
import money.com.invoicemanager.core.data.util.LoginStateRepository

/**
 * Monitor responsible for engaging network sync when user is logged in
 */
class NetworkSyncCloudInvoiceMonitor(private val loginRepository: LoginRepository) : LoginStateRepository {

    private val syncState = MutableStateFlow<Boolean?>(null)
    private val syncFlow = syncState.mapNotNull { it }
    override fun observeLoginState(): Flow<Boolean> {
        return syncFlow
    }

    override suspend fun refresh() {
        val isLoggedIn = loginRepository.isLoggedIn()
        if (isLoggedIn.isSuccess) {
            syncState.value = isLoggedIn.getOrThrow()
        }

    }
}
