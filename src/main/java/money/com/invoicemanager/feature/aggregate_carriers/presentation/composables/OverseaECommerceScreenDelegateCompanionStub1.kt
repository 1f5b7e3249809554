/*
 * Handles a step click by moving only backward. A click on the current or a later index returns
 * early, and a null from moveTo leaves the step unchanged, as happens when starting from
 * ImmediateStep.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import money.com.invoicemanager.feature.aggregate_carriers.presentation.ScreenState

private class OverseaECommerceScreenDelegateCompanionStub1(
    private val screenState: ScreenState,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        if (screenState.currentStep.index <= index) return
        screenState.currentStep = screenState.currentStep.moveTo(index) ?: return
    }
}
