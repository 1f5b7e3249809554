/*
 * Models the states an invoice check can be in: idle, empty for a period, failed with a throwable,
 * or succeeded. A success holds the period, whether it is expired, whether a cloud prize matched,
 * and two maps from each invoice to a string.
 */
package app.prize

import app.invoice2.Invoice

sealed class InvoiceState {

  object IdleInvoice : InvoiceState()
  data class EmptyInvoice(val period: String) : InvoiceState()
  data class ErrorInvoice(val throwable: Throwable) : InvoiceState() {
    override fun toString(): String = "Error(throwable=$throwable)"
  }
  data class SuccessInvoice(
    val period: String,
    val isExpired: Boolean,
    val isCloudPrizeMatched: Boolean,
    val normalResult: Map<Invoice, String>,
    val cloudResult: Map<Invoice, String>
  ) : InvoiceState() {
    /**
     * Prints "Success(...)" instead of the data-class default "SuccessInvoice(...)", so the log
     * prefix matches ErrorInvoice's "Error(...)".
     */
    override fun toString(): String =
      "Success(period=$period, isExpired=$isExpired, isCloudPrizeMatched=$isCloudPrizeMatched, " +
        "normalResult=$normalResult, cloudResult=$cloudResult)"
  }
}
