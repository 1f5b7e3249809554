/*
 * Reacts to share results. An image share with a URI hands that URI to the callback, one with no
 * URI shows a snackbar message, and any other result is ignored.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.net.Uri
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.m0_2
import money.com.invoicemanager.core.ui.ShareResult

// Shares the produced image, or shows a snackbar when no image could be created.
private class ShareResultCollector(
    private val scope: m0_2,
    private val onImageUri: (Uri) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) : FlowCollector<ShareResult> {
    /**
     * The snackbar is shown only when the ImageShare has no URI. Because showSnackbar suspends,
     * emit does not return until the snackbar is done.
     */
    override suspend fun emit(value: ShareResult) {
        when (value) {
            is ShareResult.ImageShare -> {
                value.uri?.let { onImageUri(it) }
                    ?: snackbarHostState.showSnackbar(message = message)
            }
            else -> Unit
        }
    }
}
