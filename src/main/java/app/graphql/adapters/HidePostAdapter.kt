/*
 * Reads and writes the result of HidePostMutation. That result is a single nullable boolean under
 * the JSON name "hide_post", handled by NullableBooleanAdapter so that a JSON null maps to a null
 * hidePost.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.HidePostMutation

object HidePostAdapter : Adapter<HidePostMutation.HidePostData> {
    val RESPONSE_NAMES = listOf("hide_post")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HidePostMutation.HidePostData {
        var hidePost: Boolean? = null

        // The loop exits on any selectName result other than 0. If "hide_post" never appears,
        // hidePost stays null; if it appears twice, the second value wins.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hidePost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return HidePostMutation.HidePostData(
            hidePost = hidePost
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HidePostMutation.HidePostData,
    ) {
        writer.name("hide_post")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidePost)
    }
}
