/*
 * Sets the model's screenState to whether each received UserData has a barcode. A blank or
 * whitespace-only barcode gives false.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import app.model2.UserData
import kotlinx.coroutines.flow.FlowCollector

private class QueryCollector constructor(private val model: InvoiceListViewModel) :
    FlowCollector<UserData> {
    override suspend fun emit(value: UserData) {
        model.screenState.value = value.barcode.isNotBlank()
    }
}
