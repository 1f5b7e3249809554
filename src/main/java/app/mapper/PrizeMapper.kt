package app.mapper

import app.prize.NormalPrize
import com.zentetec.android_utils.network.model.CommonPrizeResponse

/**
 * top keeps the ten first-prize numbers and extra the six sixth-prize numbers, in field order.
 */
fun CommonPrizeResponse.toPrizeResult() = NormalPrize(
    special = superPrizeNo,
    specialSecond = spcPrizeNo,
    top = listOf(
        firstPrizeNo1,
        firstPrizeNo2,
        firstPrizeNo3,
        firstPrizeNo4,
        firstPrizeNo5,
        firstPrizeNo6,
        firstPrizeNo7,
        firstPrizeNo8,
        firstPrizeNo9,
        firstPrizeNo10
    ),
    extra = listOf(
        sixthPrizeNo1,
        sixthPrizeNo2,
        sixthPrizeNo3,
        sixthPrizeNo4,
        sixthPrizeNo5,
        sixthPrizeNo6
    )
)
