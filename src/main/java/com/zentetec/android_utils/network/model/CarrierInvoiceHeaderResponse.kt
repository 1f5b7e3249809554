/*
 * Gson-mapped model of an invoice-header reply: top-level code, msg, onlyWinningInv and v, plus a
 * nullable list of Detail rows, each nesting one InvDate. Every property carries @SerializedName,
 * so renaming a Kotlin property leaves its JSON key unchanged. Callers should treat details as
 * possibly null, since Gson fills fields by reflection.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CarrierInvoiceHeaderResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("details")
    val details: List<Detail>?,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("onlyWinningInv")
    val onlyWinningInv: String,
    @SerializedName("v")
    val v: String
) {
    /**
     * One invoice row; amount is held as a String, so callers parse it before doing arithmetic.
     */
    @Keep
    data class Detail(
        @SerializedName("amount")
        val amount: String,
        @SerializedName("buyerBan")
        val buyerBan: String,
        @SerializedName("cardNo")
        val cardNo: String,
        @SerializedName("cardType")
        val cardType: String,
        @SerializedName("donateMark")
        val donateMark: Int,
        @SerializedName("invDate")
        val invDate: InvDate,
        @SerializedName("invDonatable")
        val invDonatable: Boolean,
        @SerializedName("invNum")
        val invNum: String,
        @SerializedName("invPeriod")
        val invPeriod: String,
        @SerializedName("invStatus")
        val invStatus: String,
        @SerializedName("invoiceTime")
        val invoiceTime: String,
        @SerializedName("rowNum")
        val rowNum: Int,
        @SerializedName("sellerAddress")
        val sellerAddress: String,
        @SerializedName("sellerBan")
        val sellerBan: String,
        @SerializedName("sellerName")
        val sellerName: String
    ) {
        /**
         * Broken-down date parts plus a Long time value; nothing here checks that the parts and
         * time agree.
         */
        @Keep
        data class InvDate(
            @SerializedName("date")
            val date: Int,
            @SerializedName("day")
            val day: Int,
            @SerializedName("hours")
            val hours: Int,
            @SerializedName("minutes")
            val minutes: Int,
            @SerializedName("month")
            val month: Int,
            @SerializedName("seconds")
            val seconds: Int,
            @SerializedName("time")
            val time: Long,
            @SerializedName("timezoneOffset")
            val timezoneOffset: Int,
            @SerializedName("year")
            val year: Int
        )
    }
}
