/*
 * Converts one edge of the messages query between JSON and GetMessagesQuery.Edge: a string cursor
 * and an optional node whose object body MessageAdapter handles. fromJson fills local variables as
 * field names arrive, in any order, and then builds the Edge; toJson writes the same two names in
 * a fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMessagesQuery

object CommentEdgeAdapter : Adapter<GetMessagesQuery.Edge> {
    /**
     * The when branches below depend on this order, because selectName returns an index into the
     * list: cursor must stay 0 and node 1.
     */
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.Edge {
        var cursor: String? = null
        var node: GetMessagesQuery.Node? = null

        var _reader = reader

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
            0 -> cursor = StringAdapter.fromJson(_reader, customScalarAdapters)
            1 -> node = MessageAdapter.obj(true).nullable().fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        // A response without a cursor throws a NullPointerException here, while a missing node
        // stays null.
        return GetMessagesQuery.Edge(cursor = cursor!!, node = node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessagesQuery.Edge) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("node")
        MessageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
