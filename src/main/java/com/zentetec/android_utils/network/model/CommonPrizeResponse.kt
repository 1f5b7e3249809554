/*
 * Holds one JSON response of prize numbers and prize amounts, which Gson maps onto properties
 * through the key in each SerializedName annotation. Renaming a Kotlin property is harmless, but
 * changing an annotation string breaks the mapping for that field. Snake_case keys such as
 * cre_date and super_prize_amt are mapped onto camelCase properties this way. Every field except
 * statusCode is a String, the amounts included, so any numeric use needs parsing by the caller.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 or ProGuard from removing or renaming this class and its members, which Gson fills
 * by reflection. Gson creates the object without calling the Kotlin constructor, so a key missing
 * from the JSON leaves its property null despite the non-null type.
 */
@Keep
data class CommonPrizeResponse(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("v")
    val v: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("invoYm")
    val invoYm: String,
    @SerializedName("cre_date")
    val creDate: String,
    @SerializedName("cre_time")
    val creTime: String,
    @SerializedName("superPrizeNo")
    val superPrizeNo: String,
    @SerializedName("spcPrizeNo")
    val spcPrizeNo: String,
    @SerializedName("spcPrizeNo2")
    val spcPrizeNo2: String,
    @SerializedName("spcPrizeNo3")
    val spcPrizeNo3: String,
    @SerializedName("firstPrizeNo1")
    val firstPrizeNo1: String,
    @SerializedName("firstPrizeNo2")
    val firstPrizeNo2: String,
    @SerializedName("firstPrizeNo3")
    val firstPrizeNo3: String,
    @SerializedName("firstPrizeNo4")
    val firstPrizeNo4: String,
    @SerializedName("firstPrizeNo5")
    val firstPrizeNo5: String,
    @SerializedName("firstPrizeNo6")
    val firstPrizeNo6: String,
    @SerializedName("firstPrizeNo7")
    val firstPrizeNo7: String,
    @SerializedName("firstPrizeNo8")
    val firstPrizeNo8: String,
    @SerializedName("firstPrizeNo9")
    val firstPrizeNo9: String,
    @SerializedName("firstPrizeNo10")
    val firstPrizeNo10: String,
    @SerializedName("sixthPrizeNo1")
    val sixthPrizeNo1: String,
    @SerializedName("sixthPrizeNo2")
    val sixthPrizeNo2: String,
    @SerializedName("sixthPrizeNo3")
    val sixthPrizeNo3: String,
    @SerializedName("sixthPrizeNo4")
    val sixthPrizeNo4: String,
    @SerializedName("sixthPrizeNo5")
    val sixthPrizeNo5: String,
    @SerializedName("sixthPrizeNo6")
    val sixthPrizeNo6: String,

    // 金額
    @SerializedName("super_prize_amt")
    val superPrizeAmt: String,

    @SerializedName("spc_prize_amt")
    val spcPrizeAmt: String,

    @SerializedName("first_prize_amt")
    val firstPrizeAmt: String,

    @SerializedName("second_prize_amt")
    val secondPrizeAmt: String,

    @SerializedName("third_prize_amt")
    val thirdPrizeAmt: String,

    @SerializedName("fourth_prize_amt")
    val fourthPrizeAmt: String,

    @SerializedName("fifth_prize_amt")
    val fifthPrizeAmt: String,

    @SerializedName("sixth_prize_amt")
    val sixthPrizeAmt: String

)
