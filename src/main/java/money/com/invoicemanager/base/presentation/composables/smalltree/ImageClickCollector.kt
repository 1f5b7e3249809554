/*
 * Collects g_2.Y applied to the click channel with an ImageViewClickEmitter, so every element it
 * yields clicks imageView.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import android.widget.ImageView
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.g_2

internal suspend fun collectImageClicks(
    clickReceiveChannel: ReceiveChannel<Unit>,
    imageView: ImageView,
) {
    g_2.Y(clickReceiveChannel).collect(ImageViewClickEmitter(imageView))
}
