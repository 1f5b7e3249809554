package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Each nested type
 * carries its own Keep because it is not inherited by nested classes.
 */
@Keep
data class InvoicesResponse(@c_2("statusCode") val statusCode: Int,
                            @c_2("msg") val msg: String,
                            @c_2("code") val code: Int,
                            @c_2("source") val source: String,
                            @c_2("response") val response: Response) {
    /**
     * The code field here is a String, while the outer code and statusCode are Ints.
     */
    @Keep
    data class Response(@c_2("v") val v: String,
                        @c_2("code") val code: String,
                        @c_2("msg") val msg: String,
                        @c_2("onlyWinningInv") val onlyWinningInv: String,
                        @c_2("details") val details: List<Detail>) {
        /**
         * Amounts are held as Strings. Every field except sellerParentNickname is declared
         * non-null. The details field holds a single DetailInfo object, not a list.
         */
        @Keep
        data class Detail(@c_2("rowNum") val rowNum: Int,
                          @c_2("invNum") val invNum: String,
                          @c_2("cardType") val cardType: String,
                          @c_2("cardNo") val cardNo: String,
                          @c_2("sellerName") val sellerName: String,
                          @c_2("invStatus") val invStatus: String,
                          @c_2("invDonatable") val invDonatable: String,
                          @c_2("amount") val amount: String,
                          @c_2("invPeriod") val invPeriod: String,
                          @c_2("donateMark") val donateMark: Int,
                          @c_2("invDate") val invDate: InvDate,
                          @c_2("sellerBan") val sellerBan: String,
                          @c_2("sellerAddress") val sellerAddress: String,
                          @c_2("invoiceTime") val invoiceTime: String,
                          @c_2("buyerBan") val buyerBan: String,
                          @c_2("currency") val currency: String,
                          @c_2("sellerParentNickname") val sellerParentNickname: String?,
                          @c_2("details") val details: InvoicesResponse.Response.Detail.DetailInfo) {
            @Keep
            data class InvDate(@c_2("year") val year: Int,
                               @c_2("month") val month: Int,
                               @c_2("date") val date: Int,
                               @c_2("day") val day: Int,
                               @c_2("hours") val hours: Int,
                               @c_2("minutes") val minutes: Int,
                               @c_2("time") val time: Long,
                               @c_2("timezoneOffset") val timezoneOffset: Int,
                               @c_2("realTimestamp") val realTimestamp: Long)

            /**
             * Repeats several fields of Detail, but invDate here is a plain String rather than an
             * InvDate.
             */
            @Keep
            data class DetailInfo( @c_2("v") val v: String,
                                   @c_2("code") val code: String,
                                   @c_2("msg") val msg: String,
                                   @c_2("invNum") val invNum: String,
                                   @c_2("invDate") val invDate: String,
                                   @c_2("sellerName") val sellerName: String,
                                   @c_2("amount") val amount: String,
                                   @c_2("invStatus") val invStatus: String,
                                   @c_2("invPeriod") val invPeriod: String,
                                   @c_2("details") val details: List<ItemDetail>){
                // Printed under the name "Detail"
                override fun toString(): String {
                    // Overriding drops the generated data-class toString. The details list still
                    // prints each ItemDetail in its generated form.
                    return "Detail(v=" + v + ", code=" + code + ", msg=" + msg + ", invNum=" + invNum + ", invDate=" +
                            invDate + ", sellerName=" + sellerName + ", amount=" + amount + ", invStatus=" + invStatus +
                            ", invPeriod=" + invPeriod + ", details=" + details + ")"
                }

                /**
                 * Every field is a String, including rowNum, which is an Int on Detail. Quantities
                 * and prices must be parsed before any arithmetic.
                 */
                @Keep
                data class ItemDetail(@c_2("rowNum") val rowNum: String,
                                      @c_2("description") val description: String,
                                      @c_2("quantity") val quantity: String,
                                      @c_2("unitPrice") val unitPrice: String,
                                      @c_2("amount") val amount: String)
            }
        }
    }
}
