/*
 * Writes the variables of HideUserMutation: user_id as a string and is_hide as a boolean. They are
 * written as name/value pairs inside an object the caller has already opened. Parsing is rejected.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import money.com.invoicemanager.HideUserMutation

object HideInputAdapter : Adapter<HideUserMutation> {

    // Input values are only ever written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HideUserMutation {
        // Throws IllegalStateException with this message on every call.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HideUserMutation) {
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("is_hide")
        // BooleanAdapter handles a non-null Boolean, so is_hide is always written as true or
        // false.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isHide)
    }

}
