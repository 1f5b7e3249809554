/*
 * Reads and writes the connection object of GetMessagesQuery, whose only field is a list of edges,
 * each parsed by CommentEdgeAdapter. The chain obj(false).nullable().list().nullable() lets both
 * the list itself and each entry be JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMessagesQuery

object EdgesAdapter : Adapter<GetMessagesQuery.MessageConnection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.MessageConnection {
        var edges: List<GetMessagesQuery.Edge?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, "edges": [null, {…}] yields a two-item list whose first item is
                // null. "edges": null and a missing edges key both leave edges null.
                0 -> edges = CommentEdgeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return GetMessagesQuery.MessageConnection(
            edges = edges
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessagesQuery.MessageConnection) {
        writer.name("edges")
        CommentEdgeAdapter.obj(false).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
}
