package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

@Keep
data class CommonPrizeResponse(
    @c_2("statusCode")
    val statusCode: Int,
    @c_2("v")
    val v: String,
    @c_2("msg")
    val msg: String,
    @c_2("invoYm")
    val invoYm: String,
    @c_2("cre_date")
    val creDate: String,
    @c_2("cre_time")
    val creTime: String,
    @c_2("superPrizeNo")
    val superPrizeNo: String,
    @c_2("spcPrizeNo")
    val spcPrizeNo: String,
    @c_2("spcPrizeNo2")
    val spcPrizeNo2: String,
    @c_2("spcPrizeNo3")
    val spcPrizeNo3: String,
    @c_2("firstPrizeNo1")
    val firstPrizeNo1: String,
    @c_2("firstPrizeNo2")
    val firstPrizeNo2: String,
    @c_2("firstPrizeNo3")
    val firstPrizeNo3: String,
    @c_2("firstPrizeNo4")
    val firstPrizeNo4: String,
    @c_2("firstPrizeNo5")
    val firstPrizeNo5: String,
    @c_2("firstPrizeNo6")
    val firstPrizeNo6: String,
    @c_2("firstPrizeNo7")
    val firstPrizeNo7: String,
    @c_2("firstPrizeNo8")
    val firstPrizeNo8: String,
    @c_2("firstPrizeNo9")
    val firstPrizeNo9: String,
    @c_2("firstPrizeNo10")
    val firstPrizeNo10: String,
    @c_2("sixthPrizeNo1")
    val sixthPrizeNo1: String,
    @c_2("sixthPrizeNo2")
    val sixthPrizeNo2: String,
    @c_2("sixthPrizeNo3")
    val sixthPrizeNo3: String,
    @c_2("sixthPrizeNo4")
    val sixthPrizeNo4: String,
    @c_2("sixthPrizeNo5")
    val sixthPrizeNo5: String,
    @c_2("sixthPrizeNo6")
    val sixthPrizeNo6: String,

    // 金額
    @c_2("super_prize_amt")
    val superPrizeAmt: String,

    @c_2("spc_prize_amt")
    val spcPrizeAmt: String,

    @c_2("first_prize_amt")
    val firstPrizeAmt: String,

    @c_2("second_prize_amt")
    val secondPrizeAmt: String,

    @c_2("third_prize_amt")
    val thirdPrizeAmt: String,

    @c_2("fourth_prize_amt")
    val fourthPrizeAmt: String,

    @c_2("fifth_prize_amt")
    val fifthPrizeAmt: String,

    @c_2("sixth_prize_amt")
    val sixthPrizeAmt: String

)
