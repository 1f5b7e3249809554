/*
 * Lays out the app bar title as a single row holding one Text for the title string. The top check
 * is written the other way round from the sibling files, with composer.A() as the first branch and
 * the layout in the else branch, but the condition is the same. Inside, a row node is created or
 * reused through ComposeUiNode's companion and Updater. The text is then emitted with fixed
 * colour, font and alignment values, and the groups opened before the content are closed after it.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

internal class OverseaECommerceAppBarTitle(
    private val title: String,
    private val dirty: Int,
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        // For example, changed = 0x2 masks to 0x2, so composer.t() decides; changed = 0x3 masks to
        // 0x3 and always composes.
        if ((changed and 0x0000000B) == 0x00000002 && composer.t()) {
            composer.A()
        } else {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    -1_996_861_811,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceAppBar.<anonymous>.<anonymous> (OverseaECommerceScreen.kt:447)",
                )
            }
            val verticalAlignment = b_2.a.i()
            // Row layout holding the title text
            composer.e(693_286_680)
            val modifier = g_2.a
            // The row's measure policy combines Arrangement.a.g() with the vertical alignment read
            // above, with 48 passed as its flag value.
            val measurePolicy = RowKt.a(Arrangement.a.g(), verticalAlignment, composer, 48)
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
            skippableUpdate.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2_058_660_585)
            val textModifier = SizeKt.h(modifier, 0.0f, 1, null)
            val color = q1_2.b.g()
            val textAlign = androidx.compose.ui.text.style.i_2.b.a()
            // Apart from dirty, title is the only value this call takes from the instance. The
            // flags shift dirty right by nine, keep the bits under 0xe and add 0x301b0: dirty =
            // 0x800 gives 0x4 and so 0x301b4.
            TextKt.c(
                title,
                textModifier,
                color,
                0L,
                null,
                androidx.compose.ui.text.font.w_2.b.b(),
                null,
                0L,
                null,
                androidx.compose.ui.text.style.i_2.g(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                ((dirty shr 9) and 0xe) or 0x301b0,
                0,
                130_520,
            )
            // These four closing calls match in number the three composer.e calls and the
            // composer.s call made before the text, so both sides must stay equal when children
            // are added to the row.
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        }
    }
}
