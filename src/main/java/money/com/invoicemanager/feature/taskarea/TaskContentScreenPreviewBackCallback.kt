/*
 * A no-argument callback that does nothing and returns Unit when invoked.
 */
package money.com.invoicemanager.feature.taskarea

internal object TaskContentScreenPreviewBackCallback : () -> Unit {
    override fun invoke() {
    }
}
