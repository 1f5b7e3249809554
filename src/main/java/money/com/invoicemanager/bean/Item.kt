/*
 * Invoice record that is Serializable and is filled field by field or through the constructor.
 * invoiceTime is read lazily from json_string on first access. getInvoiceTimeSeconds then turns it
 * into seconds once and caches the result in _invoiceTimeSeconds, where -1 means not yet computed.
 * Later changes to json_string or invoiceTime therefore do not update the cached seconds.
 */
package money.com.invoicemanager.bean

import java.io.Serializable
import reporting.ErrorReporter
import org.json.JSONException
import org.json.JSONObject

class Item : Serializable {
    var invoiceTime: String? = ""               // 時間
        get() {
            // Parses json_string only while the value is null or empty. On a JSONException, such
            // as bad JSON or no invoiceTime key, it stores "noJson", which is non-empty, so
            // parsing is not retried.
            if (field.isNullOrEmpty()) {
                field = try {
                    val jsonObj = JSONObject(json_string)
                    jsonObj.getString("invoiceTime")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ErrorReporter.getInstance().log(e.toString())
                    "noJson"
                }
            }
            return field
        }

    /* 雜資料 */
    var id: Long = 0
    var new: Boolean = false
    var json_string: String = ""                // 存整個Json
    var period = ""                             // 期間
    var sellerName = ""                         // 賣家
    var sellerBan = ""                          // 賣家統編
    var raw = ""                                // 原始格式
    var carrierId2: String = ""                 // 載具代號
    var carrierType: String = ""                // 載具類型種類
    var sellerParentNickName = ""               // 賣家上級名稱
    @JvmField
    var temp = ""
    var point: String? = null

    private var _createTime = ""
    var createTime: String
        get() {
            // Returns the stored text only if it is non-empty and has no colon: "12345" stays
            // "12345", while "" or "18:36" read as "0".
            return if (_createTime.isNotEmpty() && !_createTime.contains(":")) _createTime else "0"
        }
        set(value) {
            _createTime = value
        }

    var money = ""
    var date = ""
    var remark = ""
    var type = ""
    var invoice = ""

    var random_num = ""

    private var _invoiceTimeSeconds: Long = -1

    constructor() {
        point = "-1"
    }

    constructor(
        money: String,
        date: String,
        category: String?,
        subCategory: String?,
        remark: String,
        createTime: String,
        type: String,
        invoice: String,
        random_num: String,
        json_string: String
    ) {
        this.money = money
        this.date = date
        this.remark = remark
        this.createTime = createTime
        this.type = type
        this.invoice = invoice
        this.random_num = random_num
        this.json_string = json_string
    }

    /**
     * invoiceTime format: 18:36:34
     *
     * @return invoiceTimeSeconds is the total seconds, if 0:00:00 return 0s
     */
    fun getInvoiceTimeSeconds(): Long {
        if (_invoiceTimeSeconds == (-1).toLong()) {
            setInvoiceTimeSeconds()
        }
        return _invoiceTimeSeconds
    }

    private fun setInvoiceTimeSeconds() {
        if (invoiceTime == null) {
            _invoiceTimeSeconds = 0
            return
        }
        // Parts are read as hours, minutes, seconds: "18:36:34" gives 18*3600 + 36*60 + 34 =
        // 66994. Trailing empty parts are dropped, so "18:36:" gives 66960.
        val strs = invoiceTime?.split(":")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        var sec = 0L

        if (strs != null) {
            var times = 60 * 60
            try {
                for (s in strs) {
                    sec += s.toLong() * times
                    times /= 60
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().log(e.toString())

            }

            _invoiceTimeSeconds = sec
        }

    }
}
