/*
 * Wraps the forum calls of CloudApiRepository and turns the generated GraphQL data into the UI
 * models ArticleModel, CommentModel and Message2. Most methods switch to the given dispatcher (IO
 * by default) with withContext and then map the repository's Result. A failed call therefore
 * passes through unchanged, and only a successful payload is converted. List methods request
 * PAGE_SIZE items after a cursor, and each item keeps its edge cursor, so a caller can pass the
 * last one back as `after` to load the next page. Most missing fields fall back to an empty
 * string, zero or false, and post creation and editing are handed to separate suspend lambdas that
 * receive this use case.
 */
package money.com.invoicemanager.model.usecase

import android.content.Context
import board.Kind
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import message.Message2
import money.com.invoicemanager.CommentOnCommentMutation
import money.com.invoicemanager.CommentOnPostMutation
import money.com.invoicemanager.EditCommentMutation
import money.com.invoicemanager.GetBoardQuery
import money.com.invoicemanager.GetCommentQuery
import money.com.invoicemanager.GetMessagesQuery
import money.com.invoicemanager.GetMyBoardQuery
import money.com.invoicemanager.GetPostCommentQuery
import money.com.invoicemanager.GetPostQuery
import money.com.invoicemanager.LikeCommentMutation
import money.com.invoicemanager.LikePostMutation
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.network.model.MutationData
import money.com.invoicemanager.model.network.model.response.ResponseUploadImage
import money.com.invoicemanager.type.MessageEnumType
import money.com.invoicemanager.ui.article.model.CommentModel
import money.com.invoicemanager.ui.forum.model.ArticleModel

/**
 * Holds no state between calls besides its two constructor values, so each page request is
 * independent and the caller owns the cursor bookkeeping.
 */
class ForumArticleUseCase(
    val context: Context,
    val networkInterface: CloudApiRepository
) {

    companion object {
        /**
         * Number of items requested by every paged query here; getComment asks for 1 instead
         * because it needs only the comment itself.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Forwards a prepared mutation and its target Type straight to the repository without
     * switching dispatcher, so it runs on the caller's context, and the caller chooses T to match
     * that Type.
     */
    suspend fun <T> mutationMyUserGraphQlInfo(
        variable: MutationData,
        type: Type
    ): Result<T> {
        return networkInterface.executeMutation(variable, type)
    }
    /**
     * An empty `after` asks for the first page. For the next page, pass the cursor of the last
     * ArticleModel returned, e.g. after = "c10" when the tenth item carried cursor "c10". sortBy
     * selects which connection of the board is read.
     */
    suspend fun getBoard(after : String = "", sortBy: Kind = Kind.Enabled, dispatcher: CoroutineDispatcher = Dispatchers.IO): Result<List<ArticleModel>> =
        withContext(dispatcher) {
            // The lambda runs only on success; an error Result skips it and is returned as is.
            networkInterface.getPostsPage(PAGE_SIZE, after).map { data: GetBoardQuery.Data ->
                val list = mutableListOf<ArticleModel>()
                // A null board, connection or edge list leaves the list empty rather than failing
                // the call.
                data.board?.let {
                    when (sortBy) {
                        Kind.Disabled -> {
                            // Kind.Disabled reads the trends connection; the mapping below is the
                            // same one the posts branch uses.
                            it.trends?.edges?.forEach { v ->
                                val node = v?.node
                                // Null edges are skipped, but an edge whose node is null is still
                                // added, with every node field at its default.
                                v?.let {
                                    val author = v.node?.from
                                    // createdAt is cast to Number and widened to Long, so an Int
                                    // or Long timestamp both convert. A null medias list becomes
                                    // an empty linkList, and a null link inside it becomes "".
                                    list.add(
                                        ArticleModel(
                                            cursor = v.cursor,
                                            id = node?.id?: "",
                                            title = node?.title?: "",
                                            content = node?.content?: "",
                                            createAt = (node?.createdAt as Number).toLong(),
                                            likeCount = node?.likeCount?: 0,
                                            commentCount = node?.commentCount?: 0,
                                            liked = node?.liked?: false,
                                            myPost = node?.myPost?: false,
                                            hide = node?.hide?: false,
                                            fromId = author?.id?: "",
                                            fromNickName = author?.nickname?: "",
                                            fromProfilePic = author?.profilePic?: "",
                                            linkList = node?.medias?.map { image -> image?.link?: "" }?: listOf()
                                        )
                                    )
                                }
                            }
                        }

                        Kind.Enabled -> {
                            // Kind.Enabled reads the posts connection with the same field-by-field
                            // mapping as the trends branch.
                            it.posts?.edges?.forEach { v ->
                                val node = v?.node
                                v?.let {
                                    val author = v.node?.from
                                    list.add(
                                        ArticleModel(
                                            cursor = v.cursor,
                                            id = node?.id?: "",
                                            title = node?.title?: "",
                                            content = node?.content?: "",
                                            createAt = (node?.createdAt as Number).toLong(),
                                            likeCount = node?.likeCount?: 0,
                                            commentCount = node?.commentCount?: 0,
                                            liked = node?.liked?: false,
                                            myPost = node?.myPost?: false,
                                            hide = node?.hide?: false,
                                            fromId = author?.id?: "",
                                            fromNickName = author?.nickname?: "",
                                            fromProfilePic = author?.profilePic?: "",
                                            linkList = node?.medias?.map { image -> image?.link?: "" }?: listOf()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Items keep the server's edge order, which is the order their cursors page in.
                list
            }
        }

    /**
     * Loads a page of board.myPosts through getFollowers, using the same cursor paging and
     * ArticleModel mapping as getBoard.
     */
    suspend fun getMyBoard(after : String = "", dispatcher: CoroutineDispatcher = Dispatchers.IO): Result<List<ArticleModel>> =
        withContext(dispatcher) {
            networkInterface.getFollowers(PAGE_SIZE, after).map { data: GetMyBoardQuery.Data ->
                val list = mutableListOf<ArticleModel>()
                // Any null step from board down to edges yields an empty page instead of an error.
                data.board?.myPosts?.edges?.forEach { v ->
                    val node = v?.node
                    v?.let {
                        val author = v.node?.from
                        list.add(
                            ArticleModel(
                                cursor = v.cursor,
                                id = node?.id?: "",
                                title = node?.title?: "",
                                content = node?.content?: "",
                                createAt = (node?.createdAt as Number).toLong(),
                                likeCount = node?.likeCount?: 0,
                                commentCount = node?.commentCount?: 0,
                                liked = node?.liked?: false,
                                myPost = node?.myPost?: false,
                                hide = node?.hide?: false,
                                fromId = author?.id?: "",
                                fromNickName = author?.nickname?: "",
                                fromProfilePic = author?.profilePic?: "",
                                linkList = node?.medias?.map { image -> image?.link?: "" }?: listOf()
                            )
                        )
                    }
                }
                list
            }
        }
    /**
     * Builds a page of Message2 items from the message edges, choosing which nested fragment to
     * read by each node's message type.
     */
    suspend fun getMessages(after : String = "", dispatcher: CoroutineDispatcher = Dispatchers.IO): Result<List<Message2>> =
        withContext(dispatcher) {
            networkInterface.getPostList(PAGE_SIZE, after).map { data: GetMessagesQuery.Data ->
                val list = mutableListOf<Message2>()
                data.messages?.edges?.forEach { v ->
                    val node = v?.node
                    // Unlike the board methods, an edge with a null node is dropped entirely here.
                    if (v != null && node != null) {
                        // COMMENT reads the comment fragment, while LIKE and POST read the post
                        // fragment. Any other value, including a null type, reaches the else
                        // branch.
                        val newItem = when (node.type) {
                            MessageEnumType.COMMENT -> {
                                // A comment message carries only the post id, so title stays blank
                                // and checked is false.
                                val comment = node.onCommentMessageType?.comment
                                Message2(
                                    cursor = v.cursor,
                                    id = node.__typename,
                                    typeName = node.type ?: MessageEnumType.COMMENT,
                                    postId = comment?.postId ?: "",
                                    title = "",
                                    checked = false)
                            }

                            // LIKE and POST produce identical fields: post id, post title, and
                            // checked copied from the post's hide flag.
                            MessageEnumType.LIKE -> {
                                val post = node.onPostMessageType?.post
                                Message2(
                                    cursor = v.cursor,
                                    id = node.__typename,
                                    typeName = node.type ?: MessageEnumType.LIKE,
                                    postId = post?.id ?: "",
                                    title = post?.title ?: "",
                                    checked = post?.hide ?: false)
                            }
                            MessageEnumType.POST -> {
                                val post = node.onPostMessageType?.post
                                Message2(
                                    cursor = v.cursor,
                                    id = node.__typename,
                                    typeName = node.type ?: MessageEnumType.POST,
                                    postId = post?.id ?: "",
                                    title = post?.title ?: "",
                                    checked = post?.hide ?: false)
                            }

                            else -> {
                                // Only in this branch can node.type be null, so it is the only
                                // place the UNKNOWN__ fallback actually applies.
                                Message2(cursor = v.cursor,
                                    id = node.__typename,
                                    typeName = node.type ?: MessageEnumType.UNKNOWN__,
                                    postId = "",
                                    title = "",
                                    checked = false
                                )
                            }
                        }
                        // Each non-null edge adds exactly one item, so the page size matches the
                        // number of usable edges.
                        list.add(newItem)
                    }
                }
                list
            }
        }

    /**
     * Fetches one post by id. The cursor is left empty because the post does not come from a paged
     * connection.
     */
    suspend fun getPost(
        postId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<ArticleModel> =
        withContext(dispatcher) {
            // Unwraps data.post; a null post still reaches the constructor with the nullable
            // chain.
            networkInterface.getPostDetail(postId).map {data: GetPostQuery.GetPostData ->
                val post = data.post
                val author = post?.from
                // Uses the same defaults as a board entry, so a detail view and a list row built
                // from the same post carry the same values.
                ArticleModel(
                    cursor = "",
                    id = post?.id?: "",
                    title = post?.title?: "",
                    content = post?.content?: "",
                    createAt = (post?.createdAt as Number).toLong(),
                    likeCount = post?.likeCount?: 0,
                    commentCount = post?.commentCount?: 0,
                    liked = post?.liked?: false,
                    myPost = post?.myPost?: false,
                    hide = post?.hide?: false,
                    fromId = author?.id?: "",
                    fromNickName = author?.nickname?: "",
                    fromProfilePic = author?.profilePic?: "",
                    linkList = post?.medias?.map { image -> image?.link?: "" }?: listOf()
                )
            }
        }

    /**
     * Pages through the top-level comments of one post, PAGE_SIZE at a time after the given
     * cursor.
     */
    suspend fun getPostComment(
        postId: String,
        after: String = "",
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<List<CommentModel>> =
        withContext(dispatcher) {
            // filterNotNull drops null edges, and a null post, connection or edge list returns an
            // empty list.
            networkInterface.getCommentsPage(postId, PAGE_SIZE, after).map {data: GetPostCommentQuery.GetPostCommentData ->
                data.post?.comments?.edges?.filterNotNull()?.map { v ->
                    val node = v.node
                    val author = node?.from
                    // commentCommentCount comes from the reply connection's totalCount, so a
                    // comment with 3 replies reports 3 without loading them; message is passed
                    // as-is with no fallback.
                    CommentModel(
                        commentId = node?.id?: "",
                        cursor = v.cursor,
                        createAt = (node?.createdAt as Number).toLong(),
                        message = node.message,
                        likeCount = node.likeCount?: 0,
                        liked = node.liked?: false,
                        fromId = author?.id?: "",
                        fromNickName = author?.nickname?: "",
                        fromProfilePic = author?.profilePic?: "",
                        commentCommentCount = node.comments?.totalCount?: 0
                    )
                } ?: listOf()
            }
        }

    /**
     * Fetches a single comment through the same query used for replies, asking for one reply after
     * an empty cursor. Only the comment's own fields and its reply total are mapped.
     */
    suspend fun getComment(
        commentId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<CommentModel> =
        withContext(dispatcher) {
            networkInterface.getCommentList(commentId, 1, "").map { data: GetCommentQuery.Data ->
                data.comment.let {
                    val author = it?.from
                    // Arguments are positional, so this call depends on CommentModel's parameter
                    // order: id, cursor, message, createAt, likeCount, liked, the three author
                    // fields, then the reply count.
                    CommentModel(
                        it?.id?: "",
                        "",
                        it?.message?: "",
                        (it?.createdAt as? Number)?.toLong()?: 0L,
                        it?.likeCount?: 0,
                        it?.liked?: false,
                        author?.id?: "",
                        author?.nickname?: "",
                        author?.profilePic?: "",
                        it?.comments?.totalCount?: 0)
                }
            }
        }

    /**
     * Pages through replies of one comment with the same query as getComment, but it reads the
     * nested comments connection instead of the comment itself.
     */
    suspend fun getCommentComment(
        commentId: String,
        after: String = "",
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<List<CommentModel>> =
        withContext(dispatcher) {
            networkInterface.getCommentList(commentId, PAGE_SIZE, after).map { data: GetCommentQuery.Data ->
                data.comment?.comments?.edges?.filterNotNull()?.map { v ->
                    val node = v.node
                    val author = node?.from
                    // The reply count is fixed at 0 because nested replies are not read at this
                    // level.
                    CommentModel(
                        commentId = node?.id?: "",
                        cursor = v.cursor,
                        createAt = (node?.createdAt as Number).toLong(),
                        message = node.message,
                        likeCount = node.likeCount?: 0,
                        liked = node.liked?: false,
                        fromId = author?.id?: "",
                        fromNickName = author?.nickname?: "",
                        fromProfilePic = author?.profilePic?: "",
                        commentCommentCount = 0
                    )
                } ?: listOf()
            }
        }

    /**
     * Creates a top-level comment on a post and maps the returned comment, so the UI can show it
     * without reloading the page.
     */
    suspend fun postComment(
        postId: String,
        message: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<CommentModel> =
        withContext(dispatcher) {
            networkInterface.createComment(postId, message).map { data: CommentOnPostMutation.Data ->
                data.commentOnPost.let { result: CommentOnPostMutation.Comment? ->

                    val f = result?.from

                    // likeCount and liked are set to 0 and false rather than read from the
                    // response. The cursor is empty, and the reply count is left to CommentModel's
                    // default.
                    CommentModel(
                        commentId = result?.id?: "",
                        cursor = "",
                        message = result?.message?: "",
                        createAt = (result?.createdAt as Number).toLong(),
                        likeCount = 0,
                        liked = false,
                        fromId = f?.id?: "",
                        fromNickName = f?.nickname?: "",
                        fromProfilePic = f?.profilePic?: ""
                    )
                }
            }
        }

    /**
     * Creates a reply under a comment and maps the returned comment the same way postComment does.
     */
    suspend fun commentOnComment(
        commentId: String,
        message: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<CommentModel> =
        withContext(dispatcher) {
            networkInterface.replyComment(commentId, message).map { data: CommentOnCommentMutation.Data ->
                data.commentOnComment.let {result: CommentOnCommentMutation.Comment? ->
                    val f = result?.from

                    CommentModel(
                        commentId = result?.id?: "",
                        cursor = "",
                        message = result?.message?: "",
                        createAt = (result?.createdAt as Number).toLong(),
                        likeCount = 0,
                        liked = false,
                        fromId = f?.id?: "",
                        fromNickName = f?.nickname?: "",
                        fromProfilePic = f?.profilePic?: ""
                    )
                }
            }
        }

    /**
     * Passes the multipart part straight to the repository without switching dispatcher.
     */
    suspend fun uploadImageFile(image: okhttp3.MultipartBody.Part): Result<ResponseUploadImage> {
        return networkInterface.uploadImage(image)
    }

    /**
     * Hands creation to CreatePostSuspendLambda with the image list, this use case, title and
     * content, then invokes it at once on the chosen dispatcher.
     */
    suspend fun createPost(
        postTitle: String,
        postContent: String,
        imageList: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<ArticleModel> =
        withContext(dispatcher) {
            // this@ForumArticleUseCase is needed because a bare `this` inside withContext refers
            // to the CoroutineScope.
            return@withContext CreatePostSuspendLambda(imageList, this@ForumArticleUseCase,
                postTitle, postContent)()
        }

    /**
     * Same pattern as createPost, with the target postId also passed to UpdatePostSuspendLambda.
     */
    suspend fun updatePost(
        postId: String,
        postTitle: String,
        postContent: String,
        imageList: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<ArticleModel> =
        withContext(dispatcher) {
            return@withContext UpdatePostSuspendLambda(imageList, postId, this@ForumArticleUseCase,
                postTitle, postContent)()
        }

    /**
     * Edits a comment's text. Unlike creation, the like count and liked flag come from the
     * response, so an edited comment keeps its likes.
     */
    suspend fun editComment(
        commentId: String,
        message: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<CommentModel> =
        withContext(dispatcher) {
            networkInterface.editComment(commentId, message).map { data: EditCommentMutation.Data ->
                data.editComment.let {result: EditCommentMutation.EditComment? ->
                    val f = result?.from

                    CommentModel(
                        commentId = result?.id?: "",
                        cursor = "",
                        message = result?.message?: "",
                        createAt = (result?.createdAt as Number).toLong(),
                        likeCount = result.likeCount?: 0,
                        liked = result.liked?: false,
                        fromId = f?.id?: "",
                        fromNickName = f?.nickname?: "",
                        fromProfilePic = f?.profilePic?: ""
                    )
                }
            }
        }

    /**
     * isLike is forwarded as given: true to like and false to unlike. The result is the server's
     * boolean, with null read as false.
     */
    suspend fun likePost(
        postId: String,
        isLike : Boolean,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Boolean> =
        withContext(dispatcher) {
            networkInterface.likePost(postId, isLike).map { data: LikePostMutation.LikePostData ->
                data.likePost ?: false
            }
        }

    /**
     * Returns the repository's Boolean Result unchanged, only moved to the chosen dispatcher.
     */
    suspend fun hidePost(
        postId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Boolean> =
        withContext(dispatcher) {
            networkInterface.hidePost(postId)
        }

    /**
     * Returns the repository's Boolean Result unchanged, only moved to the chosen dispatcher.
     */
    suspend fun deletePost(
        postId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Boolean> =
        withContext(dispatcher) {
            networkInterface.deletePost(postId)
        }

    /**
     * Mirrors likePost for comments: a null likeComment in the response maps to false.
     */
    suspend fun likeComment(
        commentId: String,
        isLike : Boolean,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Boolean> =
        withContext(dispatcher) {
            networkInterface.likeComment(commentId, isLike).map { data: LikeCommentMutation.Data ->
                data.likeComment?: false
            }
        }

    /**
     * Returns the repository's Boolean Result for the delete unchanged.
     */
    suspend fun deleteComment(
        commentId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Boolean> =
        withContext(dispatcher) {
            networkInterface.deleteComment(commentId)
        }

    /**
     * Calls blockUser with the user id and returns its Boolean Result unchanged.
     */
    suspend fun hideUser(
        userId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<Boolean> =
        withContext(dispatcher) {
            networkInterface.blockUser(userId)
        }
}
