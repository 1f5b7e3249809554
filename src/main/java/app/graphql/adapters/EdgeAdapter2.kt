/*
 * Reads and writes one trend edge of GetBoardQuery: a string cursor plus an optional node, whose
 * object body FeedPostAdapter handles through obj() and nullable(). fromJson collects fields into
 * local variables and builds the edge only after the loop ends. toJson always writes cursor before
 * node.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetBoardQuery

object EdgeAdapter2 : Adapter<GetBoardQuery.TrendEdge> {
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetBoardQuery.TrendEdge {
        var cursor: String? = null
        var node: GetBoardQuery.TrendNode? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> node = FeedPostAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If no "cursor" field was read, cursor is still null here and the !! throws a
        // NullPointerException. A missing node simply stays null.
        return GetBoardQuery.TrendEdge(
            cursor = cursor!!,
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBoardQuery.TrendEdge,
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("node")
        FeedPostAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
