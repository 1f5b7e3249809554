/*
 * Parameterless callback that does nothing, for use wherever a () -> Unit is required.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

private object HotMapLocationPermissionNoOp11 : () -> Unit {
    override fun invoke() = Unit
}
