/*
 * Writes the LikePostMutation variables post_id and is_like into an already opened JSON object;
 * the adapter cannot decode.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.LikePostMutation

object LikeInputAdapter : Adapter<LikePostMutation> {
  /**
   * Throws IllegalStateException on every call, so this adapter only serves the request direction.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikePostMutation =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LikePostMutation,
  ) {
    writer.name("post_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.postId)
    writer.name("is_like")
    // isLike goes through the non-null BooleanAdapter, so it is always written as true or false.
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.isLike)
  }
}
