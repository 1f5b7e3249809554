/*
 * Holds a shared flow and one action, so that a later call to run emits that action into the flow.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

class ActionEmitBlock constructor(
    private val actionStateFlow: MutableSharedFlow<InvoiceListAction>,
    private val action: InvoiceListAction
) {

    suspend fun run(
    ) {
        // MutableSharedFlow.emit can suspend here while the flow's buffer is full, so run may not
        // return at once.
        actionStateFlow.emit(action)
    }

}
