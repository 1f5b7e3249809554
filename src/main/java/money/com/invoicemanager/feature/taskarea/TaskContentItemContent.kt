/*
 * Builds the lambda that a lazy list calls for each index to draw one task card from paged data.
 * Reading pagingItems[index] reports the access to the paging library and returns null for
 * placeholders; for those, nothing is drawn. Each card shows the task's status, banner, title,
 * first reward and end time, and passes the task id to onTaskCardClick.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import app.taskcenter.TaskDetail

import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseState
import money.com.invoicemanager.core.ui.showcase.ShowcaseResources
import money.com.invoicemanager.core.ui.showcase.introShowCase
import money.com.invoicemanager.feature.taskarea.component.taskCard

internal fun TaskContentItemContent(
    pagingItems: LazyPagingItems<TaskDetail>,
    introShowCaseState: IntroShowCaseState,
    density: Density,
    onTaskCardClick: (Int) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val task = pagingItems[index]
    if (task != null) {
        taskCard(
            status = task.status,
            bannerUrl = task.bannerUrl,
            title = task.title,
            rewards = task.rewards.firstOrNull() ?: "",
            endTime = task.endTime,
            onClick = if (index == 0) {
                { onTaskCardClick(task.taskId) }
            } else {
                { onTaskCardClick(task.taskId) }
            },
            // Only the first card is highlighted by the intro showcase
            modifier = if (index == 0) {
                // showCaseOrder 1 makes this card the first showcase target. The 12dp margin is
                // converted to pixels with the supplied density, so at density 3 the highlight
                // extends 36px on each axis.
                Modifier
                    .fillMaxWidth()
                    .introShowCase(
                        state = introShowCaseState,
                        showCaseOrder = 1,
                        config = ShowcaseResources.reward.copy(
                            focusColor = q1_2.b.a(),
                            focusedColorOpacity = 0.7f,
                            borderColor = IMColorPalette.highlightColor(),
                            intrinsicMargin = Size(
                                with(density) { 12.dp.toPx() },
                                with(density) { 12.dp.toPx() }
                            ),
                            fillCornerSize = 4.dp
                        ),
                        content = {}
                    )
            } else {
                // Other cards fill the width and are not registered with the showcase.
                Modifier.fillMaxWidth()
            }
        )
    }
}
