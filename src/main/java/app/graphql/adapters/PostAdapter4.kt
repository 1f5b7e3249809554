/*
 * Reads and writes the detailed post from GetPostQuery as GetPostQuery.PostDetails. fromJson makes
 * one pass over the keys, keeping each known value in a local, and then builds the post. Nested
 * author and media objects go to PostAuthorAdapter and MediaAdapter2, each wrapped with obj(false)
 * so that the nested braces are handled around them. toJson emits the same eleven keys in the
 * order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostQuery

object PostAdapter4 : Adapter<GetPostQuery.PostDetails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostQuery.PostDetails {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        // createdAt is read with AnyAdapter, so it holds whatever JSON value arrives, such as a
        // string, a number or a map, rather than a parsed date.
        var createdAt: Any? = null
        var likeCount: Int? = null
        var commentCount: Int? = null
        var liked: Boolean? = null
        var myPost: Boolean? = null
        var hide: Boolean? = null
        var from: GetPostQuery.PostAuthor? = null
        var medias: List<GetPostQuery.PostMedia?>? = null

        while (true) {
            // The index from selectName is the key's position in RESPONSE_NAMES, so 9 means "from"
            // and 10 means "medias". A new field needs both an entry in the list and a branch with
            // the same index.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> myPost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> hide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> from = PostAuthorAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // A null medias value and a missing key both leave medias null, and a list such as
                // [{"link":"a"}, null] keeps its null entry.
                10 -> medias = MediaAdapter2.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Four fields are required: a response missing id, title, content or created_at throws
        // NullPointerException at its !!, while the other seven may stay null.
        return GetPostQuery.PostDetails(
            id = id!!,
            title = title!!,
            content = content!!,
            createdAt = createdAt!!,
            likeCount = likeCount,
            commentCount = commentCount,
            liked = liked,
            myPost = myPost,
            hide = hide,
            from = from,
            medias = medias
        )
    }

    /**
     * Writes only name/value pairs, so the caller opens and closes the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPostQuery.PostDetails) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)

        writer.name("created_at")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("like_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)

        writer.name("comment_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)

        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)

        writer.name("my_post")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.myPost)

        writer.name("hide")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hide)

        writer.name("from")
        PostAuthorAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.from)

        writer.name("medias")
        MediaAdapter2.obj(false).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.medias)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "title", "content", "created_at", "like_count", "comment_count", "liked", "my_post", "hide", "from", "medias")
}
