/*
 * Defines a left-pointing triangle whose tip sits at the middle of the left edge and whose base
 * spans the whole right edge.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.foundation.shape.GenericShape

private val TalkingBeeTriangleShape = GenericShape { size, _ ->
    moveTo(0f, size.height / 2f)
    lineTo(size.width, 0f)
    lineTo(size.width, size.height)
}
