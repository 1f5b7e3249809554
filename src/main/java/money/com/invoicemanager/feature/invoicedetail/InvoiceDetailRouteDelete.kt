/*
 * Waits for the view model to delete one invoice and runs onDeleted only if that call returns
 * true.
 */
package money.com.invoicemanager.feature.invoicedetail

internal suspend fun deleteInvoiceAndNotify(
    viewModel: InvoiceDetailViewModel,
    deleteInvoiceNum: String,
    deletePeriod: String,
    onDeleted: () -> Unit
) {
    if (viewModel.deleteInvoice(
            invoiceNum = deleteInvoiceNum,
            period = deletePeriod
        )
    ) {
        onDeleted()
    }
}
