/*
 * Converts the comment variant of a GetMessagesQuery message between JSON and
 * OnCommentMessageType. The nested comment object is handled by PostIdAdapter, wrapped by obj()
 * and nullable(). Neither method opens or closes the enclosing JSON object, so the caller must
 * already be positioned inside it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetMessagesQuery

object CommentAdapter5 : Adapter<GetMessagesQuery.OnCommentMessageType> {
    /**
     * Each index in this list matches a branch of the when in fromJson, so reordering it changes
     * which field each branch reads.
     */
    val RESPONSE_NAMES = listOf("comment")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetMessagesQuery.OnCommentMessageType {
        var comment: GetMessagesQuery.Comment? = null

        // The loop ends on any selectName result other than 0. If "comment" appears twice, the
        // later value overwrites the earlier one.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> comment = PostIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetMessagesQuery.OnCommentMessageType(
            comment = comment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMessagesQuery.OnCommentMessageType,
    ) {
        writer.name("comment")
        PostIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.comment)
    }
}
