package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import android.app.Activity
import money.com.invoicemanager.feature.aggregate_carriers.presentation.Step

/**
 * Ends the flow by finishing the hosting Activity when the final step's action fires, whatever
 * step is passed in.
 */
private class OverseaECommerceScreenDelegateCompanionStub4(
    private val activity: Activity,
) : Function1<Step.ImmediateStep, Unit> {
    override fun invoke(it: Step.ImmediateStep) = activity.finish()
}
