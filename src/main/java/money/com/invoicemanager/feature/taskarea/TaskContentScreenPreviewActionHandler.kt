/*
 * A no-op action-button handler matching the screen's three-argument shape. It ignores both
 * strings and never runs the suspend block.
 */
package money.com.invoicemanager.feature.taskarea

internal object TaskContentScreenPreviewActionHandler : (String, String, suspend () -> Unit) -> Unit {
    override fun invoke(
        p1: String,
        p2: String,
        p3: suspend () -> Unit
    ) {
    }
}
