/*
 * Serializes the variables of HidePostMutation as post_id and is_hide, and is used only for
 * writing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import money.com.invoicemanager.HidePostMutation

object HidePostInputAdapter : Adapter<HidePostMutation> {
    /**
     * This always throws IllegalStateException, because the adapter only encodes request input and
     * never parses it from a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HidePostMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HidePostMutation
    ) {
        // Names are written without opening an object, so the caller must already have begun one.
        writer.name("post_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.postId)
        writer.name("is_hide")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isHide)
    }
}
