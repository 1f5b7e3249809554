/*
 * Creates a forum post on the board whose id comes from string resources, then turns the server's
 * reply into an ArticleModel. Callers build it with image links, a title and content, then call it
 * like a function. invoke wraps each link as an image media input, sends one createPost request
 * through the ForumArticleUseCase's repository and maps the outcome.
 */
package money.com.invoicemanager.model.usecase

import app.inputtypes.MediaInputType
import app.inputtypes.PostInputType
import com.apollographql.apollo3.api.Optional
import money.com.invoicemanager.R
import money.com.invoicemanager.type.type
import money.com.invoicemanager.ui.forum.model.ArticleModel

class CreatePostSuspendLambda(
    private val imageList: List<String>,
    private val forumArticleUseCase: ForumArticleUseCase,
    private val postTitle: String,
    private val postContent: String
) {
    suspend operator fun invoke(): Result<ArticleModel> {
        // Each link becomes one image media entry, in order, and an empty list is still sent as a
        // present, empty medias value.
        val medias = imageList.map {
            MediaInputType(
                link = it,
                type = Optional.present(
                    type.IMAGE
                )
            )
        }
        // No id is set, so the request carries only board, title, content and medias.
        val result = forumArticleUseCase.networkInterface.createPost(
            PostInputType(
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
        // A repository failure passes through as Result.failure, but a successful reply with no
        // post throws out of invoke instead.
        return result.fold(
            onSuccess = { data ->
                val createOrUpdatePost = data.createOrUpdatePost
                if (createOrUpdatePost != null) {
                    // Missing counts fall back to zero, missing flags to false and missing author
                    // fields to empty strings, while createdAt must be a Number or the cast
                    // throws.
                    Result.success(
                        ArticleModel(
                            "",
                            createOrUpdatePost.id,
                            createOrUpdatePost.title,
                            createOrUpdatePost.content,
                            (createOrUpdatePost.createdAt as Number).toLong(),
                            createOrUpdatePost.likeCount ?: 0,
                            createOrUpdatePost.commentCount ?: 0,
                            createOrUpdatePost.liked ?: false,
                            createOrUpdatePost.myPost ?: false,
                            createOrUpdatePost.hide ?: false,
                            createOrUpdatePost.from?.id ?: "",
                            createOrUpdatePost.from?.nickname ?: "",
                            createOrUpdatePost.from?.profilePic ?: "",
                            createOrUpdatePost.medias.let { list ->
                                if (list.isNullOrEmpty()) emptyList() else list.map {
                                    // Null entries keep their slot as empty strings, so links a
                                    // and null map to a and an empty string.
                                    it?.link ?: ""
                                }
                            }
                        )
                    )
                } else {
                    throw Exception("Data is null")
                }
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }
}
