package money.com.invoicemanager

import app.graphql.adapters.HideInputAdapter
import app.graphql.adapters.HideUserAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import l5.f_2

data class HideUserMutation(
  val user_id: String,
  val is_hide: Boolean,
) : y_2<HideUserMutation.Data> {
  override fun b(): b_2<Data> = d_2.d(HideUserAdapter, false)

  override fun a(writer: f_2, customScalarAdapters: p_2) = HideInputAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun name(): String = "HideUser"

  override fun d(): String = OPERATION_DOCUMENT

  override fun c(): String = OPERATION_ID

  /**
   * hide_user is nullable, so a response may carry no value for it.
   */
  data class Data(
    val hide_user: Boolean?,
  ) : b0_2.a_2

  companion object {
    const val OPERATION_ID: String =
        "7288d58751f0c08a5c2f01d4c4b12bd6d2fa634dff4fd64d13fb2dc680b847e4"

    /**
     * Both variables are declared non-null here, matching the non-nullable constructor properties.
     * Keep the names in step with them.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation HideUser(\$user_id: String!, \$is_hide: Boolean!) { hide_user(user_id: \$user_id, is_hide: \$is_hide) }"
  }
}
