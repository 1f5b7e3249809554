package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import money.com.invoicemanager.feature.aggregate_carriers.presentation.ScreenState
import money.com.invoicemanager.feature.aggregate_carriers.presentation.Step

/**
 * Advances the screen's current step when the code is confirmed. From VerificationStep this builds
 * an ImmediateStep, the argument is ignored, and a null from next() leaves the state unchanged.
 */
private class OverseaECommerceScreenDelegateCompanionStub3(
    private val screenState: ScreenState,
) : Function1<Step.VerificationStep, Unit> {
    override fun invoke(it: Step.VerificationStep) {
        screenState.currentStep = screenState.currentStep.next() ?: return
    }
}
