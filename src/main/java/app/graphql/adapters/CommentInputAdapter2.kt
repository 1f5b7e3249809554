/*
 * Serializes the post_id and message variables of CommentOnPostMutation into an object the caller
 * has already begun, both through the non-null StringAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.CommentOnPostMutation

object CommentInputAdapter2 : Adapter<CommentOnPostMutation> {
  /**
   * Any attempt to decode throws IllegalStateException, so this adapter must not be used for
   * response data.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentOnPostMutation =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommentOnPostMutation,
  ) {
    writer.name("post_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.postId)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
