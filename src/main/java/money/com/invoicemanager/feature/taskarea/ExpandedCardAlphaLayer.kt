/*
 * Applies transitionData.cardAlpha to the layer's alpha on each invocation, the same value
 * CardAlphaLayer reads.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.ui.graphics.GraphicsLayerScope

private class ExpandedCardAlphaLayer(
    private val transitionData: TaskAreaAnimationState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = transitionData.cardAlpha
    }
}
