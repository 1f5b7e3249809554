package money.com.invoicemanager.feature.hotmap.domain.utils

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap

/**
 * Draws [content] off screen in the current window and hands back what it drew as a bitmap. The
 * state holds null until the content has been laid out and drawn once.
 */
@Composable
fun captureBitmap(content: @Composable () -> Unit): State<Bitmap?> {
    val view = LocalView.current
    val currentContent by rememberUpdatedState(content)
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    DisposableEffect(view) {
        val root = view.rootView as ViewGroup
        val composeView = ComposeView(view.context).apply {
            setContent { currentContent() }
            // Kept outside the visible area; only its drawing is wanted.
            translationX = -100_000f
        }
        root.addView(
            composeView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        composeView.doOnLayout {
            it.post {
                if (it.width > 0 && it.height > 0) bitmap.value = it.drawToBitmap()
            }
        }
        onDispose { root.removeView(composeView) }
    }
    return bitmap
}
