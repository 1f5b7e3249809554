/*
 * Draws a scan button inside a box scope when isFilterResult is false, and emits nothing but the
 * trace markers when it is true. A click first records an analytics event through AnalyticsTracker
 * and then starts an activity with the intent that IntentFactory builds, using the Context given
 * at construction. The button colors are read from ThemeAccessor's palette through the composer on
 * each run, so they follow the current theme.
 */
package money.com.invoicemanager.feature.invoice.presentation

import android.content.Context

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import kotlin.collections.r_2

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.ThemeAccessor

import u1.h_2

/**
 * 掃描按鈕的區塊
 */
internal class EmptyInvoiceButtonContent(
    private val isFilterResult: State<Boolean>,
    private val analyticsHelper: AnalyticsTracker,
    private val context: Context,
    private val intentRouter: IntentFactory
) : Function3<l_2, Composer, Int, Unit> {
    override fun invoke(
        boxScope: l_2,
        composer: Composer,
        changed: Int
    ) {
        // This is the Compose skip check: under the 0x51 mask only bit 0x10 may be set. For
        // example, changed = 0x10 with a skipping composer reuses the previous output, while
        // changed = 0x11 or 0x50 runs the body again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each traceEventStart is paired with the traceEventEnd at the end of this branch.
            // Both are guarded by isTraceInProgress, so nothing is recorded when no trace is
            // running.
            if (isTraceInProgress()) {
                traceEventStart(
                    1439222342, changed, -1,
                    "money.com.invoicemanager.feature.invoice.presentation.InvoiceListContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceListScreen.kt:421)"
                )
            }
            // The button is shown only when the list is not a filter result
            if (!isFilterResult.value) {
                // The lambda is rebuilt on every run of this body. Tracking comes first, so the
                // event is already recorded if starting the activity afterwards throws. The intent
                // is built with the "EmptyInvoice" argument.
                val onClick = {
                    analyticsHelper.track(
                        event = AnalyticsEvent("Invoice_EmptyScan_clicked", r_2.m())
                    )
                    context.startActivity(intentRouter.createScanIntent("EmptyInvoice"))
                }
                val modifier = SizeKt.k(Modifier, h_2.k(32f), 0.0f, 2, null)
                val shape = u0.h_2.h()
                val buttonDefaults = j_2.a
                val theme = ThemeAccessor
                val themeStable = ThemeAccessor.`$stable`
                // The arguments are positional: the click lambda, the size modifier, the shape,
                // the colors built from two theme colors, the padding made from the 28 and 0
                // values, and the content taken from ComposableSingletons. The trailing integers
                // are bit masks passed along with the composer.
                ButtonKt.a(
                    onClick,
                    modifier,
                    false,
                    shape,
                    buttonDefaults.a(
                        theme.getColors(composer, themeStable).f(),
                        theme.getColors(composer, themeStable).b(),
                        0L, 0L, composer, j_2.o shl 12, 12
                    ),
                    null,
                    null,
                    PaddingKt.b(h_2.k(28f), h_2.k(0f)),
                    null,
                    `ComposableSingletons$InvoiceListScreenKt`.a.g(),
                    composer, 817889328, 356
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
