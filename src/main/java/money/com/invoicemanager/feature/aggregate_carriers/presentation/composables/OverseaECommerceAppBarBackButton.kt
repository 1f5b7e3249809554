/*
 * Renders a back icon button that calls onBackClick, with no modifier and its third argument fixed
 * to false. dirty supplies the change bits forwarded to it, and composer.A() replaces the body
 * when the changed bits masked with 0xB equal 2 and composer.t() is true.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.material.IconButtonKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2

internal class OverseaECommerceAppBarBackButton(
    private val onBackClick: () -> Unit,
    private val dirty: Int
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        if ((changed and 0x0000000B) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    694_646_603,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceAppBar.<anonymous>.<anonymous> (OverseaECommerceScreen.kt:457)",
                )
            }
            // The flags keep the bits of dirty under 0xe and add 0x6000, so dirty = 0x4 gives
            // 0x6004.
            IconButtonKt.a(
                onBackClick,
                null,
                false,
                null,
                `ComposableSingletons$OverseaECommerceScreenKt`.a.i(),
                composer,
                (dirty and 0xe) or 0x6000,
                14,
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    }
}
