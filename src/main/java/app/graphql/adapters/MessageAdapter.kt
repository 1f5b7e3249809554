/*
 * Parses a message node from GetMessagesQuery whose shape depends on its __typename. fromJson
 * first reads the shared fields __typename, id and type. It then tests the type name against three
 * type conditions; for each that holds, it rewinds the reader and lets the matching adapter read
 * the same object again into a fragment property. toJson writes the shared fields and then each
 * non-null fragment's output into the same object, so the result is one flat object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetMessagesQuery
import money.com.invoicemanager.type.MessageEnumType
import app.adapters.MessageEnumTypeAdapter

object MessageAdapter : Adapter<GetMessagesQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessagesQuery.Node {
        var __typename: String? = null
        var id: String? = null
        var type: MessageEnumType? = null
        var onLikeMessageType: GetMessagesQuery.OnLikeMessageType? = null
        var onPostMessageType: GetMessagesQuery.OnPostMessageType? = null
        var onCommentMessageType: GetMessagesQuery.OnCommentMessageType? = null
        
        while (true) {
            // Only these three keys are kept in this pass; the remaining fields are left to the
            // fragment adapters after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> type = MessageEnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // __typename decides which fragments are read, so its absence throws IllegalStateException
        // with this message before any fragment is tried. A missing id instead throws
        // NullPointerException at id!! in the return.
        check(__typename != null) { "__typename was not found" }

        // Check for LikeMessageType
        if (possibleTypes("LikeMessageType").evaluate(customScalarAdapters.adapterContext.variables(),
                    __typename,
                    customScalarAdapters.adapterContext,
                    null)) {
            // Each matching fragment adapter reads from this same reader after reader.rewind(), so K()
            // must stay directly before each fromJson call. The three checks are independent, and
            // fragments that do not match stay null.
            reader.rewind()
            onLikeMessageType = PostAdapter5.fromJson(reader, customScalarAdapters)
        }

        // Check for PostMessageType
        if (possibleTypes("PostMessageType").evaluate(customScalarAdapters.adapterContext.variables(),
                    __typename,
                    customScalarAdapters.adapterContext,
                    null)) {
            reader.rewind()
            onPostMessageType = PostFieldAdapter.fromJson(reader, customScalarAdapters)
        }

        // Check for CommentMessageType
        if (possibleTypes("CommentMessageType").evaluate(customScalarAdapters.adapterContext.variables(),
                    __typename,
                    customScalarAdapters.adapterContext,
                    null)) {
            reader.rewind()
            onCommentMessageType = CommentAdapter5.fromJson(reader, customScalarAdapters)
        }

        // Each check names a single type. So a __typename of "PostMessageType" fills only
        // onPostMessageType, and one matching none of the three leaves all fragment properties
        // null.
        return GetMessagesQuery.Node(
            __typename = __typename,
            id = id!!,
            type = type,
            onLikeMessageType = onLikeMessageType,
            onPostMessageType = onPostMessageType,
            onCommentMessageType = onCommentMessageType
        )
    }

    /**
     * The fragment adapters are called without writer.name(), so whatever they write lands beside
     * __typename, id and type in the object the caller has opened. For example, a node with only
     * onCommentMessageType set is written as __typename, id and type followed by the comment
     * fragment's output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessagesQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        MessageEnumTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

        if (value.onLikeMessageType != null) {
            PostAdapter5.toJson(writer, customScalarAdapters, value.onLikeMessageType)
        }

        if (value.onPostMessageType != null) {
            PostFieldAdapter.toJson(writer, customScalarAdapters, value.onPostMessageType)
        }

        if (value.onCommentMessageType != null) {
            CommentAdapter5.toJson(writer, customScalarAdapters, value.onCommentMessageType)
        }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type")
}
