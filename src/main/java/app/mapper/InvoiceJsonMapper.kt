package app.mapper

import app.json.TypeTokens
import com.google.gson.Gson
import money.com.invoicemanager.core.data.model.InvoiceItem

// Only the first item of the list is serialized
fun List<InvoiceItem>.toJson(gson: Gson) : String {
    // An empty list gives an empty string rather than JSON text.
    return if (isNotEmpty()) {
        gson.toJson(
            first(),
            object : TypeTokens<InvoiceItem>() {}.type
        )
    } else {
        ""
    }
}
