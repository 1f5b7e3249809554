/*
 * Converts the like variant of a GetMessagesQuery message between JSON and OnLikeMessageType.
 * ThreadAdapter handles the single "post" object via obj() and nullable(). Neither method opens
 * the outer JSON object, so the reader or writer must already be inside it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMessagesQuery

object PostAdapter5 : Adapter<GetMessagesQuery.OnLikeMessageType> {
    val RESPONSE_NAMES = listOf("post")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetMessagesQuery.OnLikeMessageType {
        var post: GetMessagesQuery.LikeMessagePost? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> post = ThreadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetMessagesQuery.OnLikeMessageType(
            post = post
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMessagesQuery.OnLikeMessageType,
    ) {
        // This key must stay equal to RESPONSE_NAMES[0], or JSON written by toJson could not be
        // read back by fromJson.
        writer.name("post")
        ThreadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.post)
    }
}
