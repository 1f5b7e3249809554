/*
 * Maps the hide_user mutation's response data, a single nullable boolean, between JSON and
 * HideUserMutation.HideUserData.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import money.com.invoicemanager.HideUserMutation

object HideUserAdapter : Adapter<HideUserMutation.HideUserData> {
    val RESPONSE_NAMES = listOf("hide_user")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HideUserMutation.HideUserData {
        var _hideUser: kotlin.Boolean? = null
        // The loop runs until selectName reports no further match. If hide_user is absent or null,
        // hideUser stays null and nothing fails, since no field here is required.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hideUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HideUserMutation.HideUserData(
            hideUser = _hideUser
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HideUserMutation.HideUserData
    ) {
        // Writes the one field into an object the caller has already opened, and a null value is
        // written as JSON null.
        writer.name("hide_user")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideUser)
    }
}
