/*
 * Error callback for Coil image loads on topic buttons; it reads the failure's throwable and
 * singles out NullRequestDataException, which Coil raises for a request without data.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException

internal object HotMapTopicButtonErrorHandler : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        if (it.result.throwable !is NullRequestDataException) {
            it.result.throwable
        }
    }
}
