/*
 * Maps an invoice header list reply from JSON: a status block (v, code, msg), an onlyWinningInv
 * string and an untyped details list. It provides value equality, hashing and a debug string built
 * from joined pieces. A nested data class mirrors the invDate layout described in its comment, and
 * @Keep stops the shrinker from removing or renaming it.
 */
package money.com.invoicemanager.model.network.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

class ResponseCloudInvoiceHeaders {
    @SerializedName("v")
    private lateinit var v: String
    @SerializedName("code")
    private var code: Int = 0
    @SerializedName("msg")
    private lateinit var msg: String
    @SerializedName("onlyWinningInv")
    private lateinit var onlyWinningInv: String
    /**
     * Entries arrive as Gson's generic maps and lists, not as ResponseDetail or ResponseInvDate
     * values.
     */
    @SerializedName("details")
    private lateinit var details: List<Any?>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseCloudInvoiceHeaders) return false

        if (v != other.v) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (onlyWinningInv != other.onlyWinningInv) return false
        if (details != other.details) return false

        return true
    }
    /**
     * A missing lateinit key (v, msg, onlyWinningInv or details) makes this throw rather than
     * hash.
     */
    override fun hashCode(): Int {
        var result = v.hashCode()
        result = 31 * result + code
        result = 31 * result + msg.hashCode()
        result = 31 * result + onlyWinningInv.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }
    override fun toString(): String {
        return "ResponseCloudInvoiceHeaders(" +
                "v=$v, " +
                "code=$code, " +
                "msg=$msg, " +
                "onlyWinningInv=$onlyWinningInv, " +
                "details=$details" +
                ")"
    }

    /**
     * Holds only the nested date type, whose fields follow the keys listed in the comment below,
     * with time as a Long.
     */
    class ResponseDetail {
        // invDate = {year,month,date,day,hours,minutes,seconds,time,timezoneOffset}
        @Keep
        data class ResponseInvDate(
            @SerializedName("year") val year: Int,
            @SerializedName("month") val month: Int,
            @SerializedName("date") val date: Int,
            @SerializedName("day") val day: Int,
            @SerializedName("hours") val hours: Int,
            @SerializedName("minutes") val minutes: Int,
            @SerializedName("seconds") val seconds: Int,
            @SerializedName("time") val time: Long,
            @SerializedName("timezoneOffset") val timezoneOffset: Int
        )
    }


}
