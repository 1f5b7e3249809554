/*
 * Renders a preview of one step's content inside a column with a background and spaced children.
 * The Step given at construction picks which of the three step content functions runs, and each
 * receives callbacks from the preview delegate, so clicks in the preview go to those delegate
 * members. Any other Step subtype leaves the column empty. Every branch opens its own composer
 * group first, which is why five closing calls follow the when.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import money.com.invoicemanager.feature.aggregate_carriers.presentation.Step

import u1.h_2

internal class OverseaEcommerceStepContentPreviewLambda(
    private val stepScreenState: Step,
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        if ((changed and 0x0000000B) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    1_430_027_696,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaEcommerceStepContentPreview.<anonymous>.<anonymous> (OverseaECommerceScreen.kt:163)",
                )
            }
            // The background colour comes from q1_2.b.g(), the same value the title row uses as
            // its text colour.
            val modifier =
                BackgroundKt.b(
                    g_2.a,
                    q1_2.b.g(),
                    null,
                    2,
                    null,
                )
            // Built from 3f through h_2.k; this is the arrangement handed to ColumnKt.a below.
            val verticalArrangement =
                Arrangement.a.o(
                    h_2.k(3f)
                )
            // The when below tests this local and smart-casts it, so each branch passes the
            // matching subtype to its content function.
            val step =
                stepScreenState
            // Column layout holding the content of the current step
            composer.e(-483_455_358)
            val measurePolicy = ColumnKt.a(verticalArrangement, b_2.a.k(), composer, 6)
            composer.e(-1_323_940_314)
            val compositeKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val localMap = composer.E()
            val nodeCompanion = ComposeUiNode.T
            val nodeFactory = nodeCompanion.a()
            val skippableUpdate = LayoutKt.c(modifier)
            if (composer.w() !is androidx.compose.runtime.e_2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(nodeFactory)
            } else {
                composer.G()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.n() || updater.f() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.T(compositeKeyHash, setCompositeKeyHash)
            }
            // skippableUpdate runs only after the measure policy, the locals and the hash have
            // been written, with the composer wrapped by u1_2.b and then u1_2.a.
            skippableUpdate.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2_058_660_585)
            // A new preview delegate is obtained on each invocation, and only the members the
            // chosen branch uses are read from it.
            val delegate =
                OverseaECommerceScreenDelegate.Companion.previewDelegate()
            // Each branch calls composer.e with its own key before its content, so the key differs
            // by step type. The else branch opens a group with no content, which leaves the column
            // empty.
            when (step) {
                is Step.EmailStep -> {
                    composer.e(-38_476_487)
                    showStep1Content(
                        step,
                        delegate.sendVerificationMailClick,
                        composer,
                        0,
                    )
                }

                is Step.VerificationStep -> {
                    composer.e(-38_476_257)
                    showStep2Content(
                        step,
                        delegate.notReceivingVerificationCodeClick,
                        delegate.confirmVerificationCodeClick,
                        composer,
                        0,
                    )
                }

                is Step.ImmediateStep -> {
                    composer.e(-38_475_913)
                    showStep3Content(
                        step,
                        delegate.immediateTransitionClick,
                        composer,
                        0,
                    )
                }

                else -> {
                    composer.e(-38_475_718)
                }
            }
            // Five closing calls: one for the group opened inside whichever branch ran, then ones
            // matching the composer.e and composer.s calls made before the when. Any new branch
            // must also open exactly one group.
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    }
}
