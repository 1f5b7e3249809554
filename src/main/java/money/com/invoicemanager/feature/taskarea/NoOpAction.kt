/*
 * Shared Function0 that does nothing, for callbacks that must exist.
 */
package money.com.invoicemanager.feature.taskarea

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
