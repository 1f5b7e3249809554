package money.com.invoicemanager

import app.graphql.adapters.CommentOnPostAdapter
import adapters.CommentOnPostInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CommentOnPostMutation(
  val post_id: String,
  val message: String
) : Operation<CommentOnPostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * post_id and message are both non-null in the document, so both must always be written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommentOnPostInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CommentOnPostAdapter.obj()

  /**
   * comment_on_post is null when the server returns no comment.
   */
  data class Data(
    val comment_on_post: Comment_on_post?
  ) : Operation.Data

  data class Comment_on_post(
    val id: String,
    val message: String,
    val created_at: Any,
    val from: From?
  )

  data class From(
    val id: String,
    val nickname: String?,
    val profile_pic: String?
  )

  companion object {
    /**
     * Tied to OPERATION_DOCUMENT below and must change whenever that document changes.
     */
    const val OPERATION_ID: String =
		    "83a5e6597e9be1ea69f38bf82549525b75e7335a042925bccb096ad67113c099"

    /**
     * The ${"$"} escapes keep $post_id and $message as literal GraphQL variables.
     */
    const val OPERATION_DOCUMENT: String =
		    "mutation CommentOnPost(${"$"}post_id: String!, ${"$"}message: String!) { comment_on_post(post_id: ${"$"}post_id, message: ${"$"}message) { id message created_at from { id nickname profile_pic } } }"

    const val OPERATION_NAME: String = "CommentOnPost"
  }
}
