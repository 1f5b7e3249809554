/*
 * Draws the top bar title "我的發票" with its opacity tied to normalContentAlpha. A graphics-layer
 * lambda, remembered per State instance, reads the alpha value when the layer runs, so changing
 * the value alters the opacity without this text reading it during composition. It follows the
 * same skip rule and remember layout as the search button content.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.w_2

import u1.s_2

/**
 * Top bar title, faded with the normal content alpha
 */
internal class InvoiceListTitleContent(
    private val normalContentAlpha: State<Float>
) : Function2<Composer, Int, Unit> {
    /**
     * The cast below holds because the layer lambda is the only value stored in this group.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // changed = 2 with a skipping composer reuses the last title. Any other value under mask
        // 0xb, such as 3, composes it again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2069320759, changed, -1,
                    "money.com.invoicemanager.feature.invoice.presentation.InvoiceListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceListScreen.kt:160)"
                )
            }
            val alphaState = normalContentAlpha
            // The single composer.changed call ties this cached slot to the State object: passing
            // a different State rebuilds the lambda, while a new value in the same State does not.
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
            // The title passes 17 through s_2.f and a weight from w_2.b.m(), leaves the color as
            // 0L, and fills the remaining text options with positional nulls and zeros.
            TextKt.c(
                "我的發票",
                Modifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit),
                0L,
                s_2.f(17),
                null,
                w_2.b.m(),
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199686, 0, 131028
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
