/*
 * Holds the UI state for a forum: the article board, the user's own articles, an open article's
 * comments, a comment's replies, the draft's image URLs, messages and the profile. Each piece is
 * exposed as read-only LiveData backed by a private MutableLiveData. Every call to the article use
 * case runs in viewModelScope. List actions edit a private ArrayList in place and then post a
 * toList() copy, so observers only receive snapshots. Paged lists keep a cursor taken from their
 * last item, and the next non-first load sends it back. An action on one screen also patches the
 * other lists that hold the same item; for example, a new comment raises the count on both board
 * lists and on the open article.
 */
package money.com.invoicemanager.helper

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import board.Kind
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import message.Message2
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.MutationData
import money.com.invoicemanager.model.network.model.response.ResponseAvatar
import money.com.invoicemanager.model.network.model.response.ResponseNickName
import money.com.invoicemanager.model.network.model.response.ResponseUploadImage
import money.com.invoicemanager.model.usecase.ForumArticleUseCase
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import money.com.invoicemanager.ui.article.model.CommentModel
import money.com.invoicemanager.ui.forum.model.ArticleModel
import money.com.invoicemanager.ui.my.model.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Takes the Application so that Toasts, string lookups, the content resolver and the pictures
 * directory all work without an activity.
 */
class ForumArticleHelper(
    applicationContext: Application,
    private val userUseCase: UserInfoUseCase,
    forumArticleUseCase: ForumArticleUseCase,
) : ViewModel() {
    private val application = applicationContext
    /**
     * The article use case sends every forum request. userUseCase is used only for the login state
     * and the stored profile.
     */
    private val articleUseCase = forumArticleUseCase

    /**
     * Only isLoggedIn updates this, so observers see a login change only after that method is
     * called.
     */
    private val loginStateData = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean> get() = loginStateData

    // board
    private val boardLoadingData = MutableLiveData<Boolean>()
    val boardLoading: LiveData<Boolean> get() = boardLoadingData
    private val boardRefreshingData = MutableLiveData<Boolean>()
    val boardRefreshing: LiveData<Boolean> get() = boardRefreshingData
    private val boardArticlesData = MutableLiveData<List<ArticleModel>>()
    val boardArticles: LiveData<List<ArticleModel>> get() = boardArticlesData
    /**
     * Backing list for boardArticles. Paging, posting, deleting, likes, hides and comment counts
     * all edit it in place.
     */
    private val boardArticleList = ArrayList<ArticleModel>()
    /**
     * Cursor of the last loaded board article. An empty value makes the next getBoard start from
     * the first page.
     */
    private var boardCursor: String = ""
    private val articleDetailData = MutableLiveData<Kind>()
    val articleDetail: LiveData<Kind> get() = articleDetailData
    /**
     * The sort kind sent by getBoard and refreshBoard. Setting it also posts the new kind to
     * articleDetail, but it does not reload the board. The caller must follow it with refreshBoard
     * or getBoard(true).
     */
    var currentFilter: Kind = Kind.Disabled
        set(value) {
            field = value
            articleDetailData.postValue(value)
        }

    // my board
    private val myBoardLoadingData = MutableLiveData<Boolean>()
    val myBoardLoading: LiveData<Boolean> get() = myBoardLoadingData
    private val myBoardRefreshingData = MutableLiveData<Boolean>()
    val myBoardRefreshing: LiveData<Boolean> get() = myBoardRefreshingData
    private val myBoardArticlesData = MutableLiveData<List<ArticleModel>>()
    val myBoardArticles: LiveData<List<ArticleModel>> get() = myBoardArticlesData
    /**
     * Backing list for the user's own articles. deletePost, postArticle, updateArticle, likePost
     * and comment count changes keep it in step with the board list, but hidePost and hideUser
     * leave it unchanged.
     */
    private val myBoardList = ArrayList<ArticleModel>()
    private var myBoardCursor: String = ""

    // article detail
    private val commentLoadingData = MutableLiveData<Boolean>()
    val commentLoading: LiveData<Boolean> get() = commentLoadingData
    private val articleLoadingData = MutableLiveData<Boolean>()
    val articleLoading: LiveData<Boolean> get() = articleLoadingData
    private val articleData = MutableLiveData<ArticleModel>()
    val article: LiveData<ArticleModel> get() = articleData
    private val commentsData = MutableLiveData<List<CommentModel>>()
    val comments: LiveData<List<CommentModel>> get() = commentsData
    /**
     * Top-level comments of the open article. postComment inserts at index 0, and paging appends
     * at the end.
     */
    private val commentItems = ArrayList<CommentModel>()
    private var commentCursor: String = ""

    // comment detail
    private val commentActionLoadingData = MutableLiveData<Boolean>()
    val commentActionLoading: LiveData<Boolean> get() = commentActionLoadingData
    private val commentRefreshingData = MutableLiveData<Boolean>()
    val commentRefreshing: LiveData<Boolean> get() = commentRefreshingData
    private val commentData = MutableLiveData<CommentModel>()
    val comment: LiveData<CommentModel> get() = commentData
    private val commentListData = MutableLiveData<List<CommentModel>>()
    val commentListLive: LiveData<List<CommentModel>> get() = commentListData
    /**
     * Replies of the open comment. commentData holds that parent comment together with its reply
     * count.
     */
    private val replies = ArrayList<CommentModel>()
    private var replyCursor: String = ""

    // post article
    private val postingData = MutableLiveData<Boolean>()
    val posting: LiveData<Boolean> get() = postingData
    private val imageUrlsData = MutableLiveData<List<String>>()
    val imageUrls: LiveData<List<String>> get() = imageUrlsData
    /**
     * URLs of images attached to the draft. postArticle and updateArticle send them as they stand
     * and clear them after either call succeeds.
     */
    private val imageList = ArrayList<String>()
    /**
     * Set to true after a successful post and never reset in this class. It therefore tells
     * whether any article was posted during this instance's life.
     */
    var articlePosted: Boolean = false

    // message
    private val messagesLoadingData = MutableLiveData<Boolean>()
    val messagesLoading: LiveData<Boolean> get() = messagesLoadingData
    private val messagesRefreshingData = MutableLiveData<Boolean>()
    val messagesRefreshing: LiveData<Boolean> get() = messagesRefreshingData
    private val messagesData = MutableLiveData<List<Message2>>()
    val messages: LiveData<List<Message2>> get() = messagesData
    private val messageList = ArrayList<Message2>()
    private var messageCursor: String = ""

    // profile
    private val profileLoadingData = MutableLiveData<Boolean>()
    val profileLoading: LiveData<Boolean> get() = profileLoadingData
    /**
     * Set to true by a successful avatar or nickname change and never reset in this class.
     */
    var profileChanged: Boolean = false

    /**
     * Posts the current state, then asks the use case a second time for the return value, so the
     * posted and returned values come from two separate reads.
     */
    fun isLoggedIn(): Boolean {
        loginStateData.postValue(userUseCase.isLoggedIn())
        return userUseCase.isLoggedIn()
    }

    fun getUserInfo(): UserInfo {
        return userUseCase.getUserInfo()
    }


    //Article board
    fun deletePost(postId: String) {
        // Both loading flags are raised because the post can appear on either list. On success it
        // is removed by id from each list and both lists are reposted. On failure neither list
        // changes.
        viewModelScope.launch {
            boardLoadingData.postValue(true)
            myBoardLoadingData.postValue(true)
            articleUseCase.deletePost(postId).onSuccess {
                removeArticleFromList(boardArticleList, postId)
                boardArticlesData.postValue(boardArticleList.toList())
                removeArticleFromList(myBoardList, postId)
                myBoardArticlesData.postValue(myBoardList.toList())
            }.onFailure {
                it.toString()
            }
            boardLoadingData.postValue(false)
            myBoardLoadingData.postValue(false)
        }
    }

    /**
     * Removes the first item whose id matches, then stops. A duplicate id further down stays. The
     * break also stops the loop from indexing past the list after it shrinks.
     */
    private fun removeArticleFromList(list: MutableList<ArticleModel>, postId: String) {
        for (index in 0 until list.size) {
            if (list[index].id == postId) {
                list.removeAt(index)
                break
            }
        }
    }

    /**
     * Sets the matching entry's count to the given article's count plus one, not the entry's own
     * count plus one. If the open article shows 5 comments, the list entry becomes 6 whatever it
     * held before.
     */
    private fun increaseArticleCount(list: MutableList<ArticleModel>, article: ArticleModel) {
        for (index in 0 until list.size) {
            if (list[index].id == article.id) {
                list[index] = list[index].copy(commentCount = article.commentCount + 1)
                break
            }
        }
    }

    /**
     * Replaces the first matching entry with a copy that has hide set to true, then stops.
     */
    private fun markArticleHidden(list: MutableList<ArticleModel>, postId: String) {
        for (index in 0 until list.size) {
            if (list[index].id == postId) {
                list[index] = list[index].copy(hide = true)
                break
            }
        }
    }

    /**
     * Unlike the single-post helpers, this does not stop at the first match: every article whose
     * fromId equals userId is flagged. Assigning by index inside forEachIndexed does not change
     * the size, so the loop still visits every entry.
     */
    private fun markArticlesByUserHidden(list: MutableList<ArticleModel>, userId: String) {
        list.forEachIndexed { index, articleModel ->
            if (articleModel.fromId == userId) {
                list[index] = list[index].copy(hide = true)
            }
        }
    }

    /**
     * Uses the pull-to-refresh flag instead of boardLoading. It clears the list before the
     * request, then loads with the current filter without passing a cursor.
     */
    fun refreshBoard() {
        viewModelScope.launch {
            boardRefreshingData.postValue(true)
            boardArticleList.clear()
            // The filter is read once, so the request uses the kind that was set when the refresh
            // began.
            val kind = currentFilter
            articleUseCase.getBoard(sortBy = kind).onSuccess {
                boardArticleList.addAll(it)
                // The next cursor is the cursor of the last item. An empty result after the clear
                // resets the cursor to empty, so the next page request starts over.
                boardCursor = if (boardArticleList.isEmpty()) "" else boardArticleList.last().cursor
                boardArticlesData.postValue(boardArticleList.toList())
            }.onFailure {
                it.toString()
            }
            boardRefreshingData.postValue(false)
        }

    }

    /**
     * With isFirstTime, the cursor and list are reset first, so the result replaces the list.
     * Otherwise the page after boardCursor is appended. For example, after a first page of 20
     * articles the cursor belongs to the 20th article, and getBoard(false) sends it to fetch the
     * next page.
     */
    fun getBoard(isFirstTime: Boolean) {
        viewModelScope.launch {
            boardLoadingData.postValue(true)
            if (isFirstTime) {
                boardCursor = ""
                boardArticleList.clear()
            }
            val kind = currentFilter
            articleUseCase.getBoard(boardCursor, sortBy = kind).onSuccess {
                boardArticleList.addAll(it)
                // If a later page comes back empty, the list is still not empty. The cursor then
                // stays on the last article, and the next call asks for the same page again.
                boardCursor = if (boardArticleList.isEmpty()) "" else boardArticleList.last().cursor
                boardArticlesData.postValue(boardArticleList.toList())
            }.onFailure {
                it.toString()
            }
            boardLoadingData.postValue(false)
        }
    }

    /**
     * Sends the draft with imageList as it stands, so only images whose uploadImage call has
     * finished are included. On success, the article goes to index 0 of both lists, the images are
     * cleared and posting is lowered; only then do the callback and the success Toast run. On
     * failure, only the flag is lowered and the callback is not called.
     */
    fun postArticle(title: String, content: String, finishCallback: () -> Unit) {
        viewModelScope.launch {
            postingData.postValue(true)
            articleUseCase.createPost(title, content, imageList).onSuccess { article ->
                AnalysisLogHelper.logEvent("forum_article_post_success")
                articlePosted = true
                boardArticleList.add(0, article)
                boardArticlesData.postValue(boardArticleList.toList())
                myBoardList.add(0, article)
                myBoardArticlesData.postValue(myBoardList.toList())
                clearImageUrls()
                postingData.postValue(false)
                finishCallback.invoke()
                Toast.makeText(
                    application,
                    application.getString(R.string.post_article_success),
                    Toast.LENGTH_SHORT
                ).show()
            }.onFailure {
                it.toString()
                postingData.postValue(false)
            }
        }
    }


    //Article Detail
    fun getPost(postId: String) {
        // Loads the article into articleData under the commentLoading flag, not articleLoading;
        // refreshArticle is the method that uses articleLoading.
        viewModelScope.launch {
            commentLoadingData.postValue(true)
            articleUseCase.getPost(postId).onSuccess { post ->
                articleData.postValue(post)
            }.onFailure {
                it.toString()
            }
            commentLoadingData.postValue(false)
        }
    }

    /**
     * Pages through the article's comments in the same way as getBoard, but raises no loading
     * flag.
     */
    fun getPostComment(isFirstTime: Boolean, postId: String) {
        viewModelScope.launch {
            if (isFirstTime) {
                commentCursor = ""
                commentItems.clear()
            }
            articleUseCase.getPostComment(postId, commentCursor).onSuccess {
                commentItems.addAll(it)
                commentCursor = if (commentItems.isEmpty()) "" else commentItems.last().cursor
                commentsData.postValue(commentItems.toList())
            }.onFailure {
                it.toString()
            }

        }
    }

    /**
     * The new comment goes to the top of commentItems. The count update needs articleData to hold
     * the open article. With 5 comments, the entries on both board lists and the posted detail all
     * become 6. If articleData is null, newArticle is null and null is posted to article.
     */
    fun postComment(postId: String, message: String) {
        viewModelScope.launch {
            commentLoadingData.postValue(true)
            articleUseCase.postComment(postId, message).onSuccess { comment ->
                AnalysisLogHelper.logEvent("forum_article_message_success")
                commentItems.add(0, comment)
                val article = articleData.value
                val newArticle = article?.let {
                    increaseArticleCount(boardArticleList, article)
                    boardArticlesData.postValue(boardArticleList.toList())
                    increaseArticleCount(myBoardList, article)
                    myBoardArticlesData.postValue(myBoardList.toList())
                    // Here it is the same object as article, so the result is the detail's own
                    // count plus one.
                    article.copy(commentCount = it.commentCount + 1)
                }
                articleData.postValue(newArticle)
                commentsData.postValue(commentItems.toList())
            }.onFailure {
                it.toString()
            }
            commentLoadingData.postValue(false)
        }
    }

    /**
     * Removes the comment from commentItems under the action flag. Unlike deleteComment, it leaves
     * every article comment count unchanged.
     */
    fun deleteCommentArticle(commentId: String) {
        viewModelScope.launch {
            commentActionLoadingData.postValue(true)
            articleUseCase.deleteComment(commentId).onSuccess { success ->
                // The removal runs only when the returned value confirms the deletion.
                if (success) {
                    removeCommentFromComments(commentItems, commentId)
                    commentsData.postValue(commentItems.toList())
                }
            }.onFailure {
                it.toString()
            }
            commentActionLoadingData.postValue(false)
        }
    }

    /**
     * A true result removes the comment and lowers the count by one on both board lists and on the
     * detail, mirroring postComment. A false result changes nothing, but the flag is still
     * lowered.
     */
    fun deleteComment(commentId: String) {
        viewModelScope.launch {
            commentLoadingData.postValue(true)
            articleUseCase.deleteComment(commentId).onSuccess { success ->
                if (success) {
                    AnalysisLogHelper.logEvent("forum_article_message_delete")
                    removeCommentFromList(commentItems, commentId)
                    val article = articleData.value
                    val newArticle = article?.let {
                        decreaseArticleCount(boardArticleList, article)
                        boardArticlesData.postValue(boardArticleList.toList())
                        decreaseArticleCount(myBoardList, article)
                        myBoardArticlesData.postValue(myBoardList.toList())
                        article.copy(commentCount = it.commentCount - 1)
                    }
                    articleData.postValue(newArticle)
                    commentsData.postValue(commentItems.toList())
                }
            }.onFailure {
                it.toString()
            }
            commentLoadingData.postValue(false)
        }
    }

    /**
     * Reloads only the comments, not the article itself. It starts without a cursor and sets
     * commentCursor so that later getPostComment(false) calls can continue.
     */
    fun refreshArticle(postId: String) {
        viewModelScope.launch {
            articleLoadingData.postValue(true)
            commentItems.clear()
            articleUseCase.getPostComment(postId).onSuccess {
                commentItems.addAll(it)
                commentCursor = if (commentItems.isEmpty()) "" else commentItems.last().cursor
                commentsData.postValue(commentItems.toList())
            }.onFailure {
                it.toString()
            }
            articleLoadingData.postValue(false)
        }
    }

    fun editComment(commentId: String, message: String) {
        viewModelScope.launch {
            commentLoadingData.postValue(true)
            // The local text becomes the submitted message, not anything the server returns. There
            // is no failure branch, so a failed edit leaves the list as it was and only lowers the
            // flag.
            articleUseCase.editComment(commentId, message).onSuccess {
                AnalysisLogHelper.logEvent("forum_article_message_edit")
                for (index in 0 until commentItems.size) {
                    if (commentItems[index].commentId == commentId) {
                        commentItems[index] = commentItems[index].copy(message = message)
                        break
                    }
                }
                commentsData.postValue(commentItems.toList())
            }
            commentLoadingData.postValue(false)
        }
    }

    /**
     * The local changes run as soon as the request returns, whatever its outcome. A post with 3
     * likes becomes 4 everywhere when liked, or 2 when unliked.
     */
    fun likePost(postId: String, isLike: Boolean) {
        viewModelScope.launch {
            articleUseCase.likePost(postId, isLike)
            updateArticleLike(boardArticleList, postId, isLike)
            boardArticlesData.postValue(boardArticleList.toList())
            updateArticleLike(myBoardList, postId, isLike)
            // The detail is changed without comparing its id to postId, so this expects the liked
            // post to be the open one. With no detail loaded, null is posted.
            val article = articleData.value
            val newArticle = article?.let {
                val likeCount = if (isLike) {
                    it.likeCount + 1
                } else {
                    it.likeCount - 1
                }
                it.copy(liked = isLike, likeCount = likeCount)
            }
            articleData.postValue(newArticle)
            myBoardArticlesData.postValue(myBoardList.toList())
        }
    }


    //Comment detail
    fun editCommentComment(commentId: String, message: String) {
        // Edits the reply's text in the replies list only. The parent comment and the article's
        // comment list are left as they were.
        viewModelScope.launch {
            commentActionLoadingData.postValue(true)
            articleUseCase.editComment(commentId, message).onSuccess {
                for (index in 0 until replies.size) {
                    if (replies[index].commentId == commentId) {
                        replies[index] = replies[index].copy(message = message)
                        break
                    }
                }
                commentListData.postValue(replies.toList())
            }
            commentActionLoadingData.postValue(false)
        }
    }

    /**
     * On a true result, the reply is dropped and the parent's reply count is lowered by one in
     * commentItems and in commentData. For example, a parent with 4 replies shows 3 in both
     * places.
     */
    fun deleteCommentComment(commentId: String) {
        viewModelScope.launch {
            commentActionLoadingData.postValue(true)
            articleUseCase.deleteComment(commentId).onSuccess { success ->
                if (success) {
                    removeCommentFromList(replies, commentId)
                    val comment = commentData.value
                    val newComment = comment?.let {
                        // The count comes from the parent held in commentData, so the list entry
                        // takes that value minus one.
                        decreaseCommentCount(commentItems, it)
                        commentsData.postValue(commentItems.toList())
                        it.copy(commentCommentCount = it.commentCommentCount - 1)
                    }
                    commentData.postValue(newComment)
                    commentListData.postValue(replies.toList())
                }
            }.onFailure {
                it.toString()
            }
            commentActionLoadingData.postValue(false)
        }
    }


    /**
     * Drops the first comment with this id and stops, in the same way as removeCommentFromList.
     */
    private fun removeCommentFromComments(list: MutableList<CommentModel>, commentId: String) {
        for (index in 0 until list.size) {
            if (list[index].commentId == commentId) {
                list.removeAt(index)
                break
            }
        }
    }

    private fun removeCommentFromList(list: MutableList<CommentModel>, commentId: String) {
        for (index in 0 until list.size) {
            if (list[index].commentId == commentId) {
                list.removeAt(index)
                break
            }
        }
    }

    /**
     * Mirror of increaseArticleCount: the entry becomes the given article's count minus one. An
     * open article at 6 sets the list entry to 5.
     */
    private fun decreaseArticleCount(list: MutableList<ArticleModel>, article: ArticleModel) {
        for (index in 0 until list.size) {
            if (list[index].id == article.id) {
                list[index] = list[index].copy(commentCount = article.commentCount - 1)
                break
            }
        }
    }

    /**
     * Pages through the replies with replyCursor in the same way as getPostComment, and raises no
     * loading flag.
     */
    fun getCommentComment(isFirstTime: Boolean, commentId: String) {
        viewModelScope.launch {
            if (isFirstTime) {
                replyCursor = ""
                replies.clear()
            }
            articleUseCase.getCommentComment(commentId, replyCursor).onSuccess {
                replies.addAll(it)
                replyCursor = if (replies.isEmpty()) "" else replies.last().cursor
                commentListData.postValue(replies.toList())
            }.onFailure {
                it.toString()
            }
        }
    }

    /**
     * The entry's reply count becomes the given comment's count plus one. The base value comes
     * from commentData, not from the list entry.
     */
    private fun increaseCommentCount(list: MutableList<CommentModel>, comment: CommentModel) {
        for (index in 0 until list.size) {
            if (list[index].commentId == comment.commentId) {
                list[index] = list[index].copy(commentCommentCount = comment.commentCommentCount + 1)
                break
            }
        }
    }

    private fun decreaseCommentCount(list: MutableList<CommentModel>, comment: CommentModel) {
        for (index in 0 until list.size) {
            if (list[index].commentId == comment.commentId) {
                list[index] = list[index].copy(commentCommentCount = comment.commentCommentCount - 1)
                break
            }
        }
    }

    /**
     * Puts the server's version of the comment at the first matching index. Nothing is added if
     * the id is absent.
     */
    private fun replaceCommentInList(list: MutableList<CommentModel>, commentId: String, item: CommentModel) {
        for (index in 0 until list.size) {
            if (list[index].commentId == commentId) {
                list[index] = item
                break
            }
        }
    }

    /**
     * A new reply goes to the top of replies. The parent's reply count rises by one in
     * commentItems and in commentData, for example from 2 to 3. If commentData is empty, null is
     * posted to comment.
     */
    fun commentOnComment(commentId: String, message: String) {
        viewModelScope.launch {
            commentActionLoadingData.postValue(true)
            articleUseCase.commentOnComment(commentId, message).onSuccess { comment ->
                replies.add(0, comment)
                val commentAfterAdd = commentData.value
                val newComment = commentAfterAdd?.let {
                    increaseCommentCount(commentItems, commentAfterAdd)
                    commentsData.postValue(commentItems.toList())
                    commentAfterAdd.copy(commentCommentCount = it.commentCommentCount + 1)
                }
                commentData.postValue(newComment)
                commentListData.postValue(replies.toList())

            }.onFailure {
                it.toString()
            }
            commentActionLoadingData.postValue(false)
        }
    }

    /**
     * Clears and reloads the replies from the start under the refreshing flag, then sets
     * replyCursor for later getCommentComment(false) calls.
     */
    fun refreshComment(commentId: String) {
        viewModelScope.launch {
            commentRefreshingData.postValue(true)
            replies.clear()
            articleUseCase.getCommentComment(commentId).onSuccess {
                replies.addAll(it)
                replyCursor = if (replies.isEmpty()) "" else replies.last().cursor
                commentListData.postValue(replies.toList())
            }.onFailure {
                it.toString()
            }
            commentRefreshingData.postValue(false)
        }
    }

    /**
     * Only the replies list changes. The parent in commentData and the entries in commentItems
     * keep their like counts.
     */
    fun likeCommentComment(commentId: String, isLike: Boolean) {
        viewModelScope.launch {
            articleUseCase.likeComment(commentId, isLike)
            for (index in 0 until replies.size) {
                if (replies[index].commentId == commentId) {
                    val likeCount = if (isLike) {
                        replies[index].likeCount + 1
                    } else {
                        replies[index].likeCount - 1
                    }
                    replies[index] = replies[index].copy(liked = isLike, likeCount = likeCount)
                    break
                }
            }
            commentListData.postValue(replies.toList())
        }

    }

    /**
     * Updates the matching entry in commentItems, and also updates commentData without comparing
     * ids. It therefore expects commentId to be the comment held in commentData.
     */
    fun likeCommentArticle(commentId: String, isLike: Boolean) {
        viewModelScope.launch {
            articleUseCase.likeComment(commentId, isLike)
            updateCommentLike(commentItems, commentId, isLike)
            commentsData.postValue(commentItems.toList())
            val commentAfterLike = commentData.value
            val newComment = commentAfterLike?.let {
                val likeCount = if (isLike) {
                    it.likeCount + 1
                } else {
                    it.likeCount - 1
                }
                commentAfterLike.copy(liked = isLike, likeCount = likeCount)
            }
            commentData.postValue(newComment)
        }

    }

    /**
     * Changes only commentItems. The like event is logged only inside the matching branch when
     * liking, so nothing is logged when the id is not found or when unliking.
     */
    fun likeComment(commentId: String, isLike: Boolean) {
        viewModelScope.launch {
            articleUseCase.likeComment(commentId, isLike)
            for (index in 0 until commentItems.size) {
                if (commentItems[index].commentId == commentId) {
                    val likeCount = if (isLike) {
                        AnalysisLogHelper.logEvent("forum_article_message_like")
                        commentItems[index].likeCount + 1
                    } else {
                        commentItems[index].likeCount - 1
                    }
                    commentItems[index] = commentItems[index].copy(liked = isLike, likeCount = likeCount)
                    break
                }
            }
            commentsData.postValue(commentItems.toList())
        }

    }

    /**
     * Sets liked to isLike and moves the entry's own count by one. Two likes in a row therefore
     * add two.
     */
    private fun updateArticleLike(list: MutableList<ArticleModel>, postId: String, isLike: Boolean) {
        for (index in 0 until list.size) {
            if (list[index].id == postId) {
                val likeCount = if (isLike) {
                    list[index].likeCount + 1
                } else {
                    list[index].likeCount - 1
                }
                list[index] = list[index].copy(
                    liked = isLike, likeCount = likeCount
                )
                break
            }
        }
    }

    /**
     * Same rule as updateArticleLike, applied to comments by commentId.
     */
    private fun updateCommentLike(list: MutableList<CommentModel>, commentId: String, isLike: Boolean) {
        for (index in 0 until list.size) {
            if (list[index].commentId == commentId) {
                list[index] = list[index].copy(
                    liked = isLike, likeCount = if (isLike) list[index].likeCount + 1 else list[index].likeCount - 1
                )
                break
            }
        }
    }

    //My board
    fun refreshMyBoard() {
        // Uses the refreshing flag, clears the list, and reloads the user's own articles without a
        // cursor.
        viewModelScope.launch {
            myBoardRefreshingData.postValue(true)
            myBoardList.clear()
            articleUseCase.getMyBoard().onSuccess {
                myBoardList.addAll(it)
                myBoardCursor = if (myBoardList.isEmpty()) "" else myBoardList.last().cursor
                myBoardArticlesData.postValue(myBoardList.toList())
            }.onFailure {
                it.toString()
            }
            myBoardRefreshingData.postValue(false)
        }
    }

    /**
     * Pages through the user's own articles with myBoardCursor. isFirstTime resets the cursor and
     * the list in the same way as getBoard.
     */
    fun getMyBoard(isFirstTime: Boolean) {
        viewModelScope.launch {
            myBoardLoadingData.postValue(true)
            if (isFirstTime) {
                myBoardCursor = ""
                myBoardList.clear()
            }
            articleUseCase.getMyBoard(myBoardCursor).onSuccess {
                myBoardList.addAll(it)
                myBoardCursor = if (myBoardList.isEmpty()) "" else myBoardList.last().cursor
                myBoardArticlesData.postValue(myBoardList.toList())
            }.onFailure {
                it.toString()
            }
            myBoardLoadingData.postValue(false)
        }
    }

    /**
     * Replaces the whole draft image list and posts a copy. It runs directly, not in a coroutine.
     */
    fun setImageUrls(imgList: List<String>) {
        imageList.clear()
        imageList.addAll(imgList)
        imageUrlsData.postValue(imageList.toList())
    }

    fun clearImageUrls() {
        imageList.clear()
        imageUrlsData.postValue(imageList.toList())
    }

    /**
     * Removes only the first URL equal to imgUrl, and posts only when one was removed.
     */
    fun removeImageUrl(imgUrl: String) {
        for (index in 0 until imageList.size) {
            if (imageList[index] == imgUrl) {
                imageList.removeAt(index)
                imageUrlsData.postValue(imageList.toList())
                break
            }
        }
    }

    /**
     * After a successful hide, only the board list and the open detail are flagged, and the detail
     * only when its id matches. The user's own list is not touched.
     */
    fun hidePost(postId: String) {
        viewModelScope.launch {
            articleUseCase.hidePost(postId).onSuccess {
                markArticleHidden(boardArticleList, postId)
                boardArticlesData.postValue(boardArticleList.toList())
                val currentDetail = articleData.value
                if (currentDetail?.id == postId) {
                    articleData.postValue(articleData.value?.copy(hide = true))
                }
            }.onFailure {
                it.toString()
            }
        }
    }

    /**
     * Flags every board article from this user, and the open detail when its author matches.
     */
    fun hideUser(userId: String) {
        viewModelScope.launch {
            articleUseCase.hideUser(userId).onSuccess {
                markArticlesByUserHidden(boardArticleList, userId)
                boardArticlesData.postValue(boardArticleList.toList())
                val currentDetail = articleData.value
                if (currentDetail?.fromId == userId) {
                    articleData.postValue(articleData.value?.copy(hide = true))
                }
            }.onFailure {
                it.toString()
            }
        }
    }

    // Copies the picked content into a temporary picture file of the app
    private fun copyUriToFile(uri: Uri): File? {
        // Declared outside the try so that the finally block and the lines after the catches can
        // reach a file created before an exception.
        var outputFile: File? = null
        try {
            outputFile = File.createTempFile(
                "IMG_",
                ".jpg",
                application.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
            if (outputFile == null) return null
            val outputStream = FileOutputStream(outputFile)
            outputStream.use {
                // A null stream from the resolver returns null from inside use, which still closes
                // the output stream and runs the finally block.
                val inputStream = application.contentResolver.openInputStream(uri) ?: return null
                // readBytes reads the whole picture into memory before writing it out.
                inputStream.use { outputStream.write(it.readBytes()) }
            }
            return outputFile
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The file is kept for compressing and uploading. Callers remove it once it has been
            // compressed.
            outputFile?.deleteOnExit()
        }
        // This is reached only after a caught exception. The file created so far is removed and
        // null is returned.
        outputFile?.delete()
        return null
    }

    /**
     * Runs the copy, compress and upload steps under the posting flag, which postArticle and
     * updateArticle also use.
     */
    fun uploadImage(uri: Uri) {
        viewModelScope.launch {
            postingData.postValue(true)
            // If copying fails, the flag is lowered and the coroutine ends before any compression.
            val mediaFile = copyUriToFile(uri) ?: run {
                postingData.postValue(false)
                return@launch
            }
            // Compressor writes a separate compressed file with its default settings, so the
            // copied original can be deleted straight after.
            val compressedImageFile = Compressor.compress(application, mediaFile) { default() }
            mediaFile.delete()
            val requestFile = compressedImageFile.asRequestBody("image/jpeg".toMediaType())
            // The part is sent under the form field name "file", with the compressed file's name
            // and a JPEG media type.
            val imageBody = MultipartBody.Part.createFormData("file", compressedImageFile.name, requestFile)
            articleUseCase.uploadImageFile(imageBody).onSuccess { url ->
                AnalysisLogHelper.logEvent("forum_article_post_picture_add")
                // Only the returned sourceUrl is kept. postArticle or updateArticle later sends it
                // with the draft.
                imageList.add(url.sourceUrl)
                imageUrlsData.postValue(imageList.toList())
            }.onFailure {
                Toast.makeText(
                    application, application.getString(R.string.time_out_toast_message), Toast.LENGTH_SHORT
                ).show()
                it.toString()
            }
            // The compressed file is deleted after either outcome, because the draft refers to the
            // uploaded URL, not the local file.
            compressedImageFile.delete()
            postingData.postValue(false)
        }
    }

    /**
     * On success, the article is replaced by id in both lists and in the detail with the server's
     * returned version. Then the images are cleared and the callback runs. Unlike postArticle, no
     * Toast is shown.
     */
    fun updateArticle(postId: String, title: String, content: String, finishCallback: () -> Unit) {
        viewModelScope.launch {
            postingData.postValue(true)
            articleUseCase.updatePost(postId, title, content, imageList).onSuccess { article ->
                articleData.postValue(article)
                replaceArticleInList(boardArticleList, postId, article)
                boardArticlesData.postValue(boardArticleList.toList())
                replaceArticleInList(myBoardList, postId, article)
                myBoardArticlesData.postValue(myBoardList.toList())
                clearImageUrls()
                postingData.postValue(false)
                finishCallback()
            }.onFailure {
                it.toString()
                postingData.postValue(false)
            }
        }
    }

    /**
     * Puts the given article at the first index whose id matches. Nothing is added if no entry
     * matches.
     */
    private fun replaceArticleInList(list: MutableList<ArticleModel>, postId: String, item: ArticleModel) {
        for (index in 0 until list.size) {
            if (list[index].id == postId) {
                list[index] = item
                break
            }
        }
    }

    /**
     * Loads the parent comment for the reply screen into commentData under the commentLoading
     * flag.
     */
    fun getComment(commentId: String) {
        viewModelScope.launch {
            commentLoadingData.postValue(true)
            articleUseCase.getComment(commentId).onSuccess { comment ->
                commentData.postValue(comment)
            }.onFailure {
                it.toString()
            }
            commentLoadingData.postValue(false)
        }
    }

    /**
     * Takes the comment the server returns and puts it into both commentData and commentItems at
     * the same id. No loading flag is used.
     */
    fun editCommentArticle(commentId: String, message: String) {
        viewModelScope.launch {
            articleUseCase.editComment(commentId, message).onSuccess { comment ->
                commentData.postValue(comment)
                replaceCommentInList(commentItems, commentId, comment)
                commentsData.postValue(commentItems.toList())
            }.onFailure {
                it.toString()
            }
        }
    }

    //Message
    fun refreshMessages() {
        // Clears the messages and reloads them from the start under the refreshing flag, then sets
        // messageCursor from the last message.
        viewModelScope.launch {
            messagesRefreshingData.postValue(true)
            messageList.clear()
            articleUseCase.getMessages().onSuccess {
                messageList.addAll(it)
                messageCursor = if (messageList.isEmpty()) "" else messageList.last().cursor
                messagesData.postValue(messageList.toList())
            }.onFailure {
                it.toString()
            }
            messagesRefreshingData.postValue(false)
        }
    }

    /**
     * Pages through messages in the same way as getBoard. After a first page, messageCursor holds
     * the last message's cursor, which getMessages(false) sends.
     */
    fun getMessages(isFirstTime: Boolean) {
        viewModelScope.launch {
            messagesLoadingData.postValue(true)
            if (isFirstTime) {
                messageCursor = ""
                messageList.clear()
            }
            articleUseCase.getMessages(messageCursor).onSuccess {
                messageList.addAll(it)
                messageCursor = if (messageList.isEmpty()) "" else messageList.last().cursor
                messagesData.postValue(messageList.toList())
            }.onFailure {
                it.toString()
            }
            messagesLoadingData.postValue(false)
        }
    }

    /**
     * Sends two requests in order. The picture is uploaded first, and its sourceUrl is then sent
     * as headImagePath in a user mutation. If the upload fails, the mutation is never sent.
     */
    fun changeAvatar(uri: Uri) {
        viewModelScope.launch {
            profileLoadingData.postValue(true)
            val mediaFile = copyUriToFile(uri) ?: run {
                profileLoadingData.postValue(false)
                return@launch
            }
            val compressedImageFile = Compressor.compress(application, mediaFile) { default() }
            mediaFile.delete()
            val requestFile = compressedImageFile.asRequestBody("image/jpeg".toMediaType())
            val imageBody = MultipartBody.Part.createFormData("file", compressedImageFile.name, requestFile)
            // On upload failure, getOrElse shows the Toast, deletes the compressed file and lowers
            // the flag itself, then ends the coroutine. It must do this because the cleanup lines
            // below are skipped.
            val imageSource: ResponseUploadImage = articleUseCase.uploadImageFile(imageBody).getOrElse { e ->
                Toast.makeText(
                    application, application.getString(R.string.time_out_toast_message), Toast.LENGTH_SHORT
                ).show()
                e.toString()
                compressedImageFile.delete()
                profileLoadingData.postValue(false)
                return@launch
            }
            compressedImageFile.delete()
            val mutationData = MutationData.Builder(headImagePath = imageSource.sourceUrl).build()
            // The anonymous TypeToken subclass keeps the generic ResponseAvatar type at runtime,
            // so the use case can parse the reply as that type.
            val response = object : TypeToken<ResponseAvatar>() {}.type
            articleUseCase.mutationMyUserGraphQlInfo<ResponseAvatar>(mutationData, response).onSuccess {
                AnalysisLogHelper.logEvent("forum_member_profile_picture_change")
                // The stored profile is rebuilt from the saved one with only headImagePath
                // replaced. Each other field is read through its own getUserInfo call.
                userUseCase.saveUserInfo(
                    UserInfo(
                        nickName = userUseCase.getUserInfo().nickName,
                        email = userUseCase.getUserInfo().email,
                        headImagePath = imageSource.sourceUrl,
                        memberPk = userUseCase.getUserInfo().memberPk
                    )
                )
                profileChanged = true
                profileLoadingData.postValue(false)
                Toast.makeText(
                    application, application.getString(R.string.change_avatar_success), Toast.LENGTH_SHORT
                ).show()
            }.onFailure {
                it.toString()
                profileLoadingData.postValue(false)
            }
        }

    }

    /**
     * Sends the same string as both nickName and name. On success, it stores the new nickname
     * locally and keeps email, picture and memberPk from the saved profile.
     */
    fun changeNickname(nickname: String) {
        viewModelScope.launch {
            profileLoadingData.postValue(true)
            val mutationData =
                MutationData.Builder(nickName = nickname, name = nickname).build()
            val response = object : TypeToken<ResponseNickName>() {}.type
            articleUseCase.mutationMyUserGraphQlInfo<ResponseNickName>(mutationData, response).onSuccess {
                AnalysisLogHelper.logEvent("forum_member_nickname_change")
                userUseCase.saveUserInfo(
                    UserInfo(
                        nickName = nickname,
                        email = userUseCase.getUserInfo().email,
                        headImagePath = userUseCase.getUserInfo().headImagePath,
                        memberPk = userUseCase.getUserInfo().memberPk
                    )
                )
                profileChanged = true
                profileLoadingData.postValue(false)
                Toast.makeText(
                    application, application.getString(R.string.change_nickname_success), Toast.LENGTH_SHORT
                ).show()
            }.onFailure {
                it.toString()
                profileLoadingData.postValue(false)
            }
        }
    }
}
