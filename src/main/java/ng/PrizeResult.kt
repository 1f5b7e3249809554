/*
 * Prize outcome: Success carries an optional eTag with the prize response, and Empty carries
 * nothing.
 */
package ng

import com.zentetec.android_utils.network.model.CommonPrizeResponse

sealed class PrizeResult {
    data class Success(val eTag: String?, val commonPrizeResponse: CommonPrizeResponse) :
        PrizeResult()

    object Empty : PrizeResult()
}
