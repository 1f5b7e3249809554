/*
 * Draws CylaRioSection for one board in its loading state, with no modifier, load-more progress
 * hidden and every callback set to an object that ignores its input. First the composer decides
 * whether the body can be skipped. Trace start and end events wrap the draw only while tracing is
 * on.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cylario.CylaRioBoard

private class LoadingPreviewContent(
    private val item: CylaRioBoard
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        `$changed`: Int
    ) {
        // Example: a $changed of 2 gives 2 and 11 = 2, so the body returns early if the composer
        // is also skipping. A $changed of 3 gives 3, so the section is drawn.
        if (`$changed` and 11 == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(1279830639, `$changed`, -1, "money.com.invoicemanager.feature.giftcard.composables.CylaRioSectionLoadingPreview.<anonymous>.<anonymous> (CylaRioSection.kt:179)")
        }
        CylaRioSection(
            modifier = null,
            item = item,
            isLoading = true,
            showLoadMoreProgress = false,
            onAllPendingClick = LoadingPreviewNoOpCallback,
            onLoadMore = LoadingPreviewIgnoreAction,
            onDefaultDialogClick = LoadingPreviewIgnoreBoard,
            onInProgressItemClick = LoadingPreviewIgnoreInProgress,
            onPendingItemClick = LoadingPreviewIgnorePending,
            onErrorRetryClick = LoadingPreviewNoOpRetry,
            composer = composer,
            `$changed` = 920350144,
            `$changed1` = 1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
