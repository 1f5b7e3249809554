package money.com.invoicemanager.helper

internal suspend fun ForumArticleHelper.loadPostComment(
    postId: String,
    isFirstTime: Boolean,
) {
    // An empty ID returns before the loading flag turns on, so the flag is never left showing.
    if (postId.isEmpty()) return

    // Show loading indicator for the comment list
    commentLoadingData2.p(true)

    // Reset pagination cursor and comment list on the first load
    if (isFirstTime) {
        commentCursor = ""
        commentItems.clear()
    }

    // Fetch comments for the given post ID starting from the current cursor
    articleUseCase.getPostComments(postId, commentCursor)
        .onSuccess { list ->
            commentItems.addAll(list)

            // Update the cursor for pagination
            commentCursor = if (commentItems.isNotEmpty()) commentItems.last().cursor else ""
            // Posts a copy, not the list that later pages keep appending to.
            commentsData.p(commentItems.toList())
        }
        .onFailure { e ->
            e.toString()
        }

    // Hide loading indicator
    commentLoadingData2.p(false)
}
