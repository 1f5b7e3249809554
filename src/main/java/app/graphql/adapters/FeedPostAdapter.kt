/*
 * Maps a post node of GetBoardQuery (TrendNode) between JSON and the Kotlin type. fromJson fills
 * one nullable local per field while the reader walks the object's keys, then builds the node.
 * Only id, title, content and created_at are required. toJson writes all eleven fields in
 * RESPONSE_NAMES order. Nested author and media objects go to AuthorAdapter and MediaAdapter, each
 * wrapped in obj() so that the inner adapter sees only the fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.GetBoardQuery

/** Adapter for the TrendNode type. */
object FeedPostAdapter : Adapter<GetBoardQuery.TrendNode> {

    /**
     * Indices 0 to 10 of this list are the branch numbers in fromJson, so adding or moving a name
     * means renumbering the when branches to match.
     */
    val RESPONSE_NAMES = listOf("id", "title", "content", "created_at", "like_count", "comment_count", "liked", "my_post", "hide", "from", "medias")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBoardQuery.TrendNode {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var createdAt: Any? = null
        var likeCount: Int? = null
        var commentCount: Int? = null
        var liked: Boolean? = null
        var myPost: Boolean? = null
        var hide: Boolean? = null
        var from: GetBoardQuery.TrendAuthor? = null
        var medias: List<GetBoardQuery.TrendMedia?>? = null
        // The loop runs until selectName stops returning a listed index. Keys may arrive in any
        // order, and a repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter reads created_at, so whatever JSON value it holds, such as a string,
                // number or object, is kept without conversion.
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> myPost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> hide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> from = AuthorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // There are two nullable layers: the list itself may be null, and so may each
                // entry. For example, "medias": [null, {...}] gives a two-item list whose first
                // item is null.
                10 -> medias = MediaAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent required field fails here with NullPointerException from !!. The counts,
        // flags, author and media simply stay null.
        return GetBoardQuery.TrendNode(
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
     * Nullable fields are still written, so a null likeCount comes out as "like_count": null
     * rather than being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBoardQuery.TrendNode) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title"); StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("content"); StringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("created_at"); AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("like_count"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("comment_count"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
        writer.name("liked"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
        writer.name("my_post"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.myPost)
        writer.name("hide"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hide)
        writer.name("from"); AuthorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)
        writer.name("medias"); MediaAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.medias)
    }
}
