/*
 * Builds one PagerTab for each TaskCenterCategory, in the order values() returns them. Each tab
 * gets the category's page, the total category count and the shared pagerState. It also gets a
 * ScrollToCategoryAction that animates the pager in scope, and the theme's primary and inactive
 * colors. Its content is a CategoryTabLabel wrapped through b_2.b, so tapping a tab only starts a
 * scroll and sets no category directly.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ComposerKt

import ci.p_2
import ci.q_2

import kotlinx.coroutines.CoroutineScope

import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import money.com.invoicemanager.core.ui.PagerTab

internal class CategoryTabs(
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : p_2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i_2, `$changed`: Int) {
        // When the $changed bits masked with 0xb equal 2 and composer.t() returns true, no tabs
        // are emitted in this call.
        if ((`$changed` and 0xb) == 2 && composer.t()) {
            composer.A()
        } else {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    2737917,
                    `$changed`,
                    -1,
                    "money.com.invoicemanager.feature.taskarea.TaskAreaScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskAreaScreen.kt:365)"
                )
            }
            val categories = TaskCenterCategory.values()
            for (category in categories) {
                val page = category.page
                // values() is called again on each pass, but its size always equals
                // categories.size, so every tab gets the same page count.
                val pageCount = TaskCenterCategory.values().size
                // A new action is built for each tab on each call. It captures scope, so a click
                // launches the scroll as a coroutine instead of suspending the click handler.
                val onClick = ScrollToCategoryAction(scope, pagerState, category)
                val theme = ThemeAccessor.INSTANCE
                val themeChanged = ThemeAccessor.`$stable`
                val selectedColor = theme.getColors(composer, themeChanged).primary
                val unselectedColor = theme.getColors(composer, themeChanged).inactive
                val fontWeight = androidx.compose.ui.text.font.w_2.b
                // The wrapped CategoryTabLabel is cast without a check to the four-type content
                // PagerTab takes. Its key 417617517 is the same number that CategoryTabLabel
                // passes to ComposerKt.V.
                @Suppress("UNCHECKED_CAST")
                PagerTab(
                    page,
                    pageCount,
                    pagerState,
                    onClick,
                    null,
                    false,
                    selectedColor,
                    unselectedColor,
                    fontWeight.e(),
                    fontWeight.e(),
                    null,
                    androidx.compose.runtime.internal.b_2.b(
                        composer,
                        417617517,
                        true,
                        CategoryTabLabel(category)
                    ) as q_2<l_2, androidx.compose.runtime.i_2, Int, Unit>,
                    composer,
                    905969664,
                    48,
                    1072
                )
            }
            // Runs only after every tab has been emitted, under the same ComposerKt.K() check as
            // the ComposerKt.V call above.
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        }
    }
}
