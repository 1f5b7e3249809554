/*
 * Boolean callback that ignores its argument and does nothing.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

private object HotMapLocationPermissionBooleanNoOp5 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
