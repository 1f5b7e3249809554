/*
 * Draws the top bar's search icon button. Its opacity follows normalContentAlpha, and a click
 * passes TopBarState.Search to topBarState's e. The alpha is applied by a graphics-layer lambda
 * that the composer remembers and that reads the State only when the layer runs, so this content
 * never reads the alpha value while composing.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.animation.core.l0_2
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Top bar search button, faded with the normal content alpha; switches the top bar to search
 */
internal class InvoiceListActionsContent(
    private val normalContentAlpha: State<Float>,
    private val topBarState: l0_2<TopBarState>
) : Function2<Composer, Int, Unit> {
    /**
     * The unchecked cast below holds because the only value stored in this replaceable group is
     * the layer lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The content is skipped when, under mask 0xb, only bit 2 is set and the composer is
        // skipping. For example, changed = 2 skips, while 3 or 10 composes the button.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    806784971, changed, -1,
                    "money.com.invoicemanager.feature.invoice.presentation.InvoiceListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceListScreen.kt:169)"
                )
            }
            // A new click lambda is created on every composition, and each click calls e with
            // Search.
            val onClick = { topBarState.e(TopBarState.Search) }
            val alphaState = normalContentAlpha
            // The layer lambda is rebuilt only when composer.changed reports a different State
            // object, or when the slot still holds Composer.Empty on first composition. Otherwise
            // the stored lambda is reused.
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(alphaState)
            var layerBlock = composer.rememberedValue()
            if (invalid || layerBlock === Composer.Empty) {
                layerBlock = { layer: GraphicsLayerScope ->
                    layer.alpha = alphaState.value
                }
                composer.updateRememberedValue(layerBlock)
            }
            composer.endReplaceableGroup()
            IconButtonKt.e(
                onClick,
                Modifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit),
                false,
                null,
                null,
                `ComposableSingletons$InvoiceListScreenKt`.a.a(),
                composer, 196608, 28
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
