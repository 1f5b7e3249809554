/*
 * Describes a GraphQL mutation that adds a comment to a post and returns the created comment with
 * its author. Apollo reads the operation text or OPERATION_ID through the overrides below, writes
 * postId and message via CommentInputAdapter2, and decodes the reply with CommentOnPostAdapter
 * into Data.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentOnPostAdapter
import app.graphql.adapters.CommentInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CommentOnPostMutation(
  val postId: String,
  val message: String
) : Mutation<CommentOnPostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document names its variable post_id, so CommentInputAdapter2 has to write postId under
    // that name for the request to match the declared variables.
    CommentInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CommentOnPostAdapter.obj()

  /**
   * commentOnPost is nullable, so callers must handle a missing result before reading id or
   * message.
   */
  data class Data(
    val commentOnPost: Comment?
  ) : Mutation.Data

  /**
   * from is nullable even though the document always selects it, so author details can be absent.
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
		    "83a5e6597e9be1ea69f38bf82549525b75e7335a042925bccb096ad67113c099"

    /**
     * The ${"$"} escapes keep $postId and $message as literal GraphQL variables.
     */
    const val OPERATION_DOCUMENT: String =
		    "mutation CommentOnPost(${"$"}post_id: String!, ${"$"}message: String!) { comment_on_post(post_id: ${"$"}post_id, message: ${"$"}message) { id message created_at from { id nickname profile_pic } } }"

    const val OPERATION_NAME: String = "CommentOnPost"
  }
}
