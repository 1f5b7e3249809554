/*
 * Converts a comment author in GetPostCommentQuery between JSON and
 * GetPostCommentQuery.CommentAuthor. fromJson collects id, nickname and profile_pic in whatever
 * order they arrive and then builds the author, while toJson writes the same three fields back in
 * list order. Neither method opens or closes the surrounding JSON object, so the caller must
 * already be positioned inside it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostCommentQuery

object AuthorAdapter3 : Adapter<GetPostCommentQuery.CommentAuthor> {
    /**
     * Each index here is the matching case number in fromJson, so renaming or reordering an entry
     * means changing those cases and the literal names in toJson too.
     */
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostCommentQuery.CommentAuthor {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only id is required. For example, {"nickname":"x"} leaves id null, and !! throws
        // NullPointerException.
        return GetPostCommentQuery.CommentAuthor(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostCommentQuery.CommentAuthor) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }
}
