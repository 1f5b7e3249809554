/*
 * Combines one cloud sync result with a map of normal prize results keyed by string, or holds a
 * single throwable.
 */
package app.prize

sealed class SyncOutcome {

  data class SuccessSyncOutcome(
    val syncCloudPrizeResult: SyncResult,
    val syncNormalPrizeResult: Map<String, PrizeResult>
  ) : SyncOutcome() {
    /**
     * Prints as "Success(...)", dropping the default class name.
     */
    override fun toString(): String =
      "Success(syncCloudPrizeResult=$syncCloudPrizeResult, syncNormalPrizeResult=$syncNormalPrizeResult)"
  }

  data class ErrorSyncOutcome(val throwable: Throwable) : SyncOutcome() {
    override fun toString(): String = "Error(throwable=$throwable)"
  }
}
