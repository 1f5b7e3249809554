/*
 * Singleton no-op callback for places that require a () -> Unit but need no action.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

internal object EmptyBottomSheetCallback : () -> Unit {
    override fun invoke() {}
}
