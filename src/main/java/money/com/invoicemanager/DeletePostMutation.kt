/*
 * Packages one GraphQL mutation that removes a post by its id, for the Apollo runtime. Variables
 * go out through serializeVariables, and the request is identified by name(), id() and document().
 * The response comes back through adapter() as Data, which holds a single nullable Boolean.
 */
package money.com.invoicemanager

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.DeletePostDataAdapter
import app.graphql.adapters.PostIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class DeletePostMutation(
  val postId: String,
) : Mutation<DeletePostMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeletePostDataAdapter.obj(false)

  /**
   * This hash is paired with the text from document(), so editing the query string without
   * changing this value leaves the two out of step.
   */
  override fun id(): String = "0fd4f7d9240d490d9b636fdd9603e1b4d1db382cd3057d04276a3617587eebbd"

  override fun document(): String = DeletePostMutation.document()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = "DeletePost"

  data class Data(
    val deletePost: Boolean?,
  ) : Mutation.Data

  companion object {
    /**
     * ${'$'} keeps the dollar sign literal, so $postId reaches the query text instead of being
     * expanded by Kotlin.
     */
    fun document(): String =
        "mutation DeletePost(${'$'}post_id: String!) { delete_post(post_id: ${'$'}post_id) }"
  }
}
