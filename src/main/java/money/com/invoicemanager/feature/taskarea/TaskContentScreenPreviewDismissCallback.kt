/*
 * Fits the () -> Unit shape of onDismissRequest but does nothing when called.
 */
package money.com.invoicemanager.feature.taskarea

internal object TaskContentScreenPreviewDismissCallback : () -> Unit {
    override fun invoke() {

    }
}
