/*
 * Wraps one GraphQL mutation that deletes a comment by its id, in the form the Apollo runtime
 * expects from a Mutation. The runtime calls serializeVariables to write commentId, identifies the
 * request by name(), id() and document(), and decodes the reply through adapter() into Data, whose
 * nullable Boolean holds the server's answer.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentInputAdapter3
import app.graphql.adapters.DeleteCommentDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class DeleteCommentMutation(
  val commentId: String,
) : Mutation<DeleteCommentMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query declares $comment_id, so the variables written here must use that key rather than
    // the Kotlin name commentId.
    CommentInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteCommentDataAdapter.obj(false)

  override fun id(): String = "79805bba9ff131281aa9e7a77c778ebb1dacb49a7abc20303719aa433770da23"

  override fun document(): String = DeleteCommentMutation.document()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "DeleteComment"

  data class Data(
    val deleteComment: Boolean?,
  ) : Mutation.Data

  companion object {
    /**
     * ${'$'} emits a literal dollar sign; a bare $commentId would be read as a Kotlin string
     * template.
     */
    fun document(): String =
        "mutation DeleteComment(${'$'}comment_id: String!) { delete_comment(comment_id: ${'$'}comment_id) }"
  }
}
