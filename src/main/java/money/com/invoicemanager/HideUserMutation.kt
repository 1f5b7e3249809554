/*
 * Defines the HideUser GraphQL mutation for an Apollo client. The constructor holds the two
 * variables, serializeVariables hands the whole instance to HideInputAdapter to write them, and
 * adapter() reads the response into HideUserData. name(), document() and id() return fixed values
 * from the companion object.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.HideInputAdapter
import app.graphql.adapters.HideUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class HideUserMutation(
  val userId: String,
  val isHide: Boolean,
) : Mutation<HideUserMutation.HideUserData> {
  override fun adapter(): Adapter<HideUserData> = HideUserAdapter.obj(false)

  /**
   * The instance itself is the input passed to the adapter, so userId and isHide as constructed
   * are the only source of the variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = HideInputAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "HideUser"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  data class HideUserData(
    val hideUser: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "7288d58751f0c08a5c2f01d4c4b12bd6d2fa634dff4fd64d13fb2dc680b847e4"

    val OPERATION_DOCUMENT: String
      get() = "mutation HideUser(\$user_id: String!, \$is_hide: Boolean!) { hide_user(user_id: \$user_id, is_hide: \$is_hide) }"
  }
}
