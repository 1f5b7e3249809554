/*
 * Tags each prize result with its period, so callers can read it without checking whether the
 * result is a success or an error.
 */
package app.prize

sealed class PrizeResult(open val period: String) {

  data class SuccessPrize(
    override val period: String,
    val isNew: Boolean,
    val isModified: Boolean,
    val normalPrize: NormalPrize
  ) : PrizeResult(period) {
    /**
     * Shortens the data-class default name "SuccessPrize" to "Success"; all fields are still
     * listed.
     */
    override fun toString(): String =
      "Success(period=$period, isNew=$isNew, isModified=$isModified, normalPrize=$normalPrize)"
  }

  data class ErrorPrize(
    override val period: String,
    val throwable: Throwable
  ) : PrizeResult(period) {
    override fun toString(): String = "Error(period=$period, throwable=$throwable)"
  }
}
