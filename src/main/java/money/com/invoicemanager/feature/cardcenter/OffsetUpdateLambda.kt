/*
 * Layout callback that halves the measured width in pixels, converts the result to dp with the
 * given density and writes it into the offset state. Halving uses integer division, so 301 px
 * gives 150 px, which at density 2.5 is 60 dp.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * [onGloballyPositioned] 回呼，將標題文字寬度的一半換算成 dp 後寫入 [offsetState].
 */
internal class OffsetUpdateLambda(
    private val density: Density,
    private val offsetState: MutableState<Dp?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        OffsetBoxContent.writeOffset(
            offsetState,
            density.run { (it.size.width / 2).toDp() },
        )
    }
}
