/*
 * Supplies the task-area title as a single shared function object. n1.e_2.a turns
 * TaskAreaStrings.taskAreaTitle into text, which TextKt.c receives with s_2.f(17) and
 * FontWeight.b.m(). The flag test matches lambda1 in ComposableSingletonsMyTaskScreen; only the
 * string key and the trace label differ.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda
import u1.s_2

/**
 * Lambda<Unit>(2) declares an arity of two, matching the Composer and Int parameters of invoke.
 */
internal object ComposableSingletonsTaskAreaScreen1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000b) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(1839892579, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$TaskAreaScreenKt.lambda-1.<anonymous> (TaskAreaScreen.kt:258)")
            }
            val text = n1.e_2.a(TaskAreaStrings.taskAreaTitle, composer, 0x00000000)
            TextKt.c(
                text,
                null,
                0L,
                s_2.f(17),
                null,
                FontWeight.b.m(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0x00030c00,
                0x00000000,
                0x0001ffd6
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    }
}
