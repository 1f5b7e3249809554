/*
 * Draws the text label of one pager tab for the category given at construction. invoke either
 * takes the early branch, where only composer.A() runs, or it maps the category to a
 * TaskAreaStrings resource. It then passes that resource to n1.e_2.a and draws the result with
 * TextKt.c, padded through PaddingKt.k with 12 and sized with s_2.f(16).
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerKt

import ci.q_2

import money.com.invoicemanager.core.model.task.TaskCenterCategory

import u1.s_2

internal class CategoryTabLabel(
    private val category: TaskCenterCategory
) : q_2<l_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(pagerTabScope: l_2, composer: androidx.compose.runtime.i_2, `$changed`: Int) {
        // When the $changed bits masked with 0x51 equal 16 and composer.t() returns true, the
        // label is not drawn again in this call.
        if ((`$changed` and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            // This ComposerKt.V call and the ComposerKt.U call at the end sit behind the same
            // ComposerKt.K() check, so either both run or neither does.
            if (ComposerKt.K()) {
                ComposerKt.V(
                    417617517,
                    `$changed`,
                    -1,
                    "money.com.invoicemanager.feature.taskarea.TaskAreaScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskAreaScreen.kt:380)"
                )
            }
            val labelRes: Int
            // Only Activity and Challenge have labels. Any other category calls composer.M and
            // then throws NoWhenBranchMatchedException, so a new category without a branch here
            // fails when its tab is drawn.
            when (category) {
                TaskCenterCategory.Activity -> {
                    composer.e(-1908132008)
                    labelRes = TaskAreaStrings.activityTabLabel
                }
                TaskCenterCategory.Challenge -> {
                    composer.e(-1908131843)
                    labelRes = TaskAreaStrings.challengeTabLabel
                }
                else -> {
                    composer.e(-1908149481)
                    composer.M()
                    throw NoWhenBranchMatchedException()
                }
            }
            val label = n1.e_2.a(labelRes, composer, 0)
            // One composer.M here balances the composer.e from whichever branch was taken, so both
            // label branches reach the text in the same state.
            composer.M()
            TextKt.c(
                label,
                PaddingKt.k(androidx.compose.ui.g_2.a, 0.0f, u1.h_2.k(12f), 1, null),
                0L,
                s_2.f(16),
                null,
                null,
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
                3120,
                0,
                131060
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        }
    }
}
