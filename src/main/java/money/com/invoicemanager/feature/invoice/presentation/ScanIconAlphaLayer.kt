/*
 * Graphics layer block for the scan icon. It sets the layer alpha to the current
 * normalContentAlpha value, exactly as NormalContentAlphaLayer does.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ScanIconAlphaLayer(
    private val normalContentAlpha: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = normalContentAlpha.value
    }
}
