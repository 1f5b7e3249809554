/*
 * Reads and writes the comment-count object of the post comment query, whose only field is an
 * optional totalCount.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostCommentQuery

object CountAdapter : Adapter<GetPostCommentQuery.CommentCount> {
    /**
     * A name's position in this list is the index that selectName returns, so branch 0 of the when
     * below maps to totalCount.
     */
    val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.CommentCount {
        var totalCount: Int? = null

        // Loops until selectName returns an index outside the list, which breaks out; a missing or
        // null totalCount leaves the field null instead of failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        return GetPostCommentQuery.CommentCount(
          totalCount = totalCount
        )
    }

    /**
     * Writes only the field name and value; the caller must open and close the enclosing object,
     * for example through an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostCommentQuery.CommentCount) {
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
}
