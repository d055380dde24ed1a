// Stand-in for com.google.android.play:review-ktx, which the registry does not serve: the two
// extension functions this app calls (requestReview, launchReview), doing the work through the
// Task API of the real review library (com.google.android.play:review).
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}

private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        when {
            task.isSuccessful -> continuation.resume(task.result as T)
            task.isCanceled -> continuation.cancel(CancellationException("Task was cancelled"))
            else -> continuation.resumeWithException(task.exception!!)
        }
    }
}
