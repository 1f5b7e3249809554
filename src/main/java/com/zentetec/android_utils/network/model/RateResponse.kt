/*
 * Models the nested JSON of an exchange-rate reply for Gson: a body holding a list of per-currency
 * rates, each with a spot buy and sale price.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RateResponse(
    @SerializedName("appRepBody")
    val appRepBody: Body
){
    @Keep
    data class Body(
        @SerializedName("exchangeRates")
        val exchangeRates: List<ExchangeRate>
    ) {
        /**
         * cashExchangeRate is typed Any, so Gson fills it with whatever JSON value arrives, such
         * as a Double for a number.
         */
        @Keep
        data class ExchangeRate(
            @SerializedName("cashExchangeRate")
            val cashExchangeRate: Any,
            @SerializedName("currency")
            val currency: String,
            @SerializedName("currencyName")
            val currencyName: String,
            @SerializedName("spotExchangeRate")
            val spotExchangeRate: SpotExchangeRate,
            @SerializedName("updateTime")
            val updateTime: String
        ) {
            /**
             * fee stays a String while buy and sale are parsed as Double.
             */
            @Keep
            data class SpotExchangeRate(
                @SerializedName("buy")
                val buy: Double,
                @SerializedName("fee")
                val fee: String,
                @SerializedName("sale")
                val sale: Double
            )
        }
    }
}
