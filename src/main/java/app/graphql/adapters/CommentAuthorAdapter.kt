/*
 * Maps a comment author object between JSON and EditCommentMutation.From. fromJson collects id,
 * nickname and profile_pic in one pass over the keys, and toJson writes them back in the list's
 * order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.EditCommentMutation

/**
 * Same field layout as PostAuthorAdapter, but it produces EditCommentMutation.From.
 * CommentAdapter4 uses it for a comment's "from".
 */
object CommentAuthorAdapter : Adapter<EditCommentMutation.From> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation.From {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        while (true) {
            // The key's index in RESPONSE_NAMES picks the branch, and any result other than 0, 1
            // or 2 stops the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Only id is required, so an author object such as {"id":"7"} yields From(id = "7",
        // nickname = null, profilePic = null), while one without id throws NullPointerException
        // here.
        return EditCommentMutation.From(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    /**
     * Opening and closing the object is left to the obj(false) wrapper that CommentAdapter4 puts
     * around this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditCommentMutation.From) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "profile_pic")
}
