/*
 * An empty no-argument callback; calling it any number of times has no effect.
 */
package money.com.invoicemanager.feature.taskarea

internal object TaskContentScreenPreviewCallback : () -> Unit {
    override fun invoke() {

    }
}
