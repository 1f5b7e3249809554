/*
 * Lists the possible results of verifying an Invoice. Every case except Error carries the invoice,
 * and two cases also carry a prizeType string.
 */
package app.invoice2

sealed class InvoiceVerifyOutcome {

    data class AlreadyVerified(
        val invoice: Invoice
    ): InvoiceVerifyOutcome()

    data class VerifySuccess(
        val invoice: Invoice,
        val isUpdated:Boolean
    ): InvoiceVerifyOutcome()

    data class GetInvoiceDetailFailure(
        val invoice: Invoice,
        val prizeType: String
    ): InvoiceVerifyOutcome()

    data class VoidInvoice(
        val invoice: Invoice,
        val prizeType: String
    ): InvoiceVerifyOutcome()

    data class Error(val throwable: Throwable): InvoiceVerifyOutcome()
}
