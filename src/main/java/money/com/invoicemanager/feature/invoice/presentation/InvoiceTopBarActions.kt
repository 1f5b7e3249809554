/*
 * Draws the two top bar action buttons, barcode sync and scan, as the content of a row. Both
 * buttons fade with normalContentAlpha through graphics layer blocks that read the state in the
 * layer stage, not during composition. A sync tap goes to the delegate through BarcodeSyncClick. A
 * scan tap logs an event and opens the scan screen through ScanClick.
 */
package money.com.invoicemanager.feature.invoice.presentation

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.ui.main.BarcodeSyncResult

@Suppress("ktlint:standard:function-naming")
internal class InvoiceTopBarActions(
    private val normalContentAlpha: State<Float>,
    private val screenState: InvoiceListScreenState,
    private val barcodeSyncResult: BarcodeSyncResult,
    private val analyticsHelper: AnalyticsTracker,
    private val delegate: InvoiceListScreenDelegate,
    private val context: Context,
    private val intentRouter: IntentFactory,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Built again on each recomposition; unlike the layer blocks below, it is not remembered.
        val onBarcodeSync = BarcodeSyncClick(analyticsHelper, delegate)
        val modifier =
            Modifier.graphicsLayer(
                remember(normalContentAlpha) {
                    NormalContentAlphaLayer(normalContentAlpha)
                },
            )
        // Enabled only when no sync is running and the barcode sync result is not Loading. This
        // stops repeated sync requests while one is in progress.
        IconButton(
            onClick = onBarcodeSync,
            modifier = modifier,
            enabled = !screenState.isSyncing && barcodeSyncResult != BarcodeSyncResult.Loading,
            colors =
                IconButtonDefaults.iconButtonColors(
                    contentColor = ThemeAccessor.getColors().primary,
                ),
            content = ComposableSingletons.InvoiceListScreenKt.icon2,
        )
        val onScan = ScanClick(analyticsHelper, context, intentRouter)
        val scanModifier =
            Modifier.graphicsLayer(
                remember(normalContentAlpha) {
                    ScanIconAlphaLayer(normalContentAlpha)
                },
            )
        // This button has no enabled condition, so it can still be tapped during a sync.
        IconButton(
            onClick = onScan,
            modifier = scanModifier,
            colors =
                IconButtonDefaults.iconButtonColors(
                    contentColor = ThemeAccessor.getColors().primary,
                ),
            content = ComposableSingletons.InvoiceListScreenKt.icon3,
        )
    }
}
