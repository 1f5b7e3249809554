package money.com.invoicemanager

import app.graphql.adapters.CommentInputAdapter3
import app.graphql.adapters.DeleteCommentDataAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

/**
 * delete_comment is nullable, so a null result stays distinct from false.
 */
data class DeleteCommentMutation(
  val comment_id: String,
) : y_2<DeleteCommentMutation.Data> {
  override fun a(writer: f_2, customScalarAdapters: p_2) {
    CommentInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(DeleteCommentDataAdapter, false)

  override fun c(): String = "79805bba9ff131281aa9e7a77c778ebb1dacb49a7abc20303719aa433770da23"

  override fun d(): String = document()

  override fun name(): String = "DeleteComment"

  data class Data(
    val delete_comment: Boolean?,
  ) : b0_2.a_2

  companion object {
    /**
     * ${'$'} emits a literal dollar sign; a bare $comment_id would be read as a Kotlin string
     * template.
     */
    fun document(): String =
        "mutation DeleteComment(${'$'}comment_id: String!) { delete_comment(comment_id: ${'$'}comment_id) }"
  }
}
