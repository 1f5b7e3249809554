/*
 * Supplies a lazy-list loading row as one shared function object. It renders LoadingItem with a
 * modifier that c_2.b builds from the LazyItemScope and Modifier.a. It uses the same scope check
 * and dirty mask as lambda4 in ComposableSingletonsMyTaskScreen.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import money.com.invoicemanager.feature.taskarea.component.LoadingItem

internal object ComposableSingletonsTaskAreaScreen4 : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(it: LazyItemScope, composer: Composer, changed: Int) {
        // Mark whether the item scope changed when the caller left it undecided
        var dirty = changed
        if ((changed and 0x0000000e) == 0x00000000) {
            dirty = dirty or (if (composer.R(it)) 0x00000004 else 0x00000002)
        }
        // With changed = 0 and composer.R(it) true, dirty becomes 4, and 4 and 0x5b = 0 differs
        // from 0x12, so LoadingItem is emitted without consulting composer.t().
        if ((dirty and 0x0000005b) != 0x00000012 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(660787059, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$TaskAreaScreenKt.lambda-4.<anonymous> (TaskAreaScreen.kt:505)")
            }
            LoadingItem(c_2.b(it, Modifier.a, 0f, 0x1, null), composer, 0x00000000, 0x00000000)
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    }
}
