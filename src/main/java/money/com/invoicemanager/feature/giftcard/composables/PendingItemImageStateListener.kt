package money.com.invoicemanager.feature.giftcard.composables

import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException

/**
 * Error callback for an image load. A NullRequestDataException, from a request with no data, is
 * passed over.
 */
private object PendingItemImageStateListener : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        // Only reads the failure cause; nothing is done with it.
        if (state.result.throwable !is NullRequestDataException) {
            state.result.throwable
        }
    }
}
