/*
 * Writes the comment_id and is_like variables of LikeCommentMutation to JSON; it only serializes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.LikeCommentMutation

/**
 * Adapter para as variáveis de LikeCommentMutation
 * Apenas serializa
 */
object CommentLikeInputAdapter : Adapter<LikeCommentMutation> {
    /**
     * Reading is unsupported: every call throws IllegalStateException, so this adapter cannot
     * parse responses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeCommentMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both values go through non-null adapters, and only the two names and values are written; the
     * enclosing object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikeCommentMutation) {
        writer.name("comment_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.commentId)
        writer.name("is_like")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLike)
    }
}
