/*
 * Bundles the screen's five user-action callbacks, each typed to the step it acts on, so a
 * composable can report clicks without holding the handlers. empty() returns an instance whose
 * five lambdas do nothing.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import money.com.invoicemanager.feature.aggregate_carriers.presentation.Step

data class OverseaECommerceScreenDelegate(
    val onStepClick: (index: Int) -> Unit,
    val onSendVerificationMailClick: (step: Step.EmailStep) -> Unit,
    val onNotReceivingVerificationCodeClick: () -> Unit,
    val onConfirmVerificationCodeClick: (step: Step.VerificationStep) -> Unit,
    val onImmediateTransitionClick: (step: Step.ImmediateStep) -> Unit,
) {
    companion object {
        fun empty(): OverseaECommerceScreenDelegate = OverseaECommerceScreenDelegate(
            {},
            {},
            {},
            {},
            {},
        )
    }
}
