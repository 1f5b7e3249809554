/*
 * Represents an invoice-detail lookup result as a sealed type: Success holds the Gson-mapped
 * invoice and its line items, while Empty and Absent are data-less singletons. Callers can match
 * all three cases exhaustively in a when expression.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class InvoiceDetailResponse {
    object Empty : InvoiceDetailResponse()

    /**
     * The nullable fields accept JSON that leaves out those keys.
     */
    @Keep
    data class Success(
        @field:SerializedName("msg") val msg: String,
        @field:SerializedName("code") val code: String,
        @field:SerializedName("buyerBan") val buyerBan: String?,
        @field:SerializedName("currency") val currency: String?,
        @field:SerializedName("details") val details: List<Detail>?,
        @field:SerializedName("invDate") val invDate: String,
        @field:SerializedName("invNum") val invNum: String,
        @field:SerializedName("invPeriod") val invPeriod: String?,
        @field:SerializedName("invStatus") val invStatus: String,
        @field:SerializedName("invoiceTime") val invoiceTime: String?,
        @field:SerializedName("sellerAddress") val sellerAddress: String?,
        @field:SerializedName("sellerBan") val sellerBan: String?,
        @field:SerializedName("sellerName") val sellerName: String?
    ) : InvoiceDetailResponse() {

        /**
         * One invoice line; amount, quantity and unitPrice stay strings, so arithmetic on them
         * needs explicit parsing.
         */
        @Keep
        data class Detail(
            @field:SerializedName("amount") val amount: String,
            @field:SerializedName("description") val description: String,
            @field:SerializedName("quantity") val quantity: String,
            @field:SerializedName("rowNum") val rowNum: String,
            @field:SerializedName("unitPrice") val unitPrice: String
        )

    }

    /**
     * Absent is a separate object from Empty, so a when over this type must handle both.
     */
    object Absent : InvoiceDetailResponse()
}
