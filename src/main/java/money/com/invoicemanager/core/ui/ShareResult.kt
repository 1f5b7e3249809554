package money.com.invoicemanager.core.ui

import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import java.util.UUID

/** What a page asked to share: a short link with its title, or a downloaded image. */
sealed class ShareResult {
    data class DetailShare(val uuid: UUID, val message: String, val link: Uri) : ShareResult()
    data class ImageShare(val uuid: UUID, val uri: Uri?) : ShareResult()
}

/** How a share is sent: as a link, as an image saved under [fileName], or both. */
data class ShareImageOptions(
    val fileName: String = "",
    val shareAsLink: Boolean = true,
    val shareAsImage: Boolean = true,
)

data class ShareInfo2(
    val title: String = "",
    val deepLink: String = "",
    val imgLink: String = "",
    val shareImageOptions: ShareImageOptions = ShareImageOptions(),
)

@Keep
internal data class TaskDetailShareData(
    val title: String,
    val deepLink: String,
    val screenshot: String,
)

@Composable
fun rememberShareState(): ShareState {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    return remember(context, scope) { ShareState(context, scope) }
}
