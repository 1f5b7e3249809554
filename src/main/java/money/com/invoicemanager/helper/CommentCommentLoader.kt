package money.com.invoicemanager.helper

internal suspend fun ForumArticleHelper.loadCommentComment(
    commentId: String,
    isFirstTime: Boolean,
) {
    // An empty ID returns before the loading flag is set, so no spinner is shown.
    if (commentId.isEmpty()) return

    // Show loading indicator for comment reply area
    commentActionLoadingData.p(true)

    // Reset pagination cursor and reply list on the first load
    if (isFirstTime) {
        replyCursor = ""
        replies.clear()
    }

    // Fetch replies for the given comment ID starting from the current cursor
    articleUseCase.getCommentComments(commentId, replyCursor)
        .onSuccess { list ->
            replies.addAll(list)

            // Update pagination cursor with the last reply's cursor
            replyCursor = if (replies.isNotEmpty()) replies.last().cursor else ""
            // Posts a copy, not the list that later pages keep appending to.
            commentListData.p(replies.toList())
        }
        .onFailure { e ->
            e.toString()
        }

    // Hide loading indicator for comment reply area
    commentActionLoadingData.p(false)
}
