package money.com.invoicemanager.feature.hotmap.presentation.composables

import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException

/**
 * Error callback for AsyncImage. A NullRequestDataException from a null model is expected and
 * ignored. No branch rethrows or returns anything.
 */
object ImageErrorListener : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(errorInfo: AsyncImagePainter.State.Error) {
        when {
            /*
             When AsyncImage is called with a model that has null data, it reports a NullRequestDataException.
             That error is expected and no action is taken.
             */
            errorInfo.result.throwable is NullRequestDataException -> {
            }

            else -> {
                errorInfo.result.throwable
            }
        }
    }
}
