package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

/**
 * Sealed, so a when over it must cover Empty, Success and Absent; Empty and Absent carry no data.
 */
sealed class InvoiceDetailResponse {
    object Empty : InvoiceDetailResponse()

    /**
     * msg, code, invDate, invNum and invStatus are non-null; the other fields may be null.
     */
    @Keep
    data class Success(
        @field:c_2("msg") val msg: String,
        @field:c_2("code") val code: String,
        @field:c_2("buyerBan") val buyerBan: String?,
        @field:c_2("currency") val currency: String?,
        @field:c_2("details") val details: List<Detail>?,
        @field:c_2("invDate") val invDate: String,
        @field:c_2("invNum") val invNum: String,
        @field:c_2("invPeriod") val invPeriod: String?,
        @field:c_2("invStatus") val invStatus: String,
        @field:c_2("invoiceTime") val invoiceTime: String?,
        @field:c_2("sellerAddress") val sellerAddress: String?,
        @field:c_2("sellerBan") val sellerBan: String?,
        @field:c_2("sellerName") val sellerName: String?
    ) : InvoiceDetailResponse() {

        /**
         * Amounts, quantities and prices are kept as strings, so any arithmetic needs parsing
         * first.
         */
        @Keep
        data class Detail(
            @field:c_2("amount") val amount: String,
            @field:c_2("description") val description: String,
            @field:c_2("quantity") val quantity: String,
            @field:c_2("rowNum") val rowNum: String,
            @field:c_2("unitPrice") val unitPrice: String
        )

    }

    object Absent : InvoiceDetailResponse()
}
