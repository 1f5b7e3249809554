package money.com.invoicemanager.feature.taskarea

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.LoadErrorContent
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.WebViewState

/**
 * The task's web page, last in the task content list. Links that UrlOverrideWebViewClient
 * intercepts are handed to intentActionViewRequest instead of loading in place. The page does not
 * take the back key.
 */
@Composable
internal fun TaskContentWebViewItem(
    webViewState: WebViewState,
    onWebViewCreated: (WebView) -> Unit,
    intentActionViewRequest: (Uri) -> Unit,
) {
    IMWebView(
        state = webViewState,
        onDismissRequest = NoOpAction,
        enabledBackHandler = false,
        onCreated = onWebViewCreated,
        client = remember(intentActionViewRequest) { UrlOverrideWebViewClient(intentActionViewRequest) },
        errorContent = webViewErrorContent,
        loadingContent = webViewLoadingContent,
    )
}

/** Error content of the web view, filling its parent over the theme colour. */
private val webViewErrorContent: @Composable BoxScope.() -> Unit = {
    LoadErrorContent(
        modifier = Modifier
            .matchParentSize()
            .background(IMColorPalette.swatch1)
    )
}

/**
 * Dimmed loading overlay over the web view with a progress indicator. The Float argument is
 * ignored, so it draws the same for any value.
 */
private val webViewLoadingContent: @Composable BoxScope.(Float) -> Unit = { _ ->
    Box(
        modifier = Modifier
            .matchParentSize()
            .alpha(0.3f)
            .background(Color.Black)
            .clickable(enabled = false) {}
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = ThemeAccessor.colors.progressIndicator)
    }
}
