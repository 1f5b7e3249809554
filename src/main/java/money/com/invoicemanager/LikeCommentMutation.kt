/*
 * Defines the LikeComment GraphQL mutation for an Apollo client. One call carries a comment id and
 * a like flag, and the answer comes back as a single nullable Boolean. Apollo calls
 * serializeVariables to write the inputs through CommentLikeInputAdapter and calls adapter() to
 * read the reply into Data. The operation name, document and id are fixed values.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentLikeInputAdapter
import app.graphql.adapters.LikeCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class LikeCommentMutation(
  val commentId: String,
  val isLike: Boolean,
) : Mutation<LikeCommentMutation.Data> {
  /**
   * obj(false) wraps LikeCommentAdapter as the object adapter Apollo uses to build Data from the
   * response.
   */
  override fun adapter(): Adapter<Data> = LikeCommentAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      CommentLikeInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "LikeComment"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  data class Data(
    val likeComment: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "7c937717f06d19cf2f90662ea3ad0f53826ea021c9b28153a50ddac2f7f78d55"

    /**
     * $commentId and $isLike are non-null in this document, so the constructor properties must
     * stay non-nullable and keep these names.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LikeComment(\$comment_id: String!, \$is_like: Boolean!) { like_comment(comment_id: \$comment_id, is_like: \$is_like) }"
  }
}
