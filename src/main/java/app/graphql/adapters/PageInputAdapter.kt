/*
 * Writes the paging variables of GetMessagesQuery: first as an integer and after as a string. They
 * are written as bare name/value pairs for an object the caller has already opened. Reading the
 * query back from JSON is refused.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMessagesQuery

object PageInputAdapter: Adapter<GetMessagesQuery> {

    // Input values are only ever written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery {
        // Throws IllegalStateException on every call.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessagesQuery) {
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name("after")
        // StringAdapter takes a non-null String, so after is always sent as a string and never as
        // null.
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
    }

}
