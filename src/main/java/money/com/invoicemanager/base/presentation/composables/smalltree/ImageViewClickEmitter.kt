/*
 * Flow collector that performs a click on the wrapped ImageView for every Unit it receives.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import android.widget.ImageView
import kotlinx.coroutines.flow.FlowCollector

class ImageViewClickEmitter(
    private val view: ImageView
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        view.callOnClick()
    }
}
