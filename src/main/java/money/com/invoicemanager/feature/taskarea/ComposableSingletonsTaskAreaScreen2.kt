/*
 * Draws the showcase hint text inside a column layout node, as one shared function object taking
 * an h_2 target, a Composer and change flags. The body writes a measure policy from ColumnKt.a,
 * the composition-local map and the composite key hash into the node through Updater. It then
 * applies the SizeKt.h modifier and emits TextKt.c with TaskAreaStrings.introShowcaseText,
 * Color.b.g() and s_2.f(20).
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda
import u1.s_2

internal object ComposableSingletonsTaskAreaScreen2 : Lambda<Unit>(3), (h_2, Composer, Int) -> Unit {
    override fun invoke(introShowCaseTarget: h_2, composer: Composer, changed: Int) {
        // This test masks with 0x51 and compares against 0x10, unlike the 0xb and 2 test in the
        // two-argument lambdas. For changed = 0x10 the result equals 0x10, so the body is skipped
        // only if composer.t() is true.
        if ((changed and 0x00000051) != 0x00000010 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(1060325405, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$TaskAreaScreenKt.lambda-2.<anonymous> (TaskAreaScreen.kt:318)")
            }
            val modifier = SizeKt.h(Modifier.a, 0f, 0x1, null)
            val align = Alignment.a.g()
            composer.e(-483455358)
            val measurePolicy = ColumnKt.a(Arrangement.a.h(), align, composer, 0x00000030)
            composer.e(-1323940314)
            val compositeKeyHash = ComposablesKt.a(composer, 0x00000000)
            val currentCompositionLocalMap = composer.E()
            val companion = ComposeUiNode.T
            val factory = companion.a()
            val materialize = LayoutKt.c(modifier)
            // ComposablesKt.c() is called only when composer.w() is not an Applier.
            if (composer.w() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.s()
            // The node factory reaches composer.Q only when composer.n() is true; otherwise
            // composer.G() is called and factory goes unused.
            if (composer.n()) {
                composer.Q(factory)
            } else {
                composer.G()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, companion.e())
            Updater.c(updater, currentCompositionLocalMap, companion.g())
            val setCompositeKeyHash = companion.b()
            // The hash is written only when updater.n() is true or updater.f() returns a different
            // value, so an unchanged hash on a later pass skips updater.I and updater.T.
            if (updater.n() || updater.f() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.T(compositeKeyHash, setCompositeKeyHash)
            }
            materialize.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0x00000000)
            composer.e(2058660585)
            val columnScope = m_2.a
            val color = Color.b.g()
            TextKt.c(
                n1.e_2.a(TaskAreaStrings.introShowcaseText, composer, 0x00000000),
                null,
                color,
                s_2.f(20),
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
                0x00030d80,
                0x00000000,
                0x0001ffd2
            )
            // These three composer.M calls and one composer.N match in number the three composer.e
            // calls and the single composer.s call above. An edit on either side should keep those
            // counts equal.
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
