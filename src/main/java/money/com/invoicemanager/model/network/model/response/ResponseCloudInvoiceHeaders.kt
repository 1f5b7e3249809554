package money.com.invoicemanager.model.network.model.response

import androidx.annotation.Keep

import ye.c_2

/**
 * v, msg, onlyWinningInv and details are lateinit, so all must be set before equals, hashCode or
 * toString.
 */
class ResponseCloudInvoiceHeaders {
    @c_2("v")
    private lateinit var v: String
    @c_2("code")
    private var code: Int = 0
    @c_2("msg")
    private lateinit var msg: String
    @c_2("onlyWinningInv")
    private lateinit var onlyWinningInv: String
    @c_2("details")
    private lateinit var details: List<Any?>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseCloudInvoiceHeaders) return false

        if (v != other.v) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (onlyWinningInv != other.onlyWinningInv) return false
        // The details lists are equal only with the same elements in the same order.
        if (details != other.details) return false

        return true
    }
    /**
     * Uses the same fields as equals, in the same order, so equal instances hash alike.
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
     * Has no fields of its own and only groups ResponseInvDate, which gets value equality from
     * being a data class.
     */
    class ResponseDetail {
        // invDate = {year,month,date,day,hours,minutes,seconds,time,timezoneOffset}
        @Keep
        data class ResponseInvDate(
            @c_2("year") val year: Int,
            @c_2("month") val month: Int,
            @c_2("date") val date: Int,
            @c_2("day") val day: Int,
            @c_2("hours") val hours: Int,
            @c_2("minutes") val minutes: Int,
            @c_2("seconds") val seconds: Int,
            @c_2("time") val time: Long,
            @c_2("timezoneOffset") val timezoneOffset: Int
        )
    }


}
