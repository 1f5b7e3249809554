/*
 * Sets the graphics layer's alpha from transitionData.cardAlpha, reading the current value on
 * every invocation.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class CardAlphaLayer(
    private val transitionData: TaskAreaAnimationState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = transitionData.cardAlpha
    }
}
