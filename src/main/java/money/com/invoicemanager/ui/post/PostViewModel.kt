/*
 * Reports whether posting is allowed from the use case's dismissed flag, and clears that flag once
 * a post is submitted.
 */
package money.com.invoicemanager.ui.post

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.DismissFlagUseCase

class PostViewModel(
    private val postArticleOrCommentUseCase: DismissFlagUseCase
) : ViewModel() {

    fun isPostable() = postArticleOrCommentUseCase.isDismissed()

    fun submitPost() {
        postArticleOrCommentUseCase.resetDismissed()
    }
}
