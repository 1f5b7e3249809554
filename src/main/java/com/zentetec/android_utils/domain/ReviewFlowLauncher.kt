/*
 * Starts the Play in-app review flow on the held activity with a ReviewInfo supplied by the
 * caller, and hands the finish back through the onCompleted callback.
 */
package com.zentetec.android_utils.domain

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewFlowLauncher(
    private val activity: Activity,
    private val onCompleted: () -> Unit,
) {
    operator fun invoke(
        reviewInfo: ReviewInfo,
        reviewManager: ReviewManager
    ) {
        // Completion is reported whatever the outcome of the review flow
        reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            onCompleted()
        }
    }
}
