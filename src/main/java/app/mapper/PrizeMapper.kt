package app.mapper

import app.prize.NormalPrize
import com.zentetec.android_utils.network.model.CommonPrizeResponse

/**
 * first keeps the ten first-prize numbers and extraSix the six sixth-prize numbers, in field order.
 */
fun CommonPrizeResponse.toPrizeResult() = NormalPrize(
    superSpecial = superPrizeNo,
    special = spcPrizeNo,
    first = listOf(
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
    extraSix = listOf(
        sixthPrizeNo1,
        sixthPrizeNo2,
        sixthPrizeNo3,
        sixthPrizeNo4,
        sixthPrizeNo5,
        sixthPrizeNo6
    )
)
