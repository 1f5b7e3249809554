/*
 * Sets the graphics layer's alpha from transitionData.topBarAlpha, reading the current value each
 * time it is invoked.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class TopBarAlphaLayer(
    private val transitionData: TaskAreaAnimationState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = transitionData.topBarAlpha
    }
}
