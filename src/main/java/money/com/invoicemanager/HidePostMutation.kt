/*
 * Describes a GraphQL mutation that sets whether one post is hidden, built on Apollo Kotlin's
 * Mutation interface. HidePostInputAdapter writes postId and isHide as variables, the fixed
 * document names the hide_post field, and HidePostAdapter reads its single nullable Boolean result
 * into HidePostData.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.HidePostAdapter
import app.graphql.adapters.HidePostInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

class HidePostMutation(
  val postId: String,
  val isHide: Boolean,
) : Mutation<HidePostMutation.HidePostData> {
  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares both variables as non-null, so each must be written on every request.
    HidePostInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Response adapter for the operation data
  override fun adapter(): Adapter<HidePostData> = HidePostAdapter.obj(false)

  // Operation id
  override fun id(): String = "da26859f51faed6aefde025e3c7bcb0efdc16f633d3a8741a571f10a306c5ecd"

  // Operation document
  override fun document(): String = HidePostMutation.getDocument()

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true

    if (other !is HidePostMutation) return false

    if (postId != other.postId) return false
    if (isHide != other.isHide) return false

    return true
  }

  /**
   * isHide adds 1 when true and 0 when false; for postId "a" (hash 97) and isHide true the result
   * is 97*31+1 = 3008.
   */
  override fun hashCode(): Int {
    var result = postId.hashCode()
    result = 31 * result + if (isHide) 1 else 0
    return result
  }

  /**
   * The root type is Mutation, unlike the Query root used by the two read operations.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "HidePost"

  override fun toString(): String = "HidePostMutation(post_id=$postId, is_hide=$isHide)"

  /**
   * hidePost is nullable, so a null result has to be handled separately from false.
   */
  class HidePostData(
    val hidePost: Boolean?,
  ) : Mutation.Data {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is HidePostData) return false

      if (hidePost != other.hidePost) return false

      return true
    }

    override fun hashCode(): Int = hidePost.hashCode()

    override fun toString(): String = "HidePostData(hide_post=$hidePost)"
  }

  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation HidePost(${'$'}post_id: String!, ${'$'}is_hide: Boolean!) { hide_post(post_id: ${'$'}post_id, is_hide: ${'$'}is_hide) }"

    @JvmStatic
    fun getDocument(): String = OPERATION_DOCUMENT
  }

}
