/*
 * Sync state whose only variant records whether the build is debug.
 */
package money.com.invoicemanager.treegrowthrecord

sealed class SyncState {
    data class Sync(
        val debugBuild: Boolean,
    ) : SyncState()
}
