/*
 * Writes the GetPostQuery variables as one "post_id" string field taken from postId.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.GetPostQuery

// Serializes the query variables only; reading them back is not supported.
object PostIdInputAdapter2 : Adapter<GetPostQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetPostQuery {
        // Any attempt to deserialize GetPostQuery through this adapter fails at once with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPostQuery,
    ) {
        // Only the name and value pair is written here, so the surrounding JSON object must
        // already be open.
        writer.name("post_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.postId)
    }
}
