/*
 * Reads and writes one edge of the board's post list, pairing a cursor string with a post node
 * whose nested object is handled by ProfilePostAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetBoardQuery

object EdgeAdapter : Adapter<GetBoardQuery.PostEdge> {
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBoardQuery.PostEdge {
        var _cursor: kotlin.String? = null
        var _node: GetBoardQuery.PostNode? = null
        while (true) {
            // Index 0 is cursor and index 1 is node, matching RESPONSE_NAMES, and the loop accepts
            // the keys in whatever order they arrive.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() runs the wrapped adapter inside the nested object's braces, and nullable()
                // turns a JSON null into a null node without calling ProfilePostAdapter.
                1 -> _node = ProfilePostAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // cursor is required, so _cursor!! throws NullPointerException when the key was absent.
        return GetBoardQuery.PostEdge(
            cursor = _cursor!!,
            node = _node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.PostEdge
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("node")
        ProfilePostAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
