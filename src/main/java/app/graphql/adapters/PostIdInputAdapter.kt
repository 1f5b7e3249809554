/*
 * Writes the single post_id variable of DeletePostMutation into a request body. Reading is
 * refused: fromJson throws an IllegalStateException.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.DeletePostMutation

object PostIdInputAdapter : Adapter<DeletePostMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePostMutation {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePostMutation) {
        writer.name("post_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.postId)
  }
}
