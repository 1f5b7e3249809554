/*
 * Parses and writes the top-level data of the create-or-update post mutation, whose single field
 * create_or_update_post is handed to PostAdapter2. fromJson collects that field in a loop driven
 * by selectName and then builds Data, while toJson writes the field back under the same name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import money.com.invoicemanager.CreateOrUpdatePostMutation

object CreatePostMutationAdapter : Adapter<CreateOrUpdatePostMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("create_or_update_post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdatePostMutation.Data {
        var createOrUpdatePost: CreateOrUpdatePostMutation.CreateOrUpdatePost? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // nullable() lets a JSON null come through as a null post, and obj() makes
                    // PostAdapter2 read the nested object.
                    createOrUpdatePost = PostAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {break}
            }
        }

        // If the response lacks the field, the variable stays null and Data is built with a null
        // post instead of throwing.
        return CreateOrUpdatePostMutation.Data(
          createOrUpdatePost = createOrUpdatePost
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdatePostMutation.Data) {
        writer.name("create_or_update_post")
        PostAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.createOrUpdatePost)
    }
}
