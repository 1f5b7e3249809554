package sync

/**
 * Progress of a member card sync with the server, as the repository reports it.
 */
sealed class SyncState {
    object Idle : SyncState()
    object Loading : SyncState()
    object Syncing : SyncState()
    object Uploaded : SyncState()
    object Failed : SyncState()
    data class Synced(val count: Int) : SyncState()
    data class Error(val throwable: Throwable) : SyncState()
}
