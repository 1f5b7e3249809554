/*
 * Maps one invoice detail reply from JSON into private fields named by their @SerializedName keys,
 * then compares, hashes and prints all fourteen of them. The fields are private and have no
 * getters, so outside code sees the data only through equals, hashCode and toString. Every
 * lateinit field must be present and non-null in the JSON before any of those three methods runs.
 */
package money.com.invoicemanager.model.network.model.response

import com.google.gson.annotations.SerializedName

class ResponseCloudInvoiceDetails {
    @SerializedName("v")
    private lateinit var v: String
    /**
     * Stays 0 when the JSON has no "code" key, because a primitive Int starts from its initializer
     * rather than being left unset.
     */
    @SerializedName("code")
    private var code: Int = 0
    @SerializedName("msg")
    private lateinit var msg: String
    @SerializedName("invNum")
    private lateinit var invNum: String
    @SerializedName("invDate")
    private lateinit var invDate: String
    @SerializedName("sellerName")
    private lateinit var sellerName: String
    @SerializedName("amount")
    private lateinit var amount: String
    @SerializedName("invStatus")
    private lateinit var invStatus: String
    @SerializedName("invPeriod")
    private lateinit var invPeriod: String
    /**
     * Elements are untyped, so Gson fills them with its generic maps, lists, strings and doubles,
     * and equals compares them structurally.
     */
    @SerializedName("details")
    private lateinit var details: List<Any?>
    @SerializedName("sellerBan")
    private lateinit var sellerBan: String
    @SerializedName("sellerAddress")
    private lateinit var sellerAddress: String
    @SerializedName("invoiceTime")
    private lateinit var invoiceTime: String
    @SerializedName("currency")
    private lateinit var currency: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseCloudInvoiceDetails) return false

        // A lateinit field left unset by the JSON throws UninitializedPropertyAccessException here
        // instead of comparing unequal.
        if (v != other.v) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (invNum != other.invNum) return false
        if (invDate != other.invDate) return false
        if (sellerName != other.sellerName) return false
        if (amount != other.amount) return false
        if (invStatus != other.invStatus) return false
        if (invPeriod != other.invPeriod) return false
        if (details != other.details) return false
        if (sellerBan != other.sellerBan) return false
        if (sellerAddress != other.sellerAddress) return false
        if (invoiceTime != other.invoiceTime) return false
        if (currency != other.currency) return false

        return true
    }
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field's hash, so the
        // order of fields changes the result.
        var result = v.hashCode()
        // An Int adds its own value, so no hashCode call is needed for code.
        result = 31 * result + code
        result = 31 * result + msg.hashCode()
        result = 31 * result + invNum.hashCode()
        result = 31 * result + invDate.hashCode()
        result = 31 * result + sellerName.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + invStatus.hashCode()
        result = 31 * result + invPeriod.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + sellerBan.hashCode()
        result = 31 * result + sellerAddress.hashCode()
        result = 31 * result + invoiceTime.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }
    override fun toString(): String {
        return "ResponseCloudInvoiceDetails(v=$v, code=$code, msg=$msg, invNum=$invNum, invDate=$invDate, sellerName=$sellerName, " +
                "amount=$amount, invStatus=$invStatus, invPeriod=$invPeriod, details=$details, sellerBan=$sellerBan, sellerAddress=$sellerAddress, " +
                "invoiceTime=$invoiceTime, currency=$currency)"
    }


}
