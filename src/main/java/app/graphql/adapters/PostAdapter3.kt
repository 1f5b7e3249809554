/*
 * Maps one post node of the board query between JSON and GetMyBoardQuery.Node, covering eleven
 * fields from id to medias. fromJson reads the fields in any order into local nullables, then
 * builds the node and requires id, title, content and created_at. toJson writes all eleven fields
 * in list order. UserAdapter and MediaLinkAdapter handle the nested author and media objects.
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
import money.com.invoicemanager.GetMyBoardQuery

object PostAdapter3 : Adapter<GetMyBoardQuery.Node> {
    /**
     * Each name's position is its branch number in fromJson, so adding or reordering names means
     * renumbering the when branches to match; for example "liked" sits at index 6 and is handled
     * by branch 6.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "content", "created_at", "like_count", "comment_count", "liked", "my_post", "hide", "from", "medias")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBoardQuery.Node {
        var id: String? = null

        var title: String? = null

        var content: String? = null

        // created_at is read by AnyAdapter, so it keeps whatever generic form that adapter
        // produces for the JSON value rather than a dedicated date type.
        var createdAt: Any? = null

        var likeCount: Int? = null

        var commentCount: Int? = null

        var liked: Boolean? = null

        var myPost: Boolean? = null

        var hide: Boolean? = null

        var from: GetMyBoardQuery.From? = null

        var medias: List<GetMyBoardQuery.Media?>? = null

        // Fields may arrive in any order; selectName returns the index of each recognised name,
        // and a result outside the branches ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    title = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    content = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                3 -> {
                    createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                }

                4 -> {
                    likeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                5 -> {
                    commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                6 -> {
                    liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }

                7 -> {
                    myPost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }

                8 -> {
                    hide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }

                9 -> {
                    from = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                10 -> {
                    // Read the wrappers from the inside out: each element is an object that may be
                    // null, and the list itself may be null, so both [null, {...}] and a null
                    // medias are accepted.
                    medias = MediaLinkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // The !! on id, title, content and createdAt throws NullPointerException if any of those
        // four was missing from the JSON; the other seven fields simply stay null.
        return GetMyBoardQuery.Node(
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
     * Writes every field, null ones included, into the object the caller opened, so the output
     * always has the same eleven keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBoardQuery.Node) {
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
        UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)

        writer.name("medias")
        MediaLinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.medias)
    }
}
