package money.com.invoicemanager

import app.graphql.adapters.DeletePostDataAdapter
import app.graphql.adapters.PostIdInputAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

data class DeletePostMutation(
  val post_id: String,
) : y_2<DeletePostMutation.Data> {
  override fun a(writer: f_2, customScalarAdapters: p_2) {
    PostIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(DeletePostDataAdapter, false)

  override fun c(): String = "0fd4f7d9240d490d9b636fdd9603e1b4d1db382cd3057d04276a3617587eebbd"

  override fun d(): String = document()

  override fun name(): String = "DeletePost"

  /**
   * A null delete_post is kept as null, not turned into false.
   */
  data class Data(
    val delete_post: Boolean?,
  ) : b0_2.a_2

  companion object {
    /**
     * ${'$'} keeps the dollar sign literal, so $post_id reaches the query text instead of being
     * expanded by Kotlin.
     */
    fun document(): String =
        "mutation DeletePost(${'$'}post_id: String!) { delete_post(post_id: ${'$'}post_id) }"
  }
}
