/*
 * Forwards every step index it receives to the delegate's onStepClick unchanged, adding no checks
 * of its own.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

internal class OverseaECommerceScreenStepClick(
    private val delegate: OverseaECommerceScreenDelegate,
) : Function1<Int, Unit> {
    override fun invoke(step: Int) {
        delegate.onStepClick(step)
    }
}
