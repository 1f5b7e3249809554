package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ModalBottomSheetValue

// Rejects every requested sheet state change.
private object SheetStateDisallowChange : Function1<ModalBottomSheetValue, Boolean> {
    /**
     * Returning false leaves the sheet in whatever state it already holds.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean = false
}
