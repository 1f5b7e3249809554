/*
 * A singleton predicate over ModalBottomSheetValue that ignores its argument and always returns
 * false.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ModalBottomSheetValue

// Rejects every requested sheet state change.
private object PreviewSheetStateDisallowChange : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(it: ModalBottomSheetValue): Boolean = false
}
