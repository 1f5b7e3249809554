/*
 * Edits an existing forum post by sending the same createPost request used for creation, but with
 * the post id filled in, and maps the reply into an ArticleModel. invoke builds image media inputs
 * from the links, sends one request through the ForumArticleUseCase's repository and unwraps the
 * returned post.
 */
package money.com.invoicemanager.model.usecase

import app.inputtypes.MediaInputType
import app.inputtypes.PostInputType
import com.apollographql.apollo3.api.Optional
import money.com.invoicemanager.R
import money.com.invoicemanager.type.type
import money.com.invoicemanager.ui.forum.model.ArticleModel

class UpdatePostSuspendLambda(
    private val imageList: List<String>,
    private val postId: String,
    private val forumArticleUseCase: ForumArticleUseCase,
    private val postTitle: String,
    private val postContent: String
) {
    suspend operator fun invoke(): Result<ArticleModel> {
        // Every link is sent as an image entry, in the given order.
        val medias = imageList.map {
            MediaInputType(
                link = it,
                type = Optional.present(
                    type.IMAGE
                )
            )
        }
        // The present id sets this request apart from a creation, and board, title, content and
        // medias are sent as for a new post.
        val result = forumArticleUseCase.networkInterface.createPost(
            PostInputType(
                id = Optional.present(postId),
                boardId = Optional.present(
                    forumArticleUseCase.context.getString(
                        R.string.official_board_id
                    )
                ),
                title = Optional.present(postTitle),
                content = postContent,
                medias = Optional.present(medias),
            )
        )
        // Repository failures stay failures, while a success without createOrUpdatePost throws out
        // of invoke rather than returning Result.failure.
        return result.fold(
            onSuccess = { data ->
                data.createOrUpdatePost?.let {
                    // Absent counts become zero, absent flags false, and absent author fields and
                    // null media links empty strings, while createdAt must be a Number or the cast
                    // throws.
                    Result.success(
                        ArticleModel(
                            "",
                            it.id,
                            it.title,
                            it.content,
                            (it.createdAt as Number).toLong(),
                            it.likeCount ?: 0,
                            it.commentCount ?: 0,
                            it.liked ?: false,
                            it.myPost ?: false,
                            it.hide ?: false,
                            it.from?.id ?: "",
                            it.from?.nickname ?: "",
                            it.from?.profilePic ?: "",
                            it.medias.let { list ->
                                if (list.isNullOrEmpty()) emptyList() else list.map { p ->
                                    p?.link ?: ""
                                }
                            }
                        )
                    )
                } ?: throw Exception("Data is null")
            },
            onFailure = { throwable ->
                Result.failure(throwable)
            }
        )
    }
}
