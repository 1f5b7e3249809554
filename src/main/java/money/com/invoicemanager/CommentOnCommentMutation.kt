/*
 * Describes a GraphQL mutation that posts a reply to an existing comment and reads back the new
 * comment with its author. Apollo drives the class through its Mutation overrides: it takes
 * OPERATION_DOCUMENT or OPERATION_ID, writes the variables through CommentInputAdapter, and parses
 * the reply through CommentOnCommentAdapter into Data.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentOnCommentAdapter
import app.graphql.adapters.CommentInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CommentOnCommentMutation(
  val commentId: String,
  val message: String
) : Mutation<CommentOnCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation instance goes to CommentInputAdapter, and the document declares
    // comment_id rather than commentId, so whatever this adapter writes has to use the document's
    // names.
    CommentInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter for a JSON object, and commentOnComment comes back null when the reply
   * holds no comment.
   */
  override fun adapter(): Adapter<Data> = CommentOnCommentAdapter.obj()

  data class Data(
    val commentOnComment: Comment?
  ) : Mutation.Data

  /**
   * createdAt is typed Any, so callers have to check or cast its runtime type before use.
   */
  data class Comment(
    val id: String,
    val message: String,
    val createdAt: Any,
    val from: From?
  )

  data class From(
    val id: String,
    val nickname: String?,
    val profilePic: String?
  )

  companion object {
    const val OPERATION_ID: String =
		    "26f0d5ed2f705fbfa3a6876cd110572723dbf0380d3d80fb2cb5f16fe69c4781"

    /**
     * ${"$"} writes a literal dollar sign, so GraphQL variables such as $commentId are not read
     * as Kotlin string templates.
     */
    const val OPERATION_DOCUMENT: String =
		    "mutation CommentOnComment(${"$"}comment_id: String!, ${"$"}message: String!) { comment_on_comment(comment_id: ${"$"}comment_id, message: ${"$"}message) { id message created_at from { id nickname profile_pic } } }"

    const val OPERATION_NAME: String = "CommentOnComment"
  }
}
