/*
 * Wraps a nullable ResponseCloudInvoiceHeaders found under the JSON key "respond". Equality,
 * hashing and printing all defer to that inner object.
 */
package money.com.invoicemanager.model.network.model.response

import com.google.gson.annotations.SerializedName

class ResponseMoneyCloudInvoiceHeaders {
    @SerializedName("respond")
    private var respond: ResponseCloudInvoiceHeaders? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseMoneyCloudInvoiceHeaders) return false

        if (respond != other.respond) return false

        return true
    }
    override fun hashCode(): Int {
        // A missing respond hashes to 0, the same value Kotlin's nullable hashCode would give.
        var result = if(respond != null) respond.hashCode() else 0
        return result
    }
    override fun toString(): String {
        // The "request=null" part is fixed text and reflects no field.
        return "ResponseMoneyCloudInvoiceHeaders(request=null, respond=$respond)"
    }


}
