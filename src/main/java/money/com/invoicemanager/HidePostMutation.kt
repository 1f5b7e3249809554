package money.com.invoicemanager

import app.graphql.adapters.HidePostAdapter
import app.graphql.adapters.HidePostInputAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

/**
 * Sends is_hide exactly as given, so both variables take part in equality and hashing.
 */
class HidePostMutation(
  val postId: String,
  val isHide: Boolean,
) : y_2<HidePostMutation.Data> {
  // Writes the operation variables
  override fun a(writer: f_2, customScalarAdapters: p_2) {
    HidePostInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Response adapter for the operation data
  override fun b(): b_2<Data> = d_2.d(HidePostAdapter, false, 1, null)

  // Operation id
  override fun c(): String = "da26859f51faed6aefde025e3c7bcb0efdc16f633d3a8741a571f10a306c5ecd"

  // Operation document
  override fun d(): String = HidePostMutation.getDocument()

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true

    if (other !is HidePostMutation) return false

    if (postId != other.postId) return false
    if (isHide != other.isHide) return false

    return true
  }

  override fun hashCode(): Int {
    var result = postId.hashCode()
    // The flag enters the hash as 1 or 0. For a postId hash h, the result is 31*h + 1 when isHide
    // is true and 31*h when it is false.
    result = 31 * result + if (isHide) 1 else 0
    return result
  }

  override fun name(): String = "HidePost"

  override fun toString(): String = "HidePostMutation(post_id=$postId, is_hide=$isHide)"

  /**
   * hidePost is nullable, so a null result stays distinct from false.
   */
  class Data(
    val hidePost: Boolean?,
  ) : b0_2.a_2 {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (hidePost != other.hidePost) return false

      return true
    }

    override fun hashCode(): Int = hidePost.hashCode()

    override fun toString(): String = "Data(hide_post=$hidePost)"
  }

  companion object {
    const val OPERATION_DOCUMENT: String =
        "mutation HidePost(${'$'}post_id: String!, ${'$'}is_hide: Boolean!) { hide_post(post_id: ${'$'}post_id, is_hide: ${'$'}is_hide) }"

    @JvmStatic
    fun getDocument(): String = OPERATION_DOCUMENT
  }

}
