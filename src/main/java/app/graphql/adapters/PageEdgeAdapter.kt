/*
 * Converts one edge of GetMyBoardQuery's paged result, which holds a cursor and an optional post
 * node parsed by PostAdapter3.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMyBoardQuery

/** Adapter for the Edge type. */
object PageEdgeAdapter : Adapter<GetMyBoardQuery.Edge> {

    /**
     * Index 0 is cursor and index 1 is node, matching the when branches below.
     */
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBoardQuery.Edge {
        var cursor: String? = null
        var node: GetMyBoardQuery.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // The node is wrapped in obj() for its braces and in nullable() so that an edge
                // whose node is JSON null still parses.
                1 -> node = PostAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The cursor is required; without it !! throws NullPointerException, whereas a missing
        // node leaves node null.
        return GetMyBoardQuery.Edge(cursor = cursor!!, node = node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBoardQuery.Edge) {
        writer.name("cursor"); StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("node"); PostAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
