/*
 * Exposes scale and transform origin held in three Compose State objects as plain read-only values
 * for a graphics layer.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.TransformOrigin

class AnimatedGraphicLayer(
    private val scaleXState: State<Float>,
    private val scaleYState: State<Float>,
    private val transformOriginState: State<TransformOrigin>
) {
    /**
     * Each getter reads its State on every access rather than caching, so a read returns the
     * current value.
     */
    val scaleX: Float
        get() = scaleXState.value
    val scaleY: Float
        get() = scaleYState.value
    val transformOrigin: TransformOrigin
        get() = transformOriginState.value
}
