/*
 * Wraps a header reply found under the JSON key "response", together with an outer statusCode, msg
 * and code. It compares and hashes all four fields. The inner object is nullable, while msg is
 * lateinit and must be present before equals, hashCode or toString runs.
 */
package money.com.invoicemanager.model.network.model.response

import com.google.gson.annotations.SerializedName

class ResponseMoneyCloudInvoiceHeadersWithDetails {
    @SerializedName("statusCode")
    private var statusCode: Int = 0
    @SerializedName("msg")
    private lateinit var msg: String
    @SerializedName("code")
    private var code: Int = 0
    @SerializedName("response")
    private var response: ResponseCloudInvoiceHeaders? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseMoneyCloudInvoiceHeadersWithDetails) return false

        if (statusCode != other.statusCode) return false
        if (msg != other.msg) return false
        if (code != other.code) return false
        if (response != other.response) return false

        return true
    }
    override fun hashCode(): Int {
        // For an Int, hashCode is the value itself, so this start matches the plain-Int additions
        // below.
        var result = statusCode.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + code
        // A null response adds 0; otherwise the nested header hash is added, which also needs that
        // object's lateinit fields to be set.
        result = 31 * result + if(response != null) response.hashCode() else 0
        return result
    }
    override fun toString(): String {
        return "ResponseMoneyCloudInvoiceHeadersWithDetails(" +
                "statusCode=$statusCode, msg=$msg, code=$code, request=null, response=$response)"
    }


}
