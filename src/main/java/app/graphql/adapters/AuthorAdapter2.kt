/*
 * Converts the author object nested in a comment-on-comment response between JSON and
 * CommentOnCommentMutation.From. fromJson fills fields by key, in whatever order they arrive, and
 * builds the object once no more known keys remain. toJson writes the same three keys back in a
 * fixed order. Neither method opens or closes the JSON object, so callers wrap this adapter with
 * obj(), as CommentAdapter does.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.CommentOnCommentMutation

object AuthorAdapter2: Adapter<CommentOnCommentMutation.From> {

    /**
     * The order matters: selectName returns the position in this list, and the when branches in
     * fromJson rely on 0 being id, 1 nickname and 2 profile_pic.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "profile_pic")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommentOnCommentMutation.From {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null


        // selectName skips keys that are not in RESPONSE_NAMES, and a repeated key overwrites the
        // earlier value. Any other result, which selectName gives once the object has no further
        // fields, ends the loop through the else branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // id is required: if the response omitted it or sent null, !! throws
                    // NullPointerException. nickname and profilePic simply stay null when absent.
                    return CommentOnCommentMutation.From(
                        id!!,
                        nickname,
                        profilePic
                    )
                }
            }
        }


    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentOnCommentMutation.From
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePic)

    }



}
