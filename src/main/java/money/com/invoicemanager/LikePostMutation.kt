package money.com.invoicemanager

import app.graphql.adapters.LikeInputAdapter
import app.graphql.adapters.LikePostDataAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

data class LikePostMutation(
  val post_id: String,
  val is_like: Boolean,
) : y_2<LikePostMutation.Data> {
  override fun b(): b_2<Data> = d_2.d(LikePostDataAdapter, false)

  override fun a(writer: f_2, customScalarAdapters: p_2) =
      LikeInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun name(): String = "LikePost"

  override fun d(): String = OPERATION_DOCUMENT

  override fun c(): String = OPERATION_ID

  /**
   * like_post is nullable, so a missing result is distinct from false.
   */
  data class Data(
    val like_post: Boolean?,
  ) : b0_2.a_2

  companion object {
    const val OPERATION_ID: String =
        "ffc9172b0b3cfa232aaed04d19acfa92d48c1197e9698d81d535cd5b8273d58c"

    /**
     * The operation name here must match name(), and both variables are declared non-null like the
     * constructor properties.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LikePost(\$post_id: String!, \$is_like: Boolean!) { like_post(post_id: \$post_id, is_like: \$is_like) }"
  }
}
