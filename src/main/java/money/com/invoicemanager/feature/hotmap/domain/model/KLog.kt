package money.com.invoicemanager.feature.hotmap.domain.model

import timber.log.Timber

/**
 * Debug log whose message is built only when a tree is planted.
 */
object KLog {
    fun d(message: () -> String) {
        if (Timber.treeCount > 0) Timber.d(message())
    }
}
