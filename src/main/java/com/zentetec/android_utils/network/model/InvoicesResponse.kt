/*
 * Describes the shape of a JSON reply that Gson reads into nested Kotlin data classes: an outer
 * status wrapper holds a Response, which holds a list of Detail records. Each Detail holds one
 * DetailInfo, which in turn holds a list of ItemDetail rows. Each property's @SerializedName gives
 * the JSON key it is filled from, so the Kotlin names can change without breaking parsing, but the
 * string keys cannot. Gson sets fields by reflection rather than through the constructor, so a key
 * missing from the JSON can leave a property declared non-null holding null.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InvoicesResponse(@SerializedName("statusCode") val statusCode: Int,
                            @SerializedName("msg") val msg: String,
                            @SerializedName("code") val code: Int,
                            @SerializedName("source") val source: String,
                            @SerializedName("response") val response: Response) {
    /**
     * Here code is a String, while the outer wrapper's code is an Int, so any check on it must use
     * the type of the level it reads.
     */
    @Keep
    data class Response(@SerializedName("v") val v: String,
                        @SerializedName("code") val code: String,
                        @SerializedName("msg") val msg: String,
                        @SerializedName("onlyWinningInv") val onlyWinningInv: String,
                        @SerializedName("details") val details: List<Detail>) {
        /**
         * sellerParentNickname is the only nullable property in Detail. Its details is a single
         * DetailInfo object, unlike the lists named details one level above and one level below.
         * amount is a String and must be parsed before any arithmetic.
         */
        @Keep
        data class Detail(@SerializedName("rowNum") val rowNum: Int,
                          @SerializedName("invNum") val invNum: String,
                          @SerializedName("cardType") val cardType: String,
                          @SerializedName("cardNo") val cardNo: String,
                          @SerializedName("sellerName") val sellerName: String,
                          @SerializedName("invStatus") val invStatus: String,
                          @SerializedName("invDonatable") val invDonatable: String,
                          @SerializedName("amount") val amount: String,
                          @SerializedName("invPeriod") val invPeriod: String,
                          @SerializedName("donateMark") val donateMark: Int,
                          @SerializedName("invDate") val invDate: InvDate,
                          @SerializedName("sellerBan") val sellerBan: String,
                          @SerializedName("sellerAddress") val sellerAddress: String,
                          @SerializedName("invoiceTime") val invoiceTime: String,
                          @SerializedName("buyerBan") val buyerBan: String,
                          @SerializedName("currency") val currency: String,
                          @SerializedName("sellerParentNickname") val sellerParentNickname: String?,
                          @SerializedName("details") val details: InvoicesResponse.Response.Detail.DetailInfo) {
            /**
             * Carries the invoice date as separate Int parts plus two Long values, time and
             * realTimestamp. Nothing here derives one value from another, so they stay exactly as
             * sent.
             */
            @Keep
            data class InvDate(@SerializedName("year") val year: Int,
                               @SerializedName("month") val month: Int,
                               @SerializedName("date") val date: Int,
                               @SerializedName("day") val day: Int,
                               @SerializedName("hours") val hours: Int,
                               @SerializedName("minutes") val minutes: Int,
                               @SerializedName("time") val time: Long,
                               @SerializedName("timezoneOffset") val timezoneOffset: Int,
                               @SerializedName("realTimestamp") val realTimestamp: Long)

            @Keep
            data class DetailInfo( @SerializedName("v") val v: String,
                                   @SerializedName("code") val code: String,
                                   @SerializedName("msg") val msg: String,
                                   @SerializedName("invNum") val invNum: String,
                                   @SerializedName("invDate") val invDate: String,
                                   @SerializedName("sellerName") val sellerName: String,
                                   @SerializedName("amount") val amount: String,
                                   @SerializedName("invStatus") val invStatus: String,
                                   @SerializedName("invPeriod") val invPeriod: String,
                                   @SerializedName("details") val details: List<ItemDetail>){
                // Printed under the name "Detail"
                override fun toString(): String {
                    // Replaces the data-class generated text. The details list prints through
                    // List.toString, which calls each ItemDetail's generated toString, giving for
                    // example details=[ItemDetail(rowNum=1, ...)].
                    return "Detail(v=" + v + ", code=" + code + ", msg=" + msg + ", invNum=" + invNum + ", invDate=" +
                            invDate + ", sellerName=" + sellerName + ", amount=" + amount + ", invStatus=" + invStatus +
                            ", invPeriod=" + invPeriod + ", details=" + details + ")"
                }

                // Every field here is a String, including rowNum and the numeric-looking quantity,
                // unitPrice and amount, so totals need parsing first; Detail.rowNum, by contrast,
                // is an Int.
                @Keep
                data class ItemDetail(@SerializedName("rowNum") val rowNum: String,
                                      @SerializedName("description") val description: String,
                                      @SerializedName("quantity") val quantity: String,
                                      @SerializedName("unitPrice") val unitPrice: String,
                                      @SerializedName("amount") val amount: String)
            }
        }
    }
}
