/*
 * Provides a composable body that emits no content. When the flags and composer.t() allow it to
 * run, it only makes the ComposerKt.V and ComposerKt.U calls guarded by ComposerKt.K(); otherwise
 * it calls composer.A().
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTaskAreaScreen3 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000b) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(101424606, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$TaskAreaScreenKt.lambda-3.<anonymous> (TaskAreaScreen.kt:364)")
            }
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    }
}
