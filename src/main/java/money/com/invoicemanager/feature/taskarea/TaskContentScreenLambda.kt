/*
 * Draws the expanded header of a task detail screen inside a collapsing-toolbar scaffold. The
 * layers are a background strip, the task's banner image with a scrim tinted by task status, the
 * title card, a top app bar, and the dismiss and share buttons. Each layer is placed through the
 * scaffold scope's snap or move. The class is built once with state and callbacks, and its invoke
 * is then called with the scaffold scope. Fade effects read the animation state's alpha values
 * through graphics layers.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import app.taskcenter.TaskStatus

import money.com.invoicemanager.core.ui.ShareState
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarScaffoldScope

/**
 * Holds everything the header needs so it can be called later like a composable lambda.
 * toolbarImageHeight is read as dp. taskContentUiState must be a Success result. The share button
 * uses analyticsHelper and context.
 */
internal class TaskContentScreenLambda(
    private val toolbarImageHeight: Float,
    private val taskContentUiState: TaskAreaLoadResult,
    private val transitionData: TaskAreaAnimationState,
    private val onDismissRequest: () -> Unit,
    private val shareState: ShareState,
    private val analyticsHelper: AnalyticsTracker,
    private val context: Context,
) {
    /**
     * Being an operator, an instance is called as lambda(scope). All layers are emitted in one
     * pass against that scope.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        collapsingToolbarScaffold: CollapsingToolbarScaffoldScope,
    ) {
        // Header height is the image height plus half the top bar plus the small spacing. For
        // example, with an image of 200, a top bar of 64 and a spacing of 8, the height is 200 +
        // 32 + 8 = 240 dp. The leading then(fillMaxWidth()) has the same effect as calling
        // fillMaxWidth directly.
        val levitateModifier = Modifier
            .then(Modifier.fillMaxWidth())
            .height(
                toolbarImageHeight.dp +
                        TaskContentScreenDesignSpec.topBarHeight / 2 +
                        TaskContentScreenDesignSpec.smallSpacing
            )

        // --- Background ---
        Box(
            modifier = collapsingToolbarScaffold.snap(
                levitateModifier
                    .background(ThemeAccessor.colors.background)
                    .windowInsetsTopHeight(WindowInsets.statusBars)
            )
        )
        // This is an unchecked cast. The caller must pass a Success result, or the cast throws
        // ClassCastException before anything below it is drawn.
        val loadedState = taskContentUiState as TaskAreaLoadResult.Success
        // The value is recomputed on each recomposition, so the tint follows status changes
        // without a remember key.
        val color by rememberUpdatedState(
            if (loadedState.content.status == TaskStatus.Pending) {
                // Pending tasks get this swatch.
                IMColorPalette.swatch10
            } else {
                // Every non-Pending status, InProgress and Ending alike, shares this swatch.
                IMColorPalette.swatch1
            }
        )
        // Because the when is used as an expression with no else branch, it must cover every
        // status case. Adding a new status therefore fails to compile until it gets an opacity
        // here.
        val pendingModifier by rememberUpdatedState(
            when (loadedState.content.status) {
                is TaskStatus.InProgress -> 0f
                is TaskStatus.Ending -> 0.4f
                // Pending is matched by equality rather than by an is check. The scrim is then
                // 0.2, half the Ending opacity, and InProgress shows no scrim at all.
                TaskStatus.Pending -> 0.2f
            }
        )
        /**
         * The scrim over the image acts as a visual indicator for the task status.
         */
        Box(
            modifier = collapsingToolbarScaffold.snap(Modifier)
        ) {
            // The same placeholder is used while loading and on failure, so a broken banner URL
            // looks like a banner that has not loaded yet. The image alpha follows cardAlpha, so
            // the banner fades together with the card transition.
            AsyncImage(
                model = loadedState.content.bannerUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                placeholder = painterResource(id = ImageResources.placeholder),
                error = painterResource(id = ImageResources.placeholder),
                contentScale = ContentScale.Crop,
                alpha = transitionData.cardAlpha,
            )
            // matchParentSize sizes the scrim to the image without changing the parent's size.
            // Because alpha comes before background in the chain, the status color is drawn at the
            // chosen opacity, for example 40% for Ending.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(pendingModifier)
                    .background(color)
            )
        }
        // --- Main Content ---
        Box(
            modifier = collapsingToolbarScaffold
                .move(
                    Modifier.fillMaxWidth(),
                    Alignment.BottomCenter,
                    Alignment.BottomCenter,
                )
        ) {
            // This strip's height equals what levitateModifier adds beyond the image height. The
            // title card is placed above this strip, which uses the background color.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        TaskContentScreenDesignSpec.topBarHeight / 2 +
                                TaskContentScreenDesignSpec.smallSpacing
                    )
                    .background(ThemeAccessor.colors.background)
                    .align(Alignment.BottomCenter)
            )
            // Caps the font scale inside the header content
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = LocalDensity.current.fontScale.coerceAtMost(1.1f)
                )
            ) {
                // Only the font scale is capped. Pixel density is passed through unchanged, so a
                // system scale of 1.3 becomes 1.1 while 0.9 stays 0.9.
                // The task title, on a card that fades out as the header collapses.
                Text(
                    text = loadedState.content.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .graphicsLayer(remember(transitionData) { CardAlphaLayer(transitionData) })
                        .background(ThemeAccessor.colors.surface, RoundedCornerShape(8.dp))
                        .padding(16.dp),
                    style = ThemeAccessor.typography.b16,
                    color = ThemeAccessor.colors.onSurface,
                )
            }
        }
        // --- Top bar ---
        TopAppBar(
            title = { },
            modifier = collapsingToolbarScaffold
                .snap(
                    Modifier.graphicsLayer(
                        remember(transitionData) { TopBarAlphaLayer(transitionData) }
                    )
                ),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ThemeAccessor.colors.background,
                titleContentColor = ThemeAccessor.colors.onSurface,
            )
        )
        // --- Dismiss button + Share button ---
        Box(
            modifier = collapsingToolbarScaffold.snap(
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(TaskContentScreenDesignSpec.expandedToolbarHeight)
                    .padding(horizontal = 4.dp),
            )
        ) {
            // --- Dismiss ---
            Box(
                modifier = Modifier
                    .graphicsLayer(
                        remember<GraphicsLayerScope.() -> Unit>(transitionData) {
                            { alpha = transitionData.cardAlpha }
                        }
                    )
                    .padding(start = 8.dp)
                    .size(32.dp)
                    .background(ThemeAccessor.colors.background, CircleShape)
                    .border(1.dp, ThemeAccessor.colors.outline, CircleShape)
                    .align(Alignment.CenterStart)
            )
            // The circle box above is only a backdrop. It fades with cardAlpha, while this button,
            // aligned to the same CenterStart point, is drawn on top at full opacity and stays
            // tappable. Tapping calls onDismissRequest directly.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.CenterStart),
            ) { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            (shareState.pendingAction?.let { shareResult ->
                // --- Share ---
                Box(
                    modifier = Modifier
                        .graphicsLayer(
                            remember<GraphicsLayerScope.() -> Unit>(transitionData) {
                                { alpha = transitionData.cardAlpha }
                            }
                        )
                        .padding(end = 8.dp)
                        .size(32.dp)
                        .background(ThemeAccessor.colors.background, CircleShape)
                        .border(1.dp, ThemeAccessor.colors.outline, CircleShape)
                        .align(Alignment.CenterEnd)
                )
                // The share button exists only while pendingAction is non-null. The press is
                // logged before the share starts.
                IconButton(
                    onClick = TaskShareAction(shareResult, analyticsHelper, taskContentUiState, context),
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) { Icon(imageVector = Icons.Default.Share, contentDescription = null) }
            })
        }
    }
}
