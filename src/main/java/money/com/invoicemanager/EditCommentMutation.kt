package money.com.invoicemanager

import app.graphql.adapters.CommentInputAdapter4
import app.graphql.adapters.EditCommentResponseAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

data class EditCommentMutation(
  val comment_id: String,
  val message: String,
) : y_2<EditCommentMutation.Data> {
  override fun a(writer: f_2, customScalarAdapters: p_2) {
    CommentInputAdapter4.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(EditCommentResponseAdapter, false)

  override fun c(): String = "1a2d6acc2428e564630fb341622c6b09e7aa53b24ca50e2d249305a0cb566fdc"

  override fun d(): String = document()

  override fun name(): String = "EditComment"

  data class Data(
    val edit_comment: Edit_comment?,
  ) : b0_2.a_2

  /**
   * Only id and message are non-null here; the other fields may be null.
   */
  data class Edit_comment(
    val id: String,
    val message: String,
    val created_at: Any,
    val like_count: Int?,
    val liked: Boolean?,
    val from: From?,
  )

  data class From(
    val id: String,
    val nickname: String?,
    val profile_pic: String?,
  )

  companion object {
    /**
     * The selected fields mirror Edit_comment and From, so change both together; ${'$'} keeps each
     * dollar sign literal.
     */
    fun document(): String =
        "mutation EditComment(${'$'}comment_id: String!, ${'$'}message: String!) { edit_comment(comment_id: ${'$'}comment_id, message: ${'$'}message) { id message created_at like_count liked from { id nickname profile_pic } } }"
  }
}
