/*
 * Contract for a deep-link provider: call initialize, then collect link-value events from
 * deepLinkFlow.
 */
package money.com.invoicemanager.data.util

import android.content.Context
import kotlinx.coroutines.flow.SharedFlow
import money.com.invoicemanager.utils.ConsumableEvent

interface DeepLinkSource {
    fun initialize(context: Context)
    val deepLinkFlow: SharedFlow<ConsumableEvent<String?>>
}
