package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.HighlightColor
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope
import money.com.invoicemanager.core.ui.showcase.ShowcaseResources
import java.time.format.DateTimeFormatter

// Task summary item (reward and period rows), registered as the first showcase target.
internal class TaskContentItemContent(
    private val introShowCaseScope: IntroShowCaseScope,
    private val density: Density,
    private val taskContentUiState: TaskAreaLoadResult,
    private val introShowCaseContent: @Composable () -> Unit,
) {
    /**
     * Every access to the state below casts it to Success, so this item must only be built from a
     * loaded state; any other state throws a ClassCastException during composition.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier =
                with(introShowCaseScope) {
                    // Modifier order matters: the background is drawn before the padding, so it
                    // also fills the 20/16 dp inset. The showcase target comes after the padding,
                    // so it gets the inset bounds. The highlight size is converted to pixels with
                    // the given density, while the last argument stays in dp.
                    Modifier
                        .fillMaxWidth()
                        .background(IMTheme.colors.swatch7)
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                        .introShowCaseTarget(
                            1,
                            ShowcaseResources.Default.copy(
                                Color.Black,
                                0.7f,
                                HighlightColor,
                                Size(with(density) { 12.dp.toPx() }, with(density) { 12.dp.toPx() }),
                                4.dp,
                            ),
                            introShowCaseContent,
                        )
                },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decorative icon with no content description, so accessibility services skip it
                // and read the label text instead.
                Icon(
                    painter = painterResource(AppIcons.calendar),
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.task_reward_label),
                    modifier = Modifier.padding(start = 4.dp),
                    color = IMTheme.colors.swatch3,
                    style = IMTheme.typography.bodyMedium,
                )
                // An empty reward list shows an empty name rather than failing; only the first
                // reward is ever displayed.
                val name = (taskContentUiState as TaskAreaLoadResult.Success).content.rewards.firstOrNull()
                    ?.name
                    ?: ""
                Text(
                    text = name,
                    modifier = Modifier.padding(start = 8.dp),
                    color = IMTheme.colors.swatch3,
                    style = IMTheme.typography.bodyMediumEmphasis,
                )
            }
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(AppIcons.reward),
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.task_period_label),
                    modifier = Modifier.padding(start = 4.dp),
                    color = IMTheme.colors.swatch3,
                    style = IMTheme.typography.bodyMedium,
                )
                // The end time is shown with its year and the draw time as month/day only. Both
                // must carry year, month and day fields, or the formatter throws.
                val content3 = (taskContentUiState as TaskAreaLoadResult.Success).content
                Text(
                    text = stringResource(
                        R.string.task_period_format,
                        DateTimeFormatter.ofPattern("yyyy/MM/dd").format(content3.endTime),
                        DateTimeFormatter.ofPattern("MM/dd").format(content3.drawTime),
                    ),
                    modifier = Modifier.padding(start = 8.dp),
                    color = IMTheme.colors.swatch3,
                    style = IMTheme.typography.bodyMediumEmphasis,
                )
            }
        }
    }
}
