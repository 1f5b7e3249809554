/*
 * Supplies the indicator content for a tab row. It draws TabRowDefaults' indicator with a modifier
 * that tabIndicatorOffset builds from pagerState and the given tabPositions, colored with the
 * theme's primary color.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.i3_2
import androidx.compose.runtime.ComposerKt

import ci.q_2

import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.tabIndicatorOffset

/**
 * タブインジケーターを現在ページの位置に合わせて描画する。
 *
 * @param pagerState 現在のページ状態
 */
internal class TabRowIndicator(
    private val pagerState: PagerState
) : q_2<List<i3_2>, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(tabPositions: List<i3_2>, composer: androidx.compose.runtime.i_2, `$changed`: Int) {
        // Unlike the tab and card content classes, this invoke has no $changed skip branch, so the
        // indicator is emitted on every call.
        if (ComposerKt.K()) {
            ComposerKt.V(
                -1871628035,
                `$changed`,
                -1,
                "money.com.invoicemanager.feature.taskarea.TaskAreaScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskAreaScreen.kt:358)"
            )
        }
        // The last argument is 2 and the second is 0.0f; the fifth shifts TabRowDefaults.b left by
        // 9 before passing it.
        TabRowDefaults.a.a(
            androidx.compose.ui.g_2.a.tabIndicatorOffset(pagerState, tabPositions),
            0.0f,
            ThemeAccessor.INSTANCE.getColors(composer, ThemeAccessor.`$stable`).primary,
            composer,
            TabRowDefaults.b shl 9,
            2
        )
        if (ComposerKt.K()) {
            ComposerKt.U()
        }
    }
}
