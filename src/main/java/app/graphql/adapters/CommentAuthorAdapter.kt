package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.ResponseWriter
import money.com.invoicemanager.EditCommentMutation

/**
 * Same field layout as PostAuthorAdapter, but it produces EditCommentMutation.Author.
 * CommentAdapter4 uses it for a comment's "from".
 */
object CommentAuthorAdapter : Adapter<EditCommentMutation.Author> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditCommentMutation.Author {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        // Any selectName result other than 0 to 2 ends the loop. Fields may come in any order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing "id" makes id!! throw NullPointerException. nickname and profilePic may be
        // null.
        return EditCommentMutation.Author(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: EditCommentMutation.Author) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("nickname")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

        writer.name("profile_pic")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)
    }

    /**
     * Order must match the fromJson branches: "profile_pic" at 2 fills profilePic.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "profile_pic")
}
