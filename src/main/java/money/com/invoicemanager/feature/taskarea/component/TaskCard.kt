/*
 * Builds the card that shows one task in the task area: a fixed-height banner image loaded through
 * Coil, a title with an optional status tag, the reward name, the expiry date and an action
 * button. TaskCard derives every status-dependent look from a single TaskStatus: the scrim over
 * the banner, the tag text, the tag's colors and width, and the title's first-line indent. It then
 * hands the same status and onClick to TaskButton, which picks the button label and colors. The
 * card and its button share one onClick, so tapping either fires the same callback. The other
 * top-level lambdas are reusable slot contents for cover images and buttons, and the preview
 * renders the card once per status from its parameter provider.
 */
package money.com.invoicemanager.feature.taskarea.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import money.com.invoicemanager.core.designsystem.ImageErrorBackground
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.taskarea.TaskAreaImages
import money.com.invoicemanager.feature.taskarea.TaskAreaStrings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import coil.compose.SubcomposeAsyncImage
import app.taskcenter.TaskStatus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import money.com.invoicemanager.core.designsystem.DisabledContainer
import money.com.invoicemanager.core.designsystem.DisabledContent
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.PrimaryContainer
import money.com.invoicemanager.core.designsystem.Scrim
import money.com.invoicemanager.core.designsystem.ScrimLight
import money.com.invoicemanager.core.designsystem.TagAccent
import money.com.invoicemanager.core.designsystem.TagContainer
import money.com.invoicemanager.core.model.task.TaskLotteryStatus
import money.com.invoicemanager.core.model.task.TaskUserStatus
import money.com.invoicemanager.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import money.com.invoicemanager.feature.taskarea.buttonLabel
import money.com.invoicemanager.feature.taskarea.onSurfaceVariant
import money.com.invoicemanager.feature.taskarea.placeholderText
import money.com.invoicemanager.feature.taskarea.progressIndicator
import money.com.invoicemanager.feature.taskarea.surfaceContainerLowest
import money.com.invoicemanager.feature.taskarea.textSecondary
import money.com.invoicemanager.feature.taskarea.titleSmall
import money.com.invoicemanager.feature.taskarea.bodySmall

// Shown while the task cover image is loading.
internal val coverImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Centered in the full-size box, so the spinner sits in the middle of whatever area
            // the image slot is given.
            CircularProgressIndicator(
                color = ThemeAccessor.colors.progressIndicator,
            )
        }
    }

// Shown when the task cover image fails to load: fallback image with a message below it.
internal val coverImageError: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ImageErrorBackground),
            contentAlignment = Alignment.Center,
        ) {
            // The vertical padding of 16.dp keeps the fallback image and the message off the top
            // and bottom edges of the error area.
            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the image only the column height left after the message is
                // measured, and FillHeight scales the image to that height, so the message keeps
                // its room.
                Image(
                    painter = painterResource(id = TaskAreaImages.taskCardError),
                    contentDescription = null,
                    modifier = Modifier.weight(1f),
                    contentScale = ContentScale.FillHeight,
                )
                Text(
                    text = stringResource(id = TaskAreaStrings.coverErrorMessage),
                    color = ThemeAccessor.colors.placeholderText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

/**
 * Label for the main task button; the lambdas that follow use the same pattern, each with its own
 * string resource and the shared buttonLabel style.
 */
internal val taskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

internal val altTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardAltButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

internal val commonTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardCommonButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

/**
 * Shows the same string resource as commonTaskButtonContent.
 */
internal val commonTaskButtonContentAlt: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardCommonButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

internal val outlinedTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardOutlinedButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

internal val footerTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardFooterButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

/**
 * Fixed banner height in TaskCard; with ContentScale.FillBounds the image is stretched to the card
 * width and this height, whatever its own aspect ratio.
 */
private val bannerHeight = 140.dp

/**
 * Composes the whole card for one task; expiredTime is shown as a date only, and status drives the
 * banner scrim, the tag in front of the title and, through TaskButton, the button.
 */
@Composable
internal fun TaskCard(
    status: TaskStatus,
    bannerUrl: String,
    title: String,
    rewardName: String,
    expiredTime: ZonedDateTime,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Needed to turn the tag width, which is kept in sp, into dp for the width modifier.
    val density = LocalDensity.current
    // Pending tasks get the lighter ScrimLight and every other status gets Scrim; the success slot
    // reads the current value through .value.
    val scrimColor = rememberUpdatedState(if (status == TaskStatus.Pending) ScrimLight else Scrim)
    // Scrim alpha: 0f leaves in-progress banners untinted, 0.2f dims pending ones lightly and 0.4f
    // dims ended ones the most. This when has no else branch, so any new TaskStatus subtype must
    // be added here.
    val scrimAlpha = rememberUpdatedState(
        when (status) {
            is TaskStatus.Ending -> 0.4f
            is TaskStatus.InProgress -> 0f
            TaskStatus.Pending -> 0.2f
        }
    )
    // The card itself is clickable and calls onClick; the 1.dp outline border and the 8.dp corners
    // frame both the banner and the text area.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeAccessor.colors.surfaceContainerLowest,
            contentColor = ThemeAccessor.colors.onSurfaceVariant
        ),
        border = BorderStroke(
            width = 1.dp,
            color = ThemeAccessor.colors.outline
        ),
    ) {
        Box {
            // Slot content runs inside the image's own box scope, so matchParentSize in the
            // success and error slots sizes the overlays to the full-width, bannerHeight-tall
            // image area.
            SubcomposeAsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bannerHeight),
                model = bannerUrl,
                loading = {
                    CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                },
                success = {
                    Image(
                        painter = painter,
                        contentDescription = contentDescription,
                        contentScale = contentScale
                    )
                    // Scrim drawn over the banner, tinted by the task status
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(scrimAlpha.value)
                            .background(scrimColor.value),
                    )
                },
                error = {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(ThemeAccessor.colors.surfaceContainerLowest)
                    )
                },
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
        // Text area below the banner: the title block first, then the reward and expiry texts
        // beside the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp, top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box stacks the status tag and the title at the same top-left corner; the title's
            // first-line indent equals the tag width, which makes the tag read as inline with the
            // first line.
            Box {
                // Tag text is join_success for a completed in-progress task or for an ended task
                // whose lottery is in progress, lottery_over once the lottery has finished, and
                // empty otherwise.
                val statusText = when (status) {
                    is TaskStatus.InProgress ->
                        if (status.userState == TaskUserStatus.TaskCompleted) {
                            stringResource(R.string.join_success)
                        } else {
                            ""
                        }
                    TaskStatus.Pending -> ""
                    is TaskStatus.Ending -> when (status.lotteryState) {
                        TaskLotteryStatus.None -> ""
                        TaskLotteryStatus.InProgress -> stringResource(R.string.join_success)
                        TaskLotteryStatus.Finished -> stringResource(R.string.lottery_over)
                    }
                }
                // Used as both the tag width and the title indent, so the two always match: 58.sp
                // when a tag is shown, 0.sp otherwise. For example, Ending with lotteryState
                // Finished gives 58.sp, so the tag is that wide and the title's first line starts
                // that far in; with lotteryState None both are 0 and the title starts at the left
                // edge.
                val statusFontSize = when (status) {
                    is TaskStatus.InProgress -> {
                        if (status.userState == TaskUserStatus.TaskCompleted) {
                            58.sp
                        } else {
                            0.sp
                        }
                    }
                    is TaskStatus.Ending -> {
                        if (status.lotteryState == TaskLotteryStatus.InProgress ||
                            status.lotteryState == TaskLotteryStatus.Finished
                        ) {
                            58.sp
                        } else {
                            0.sp
                        }
                    }
                    else -> 0.sp
                }
                // Converted with the current density so the dp width matches the sp-based text
                // indent, font scale included.
                val statusFontSizeDp = with(density) {
                    statusFontSize.toDp()
                }
                // Ending always composes a tag, which is empty and zero-wide when lotteryState is
                // None. A finished lottery uses a TagAccent background with Scrim text; otherwise
                // the tag has a TagContainer background with TagAccent text.
                when (status) {
                    is TaskStatus.Ending -> {
                        Text(
                            text = statusText,
                            modifier = Modifier
                                .width(statusFontSizeDp)
                                .padding(top = 2.dp, end = 4.dp, bottom = 2.dp)
                                .background(
                                    if (status.lotteryState == TaskLotteryStatus.Finished) TagAccent else TagContainer,
                                    shape = RoundedCornerShape(4.dp)
                                ),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            color = if (status.lotteryState == TaskLotteryStatus.Finished) Scrim else TagAccent,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                    }
                    is TaskStatus.InProgress -> {
                        // Only a completed in-progress task gets a tag; the other user states
                        // compose nothing here, which matches their 0.sp indent.
                        if (status.userState == TaskUserStatus.TaskCompleted) {
                            Text(
                                text = statusText,
                                modifier = Modifier
                                    .width(statusFontSizeDp)
                                    .padding(top = 2.dp, end = 4.dp, bottom = 2.dp)
                                    .background(
                                        TagContainer,
                                        shape = RoundedCornerShape(4.dp)
                                    ),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                color = TagAccent,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                        }
                    }
                    // Pending shows no tag, and its indent is 0.sp through the else branch above.
                    TaskStatus.Pending -> {}
                }
                // The title is drawn over the same corner as the tag, limited to two lines and
                // ellipsized.
                Text(
                    text = buildAnnotatedString {
                        // Indents the first line so the title starts after the status tag
                        withStyle(ParagraphStyle(textIndent = TextIndent(firstLine = statusFontSize))) {
                            append(title)
                        }
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeAccessor.typography.titleSmall
                )
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // weight(1f) gives the texts all the width the button leaves, so a long reward
                // name is ellipsized instead of pushing the button off the card.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = rewardName,
                        color = ThemeAccessor.colors.textSecondary,
                        modifier = Modifier
                            .padding(top = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeAccessor.typography.bodySmall
                    )
                    // The pattern gives a four-digit year and a two-digit month and day, separated
                    // by slashes; the formatter is created again on each recomposition of this
                    // column.
                    val dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                    // Expiry line: the date, formatted in expiredTime's own zone, then a space,
                    // then the expired string resource.
                    Text(
                        text = "${expiredTime.format(dateFormatter)} ${stringResource(R.string.expired)}",
                        color = ThemeAccessor.colors.textSecondary,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        style = ThemeAccessor.typography.bodySmall
                    )
                }
                // Gets the same status and onClick as the card and sits at the bottom of the row.
                TaskButton(
                    status,
                    onClick = onClick,
                    modifier = Modifier
                        .align(Alignment.Bottom),
                )
            }
        }
    }
}

/**
 * Picks the button from status: join for an in-progress task not yet joined; viewing_rsp for a
 * participating or completed task and for an ended task with isCompleted; not_yet_open for
 * pending; and an outlined expired button for an ended task that is not completed. Every variant
 * uses CircleShape and 12.dp horizontal padding with no vertical padding.
 */
@Composable
private fun TaskButton(
    status: TaskStatus,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (status) {
        is TaskStatus.InProgress -> {
            when (status.userState) {
                // Not joined yet: the colors are inverted, with an onPrimary container and primary
                // text, unlike the PrimaryContainer buttons of the other states.
                TaskUserStatus.None -> {
                    Button(
                        onClick = onClick,
                        modifier = modifier,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeAccessor.colors.onPrimary,
                            contentColor = ThemeAccessor.colors.primary,
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.join),
                            style = ThemeAccessor.typography.titleSmall
                        )
                    }
                }
                // Participating and TaskCompleted render the same PrimaryContainer button with the
                // viewing_rsp label.
                TaskUserStatus.Participating -> {
                    Button(
                        onClick = onClick,
                        modifier = modifier,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PrimaryContainer,
                            contentColor = ThemeAccessor.colors.onPrimary,
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.viewing_rsp),
                            style = ThemeAccessor.typography.titleSmall
                        )
                    }
                }
                TaskUserStatus.TaskCompleted -> {
                    Button(
                        onClick = onClick,
                        modifier = modifier,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PrimaryContainer,
                            contentColor = ThemeAccessor.colors.onPrimary,
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.viewing_rsp),
                            style = ThemeAccessor.typography.titleSmall
                        )
                    }
                }
            }
        }
        // Pending uses the disabled colors but keeps the button enabled with the same onClick, so
        // taps still reach the caller.
        TaskStatus.Pending -> {
            Button(
                onClick = onClick,
                modifier = modifier,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = DisabledContainer,
                    contentColor = DisabledContent
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
            ) {
                Text(
                    text = stringResource(R.string.not_yet_open),
                    style = ThemeAccessor.typography.titleSmall
                )
            }
        }
        is TaskStatus.Ending -> {
            // isCompleted chooses the button here, while the tag above depends on lotteryState, so
            // an ended task with a finished lottery can show either button.
            when {
                status.isCompleted -> Button(
                    onClick = onClick,
                    modifier = modifier,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = PrimaryContainer,
                        contentColor = ThemeAccessor.colors.onPrimary,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                ) {
                    Text(
                        text = stringResource(R.string.viewing_rsp),
                        style = ThemeAccessor.typography.titleSmall
                    )
                }
                else -> OutlinedButton(
                    onClick = onClick,
                    modifier = modifier,
                    shape = CircleShape,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = ThemeAccessor.colors.onPrimary,
                    ),
                    border = BorderStroke(
                        width = 1.dp,
                        color = ThemeAccessor.colors.outline,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                ) {
                    Text(
                        text = stringResource(R.string.expired),
                        style = ThemeAccessor.typography.titleSmall
                    )
                }
            }
        }
    }
}

/**
 * Renders one preview for each value from TaskStatusPreviewParameterProvider.
 */
@Preview(showBackground = true)
@Composable
private fun TaskCardPreview(
    @PreviewParameter(TaskStatusPreviewParameterProvider::class) status: TaskStatus,
) {
    IMTheme {
        // Title and reward are repeated three times so the previews show the two-line title limit
        // and the one-line reward ellipsis.
        val taskTitle = "歸戶跨境電商載具，抽LINE Points 100點！".repeat(3)
        TaskCard(
            status = status,
            bannerUrl = "https://cdn.pixabay.com/photo/2015/04/19/08/32/marguerite-729510__340.jpg",
            title = taskTitle,
            rewardName = "LINE Points 100 (抽5名)".repeat(3),
            expiredTime = ZonedDateTime.now(),
            onClick = {},
        )
    }
}

/**
 * Four statuses: Pending with no tag, an unjoined in-progress task with the join button, a
 * completed in-progress task with the join_success tag, and an ended task with the lottery_over
 * tag and the expired button.
 */
private class TaskStatusPreviewParameterProvider : PreviewParameterProvider<TaskStatus> {
    override val values = sequenceOf(
        TaskStatus.Pending,
        TaskStatus.InProgress(TaskUserStatus.None),
        TaskStatus.InProgress(TaskUserStatus.TaskCompleted),
        TaskStatus.Ending(isCompleted = false, lotteryState = TaskLotteryStatus.Finished),
    )
}
