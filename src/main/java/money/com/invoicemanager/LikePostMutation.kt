/*
 * Defines the LikePost GraphQL mutation for an Apollo client. A post id and a like flag go out
 * through LikeInputAdapter, and the reply is read by LikePostDataAdapter into LikePostData. It
 * follows the same pattern as the comment and hide mutations, with only the names, the adapters
 * and the operation strings changed.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.LikeInputAdapter
import app.graphql.adapters.LikePostDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class LikePostMutation(
  val postId: String,
  val isLike: Boolean,
) : Mutation<LikePostMutation.LikePostData> {
  override fun adapter(): Adapter<LikePostData> = LikePostDataAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      LikeInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "LikePost"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  data class LikePostData(
    val likePost: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "ffc9172b0b3cfa232aaed04d19acfa92d48c1197e9698d81d535cd5b8273d58c"

    val OPERATION_DOCUMENT: String
      get() = "mutation LikePost(\$post_id: String!, \$is_like: Boolean!) { like_post(post_id: \$post_id, is_like: \$is_like) }"
  }
}
