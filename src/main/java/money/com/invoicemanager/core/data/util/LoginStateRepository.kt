/*
 * Defines a source of login state that can be refreshed on demand and observed as a stream of
 * booleans.
 */
package money.com.invoicemanager.core.data.util

import kotlinx.coroutines.flow.Flow

interface LoginStateRepository {
    suspend fun refresh()

    fun observeLoginState(): Flow<Boolean>
}
