package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import money.com.invoicemanager.feature.aggregate_carriers.presentation.ScreenState
import money.com.invoicemanager.feature.aggregate_carriers.presentation.Step

/**
 * Advances the screen's current step when the send-verification-mail action fires. The step
 * argument is ignored, and a null from next() leaves the current step unchanged.
 */
private class OverseaECommerceScreenDelegateCompanionStub2(
    private val screenState: ScreenState,
) : Function1<Step.EmailStep, Unit> {
    override fun invoke(it: Step.EmailStep) {
        screenState.currentStep = screenState.currentStep.next() ?: return
    }
}
