/*
 * Forwards a review-info request error code to the supplied callback when invoked.
 */
package com.zentetec.android_utils.domain

class ReviewInfoErrorHandler(
    private val onRequestReviewInfoError: (Int) -> Unit
) {
    operator fun invoke(requestErrorCode: Int) {
        onRequestReviewInfoError(requestErrorCode)
    }
}
