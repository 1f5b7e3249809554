package money.com.invoicemanager

import app.graphql.adapters.CommentLikeInputAdapter
import app.graphql.adapters.LikeCommentAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

data class LikeCommentMutation(
  val comment_id: String,
  val is_like: Boolean,
) : y_2<LikeCommentMutation.Data> {
  override fun b(): b_2<Data> = d_2.d(LikeCommentAdapter, false)

  override fun a(writer: f_2, customScalarAdapters: p_2) =
      CommentLikeInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun name(): String = "LikeComment"

  override fun d(): String = OPERATION_DOCUMENT

  override fun c(): String = OPERATION_ID

  /**
   * like_comment is nullable, so callers handle a missing result as well as true or false.
   */
  data class Data(
    val like_comment: Boolean?,
  ) : b0_2.a_2

  companion object {
    const val OPERATION_ID: String =
        "7c937717f06d19cf2f90662ea3ad0f53826ea021c9b28153a50ddac2f7f78d55"

    /**
     * $comment_id and $is_like are non-null in this document, so the constructor properties must
     * stay non-nullable and keep these names.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LikeComment(\$comment_id: String!, \$is_like: Boolean!) { like_comment(comment_id: \$comment_id, is_like: \$is_like) }"
  }
}
