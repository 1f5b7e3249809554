/*
 * Reads and writes the result of the like_comment mutation, a single optional Boolean.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.LikeCommentMutation

/**
 * No field is required: a missing like_comment and a JSON null both give likeComment = null, while
 * true or false pass through NullableBooleanAdapter unchanged.
 */
object LikeCommentAdapter : Adapter<LikeCommentMutation.Data> {

    val RESPONSE_NAMES = listOf("like_comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeCommentMutation.Data {
        var likeComment: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only index 0 exists, so any other result from selectName ends the loop.
                0 -> likeComment = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LikeCommentMutation.Data(likeComment = likeComment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikeCommentMutation.Data) {
        // A null likeComment is written as an explicit JSON null.
        writer.name("like_comment"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.likeComment)
    }
}
