/*
 * Describes one GraphQL mutation that replaces a comment's message and returns the updated
 * comment. The caller builds it with the comment id and the new text, and serializeVariables
 * writes both values. adapter() turns the reply into Data, which holds an EditComment whose author
 * is a From; editComment itself is nullable.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentInputAdapter4
import app.graphql.adapters.EditCommentResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class EditCommentMutation(
  val commentId: String,
  val message: String,
) : Mutation<EditCommentMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both values must be written under the query's snake_case names, comment_id and message, not
    // under the property name commentId.
    CommentInputAdapter4.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = EditCommentResponseAdapter.obj(false)

  override fun id(): String = "1a2d6acc2428e564630fb341622c6b09e7aa53b24ca50e2d249305a0cb566fdc"

  override fun document(): String = EditCommentMutation.document()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "EditComment"

  data class Data(
    val editComment: EditComment?,
  ) : Mutation.Data

  /**
   * createdAt is typed Any, so callers must check its runtime type before they use it as a date or
   * a number.
   */
  data class EditComment(
    val id: String,
    val message: String,
    val createdAt: Any,
    val likeCount: Int?,
    val liked: Boolean?,
    val from: From?,
  )

  data class From(
    val id: String,
    val nickname: String?,
    val profilePic: String?,
  )

  companion object {
    /**
     * The selected fields mirror EditComment and From, so change both together; ${'$'} keeps each
     * dollar sign literal.
     */
    fun document(): String =
        "mutation EditComment(${'$'}comment_id: String!, ${'$'}message: String!) { edit_comment(comment_id: ${'$'}comment_id, message: ${'$'}message) { id message created_at like_count liked from { id nickname profile_pic } } }"
  }
}
