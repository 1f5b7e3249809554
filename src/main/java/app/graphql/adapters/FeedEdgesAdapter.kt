/*
 * Decodes and encodes the PostConnection of GetBoardQuery. Its only field is an edges array, and
 * each PostEdge in it is handed to EdgeAdapter inside its own JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetBoardQuery.PostEdge
import money.com.invoicemanager.GetBoardQuery.PostConnection

object FeedEdgesAdapter : Adapter<PostConnection> {
  val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostConnection {
    var edges: List<PostEdge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read as a nullable list of nullable objects: {"edges": [null, {…}]} gives a two-item
        // list whose first entry is null, and a response without the key leaves edges null.
        0 -> edges = EdgeAdapter.obj(
            false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return PostConnection(
      edges = edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostConnection) {
    writer.name("edges")
    EdgeAdapter.obj(
        false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
