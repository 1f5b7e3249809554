package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetBoardQuery.TrendEdge
import money.com.invoicemanager.GetBoardQuery.TrendConnection

object PageEdgesAdapter : Adapter<TrendConnection> {
  val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrendConnection {
    // Stays null if edges never appears.
    var edges: List<TrendEdge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The inner nullable() accepts null TrendEdge items, and the outer one a null or missing edges
        // list. The order of the two wrappers decides which level may be null.
        0 -> edges = EdgeAdapter2.obj(
            false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return TrendConnection(
      edges = edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrendConnection) {
    writer.name("edges")
    // Same wrapper chain as fromJson, so serialized values read back unchanged.
    EdgeAdapter2.obj(
        false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
