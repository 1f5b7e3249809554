/*
 * Graphics layer block that copies the current normalContentAlpha value onto the layer's alpha. It
 * reads the state each time the layer is updated.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class NormalContentAlphaLayer(
    private val normalContentAlpha: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = normalContentAlpha.value
    }
}
