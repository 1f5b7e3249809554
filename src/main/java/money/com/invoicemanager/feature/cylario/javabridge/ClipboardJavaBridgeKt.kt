/*
 * Gives a composable one ClipboardJavaBridge that survives recomposition, built by default from
 * the clipboard of the current composition.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager

@Composable
fun rememberClipboardJavaBridge(
    clipboardManager: ClipboardManager = LocalClipboardManager.current
): ClipboardJavaBridge {
    // remember has no keys, so a different clipboardManager passed later is ignored and the first
    // bridge is kept.
    return remember {
        ClipboardJavaBridge(clipboardManager)
    }
}
