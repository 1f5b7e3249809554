/*
 * Single shared (String) callback that ignores its argument and does nothing.
 */
package money.com.invoicemanager.base.presentation.composables

private object StylePreviewEmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
