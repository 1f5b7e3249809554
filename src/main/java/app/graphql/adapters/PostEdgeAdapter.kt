/*
 * Reads and writes one edge of the comment connection, pairing an optional node parsed by
 * ReplyAdapter with a required cursor string. fromJson checks the cursor only after the loop, and
 * toJson writes node and then cursor.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetCommentQuery

object PostEdgeAdapter : Adapter<GetCommentQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentQuery.Edge {
        var node: GetCommentQuery.Node? = null

        var cursor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Only the node may be null; ReplyAdapter reads its object contents.
                    node = ReplyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // cursor!! throws when the edge has no cursor field, so every edge must carry one, while a
        // missing node is allowed.
        return GetCommentQuery.Edge(
          node = node,
          cursor = cursor!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentQuery.Edge) {
        writer.name("node")
        ReplyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)

        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
}
