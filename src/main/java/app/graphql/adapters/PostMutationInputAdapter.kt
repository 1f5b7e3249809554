/*
 * Writes the post mutation's variables as a single post field, with PostInputAdapter wrapped by
 * obj() producing the nested object. Parsing always throws because the type is input only.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters.PostInputAdapter
import money.com.invoicemanager.CreateOrUpdatePostMutation

object PostMutationInputAdapter : Adapter<CreateOrUpdatePostMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdatePostMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdatePostMutation) {
        writer.name("post")
        // There is no nullable() wrapper, so the post value is always written as an object.
        PostInputAdapter.obj().toJson(writer, customScalarAdapters, value.post)
    }
}
