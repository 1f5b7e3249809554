/*
 * Shows composable content in a separate panel window above the current view while the caller
 * stays in the composition. One FullScreenLayout is built per call site and linked to the caller's
 * composition. An effect adds it to the window manager and removes it on dispose, and back presses
 * go to onBack.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * Shows [content] in its own window on top of the current one while this composable is in the composition.
 */
@Composable
fun FullScreen(
    onBack: () -> Unit,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val parentComposition = rememberCompositionContext()
    // The layout calls through this updated state, so a new content lambda appears on
    // recomposition without rebuilding the layout.
    val currentContent by rememberUpdatedState(content)
    // Kept across recreation and passed in as the layout's saveable tag.
    val id = rememberSaveable { UUID.randomUUID() }
    BackHandler(onBack = onBack)
    val fullScreenLayout = remember {
        FullScreenLayout(
            composeView = view,
            uniqueId = id
        ).apply {
            setContentAndParent(
                parent = parentComposition,
                content = { currentContent() }
            )
        }
    }
    DisposableEffect(fullScreenLayout) {
        fullScreenLayout.addToWindow()
        onDispose {
            fullScreenLayout.dispose()
        }
    }
}
