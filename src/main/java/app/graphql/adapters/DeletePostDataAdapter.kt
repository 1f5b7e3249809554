/*
 * Maps the data payload of DeletePostMutation, a single nullable delete_post boolean, between JSON
 * and DeletePostMutation.Data.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.DeletePostMutation

/**
 * Adapter for DeletePostMutation.Data
 */

object DeletePostDataAdapter : Adapter<DeletePostMutation.Data> {
    val RESPONSE_NAMES = listOf("delete_post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePostMutation.Data {
        var deletePost: Boolean? = null

        // The loop stops on the first selectName result other than 0, and a repeated delete_post
        // keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deletePost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent delete_post leaves deletePost null without failing, so a missing field and a
        // JSON null give the same Data.
        return DeletePostMutation.Data(
            deletePost = deletePost
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePostMutation.Data) {
        writer.name("delete_post")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deletePost)
    }
}
