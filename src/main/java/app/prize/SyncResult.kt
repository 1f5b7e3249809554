/*
 * Reports one period's sync, either as success flags for new or modified prizes or as an error
 * with a local-existence flag.
 */
package app.prize

sealed class SyncResult {

  data class SuccessSync(
    val period: String,
    val isAnyNewPrize: Boolean,
    val isAnyModified: Boolean
  ) : SyncResult() {
    override fun toString(): String =
      "Success(period=$period, isAnyNewPrize=$isAnyNewPrize, isAnyModified=$isAnyModified)"
  }

  /**
   * Keeps the period and the local-existence flag alongside the throwable, so a failure still
   * carries both.
   */
  data class ErrorSync(
    val period: String,
    val isLocalExisted: Boolean,
    val throwable: Throwable
  ) : SyncResult() {
    override fun toString(): String =
      "Error(period=$period, isLocalExisted=$isLocalExisted, throwable=$throwable)"
  }
}
