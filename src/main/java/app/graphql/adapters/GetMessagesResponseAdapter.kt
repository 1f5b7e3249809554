/*
 * Top-level data adapter of GetMessagesQuery: the get_messages field is read into the messages
 * property and written back under the same name. EdgesAdapter parses the connection object, and
 * its result may be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMessagesQuery

object GetMessagesResponseAdapter : Adapter<GetMessagesQuery.Data> {
    val RESPONSE_NAMES = listOf("get_messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.Data {
        var messages: GetMessagesQuery.MessageConnection? = null

        var _reader = reader

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
            // The JSON name get_messages maps to the Kotlin property messages. toJson below must
            // therefore write the JSON name, not the property name.
            0 -> messages = EdgesAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
              else -> break@loop
            }
        }

        return GetMessagesQuery.Data(messages = messages)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessagesQuery.Data) {
        writer.name("get_messages")
        EdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.messages)
    }
}
