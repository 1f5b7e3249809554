/*
 * Parses and writes the top-level data of the comment-on-post mutation. Its one field,
 * comment_on_post, is handled by CommentAdapter2 wrapped with obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.CommentOnPostMutation

/** Adapter for the Data object. */
object CommentOnPostAdapter : Adapter<CommentOnPostMutation.Data> {

    val RESPONSE_NAMES = listOf("comment_on_post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentOnPostMutation.Data {
        var commentOnPost: CommentOnPostMutation.Comment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around CommentAdapter2, and nullable()
                // turns a JSON null into a null comment without calling it.
                0 -> commentOnPost = CommentAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent comment_on_post also leaves commentOnPost null, because no field here is
        // required.
        return CommentOnPostMutation.Data(commentOnPost = commentOnPost)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentOnPostMutation.Data) {
        writer.name("comment_on_post"); CommentAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.commentOnPost)
    }
}
