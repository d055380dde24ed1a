/*
 * Counts calls in shared preferences and runs the Play in-app review flow on every tenth count.
 * The reviewInProgress flag keeps two flows from overlapping.
 */
package app.ixlarel.ui

import android.content.Context
import androidx.core.content.edit
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.AppCompatActivity

suspend fun RecommendationLifecycleCallbacks.showRateAppDialog(activity: AppCompatActivity) {
    runCatching {
        // runCatching is inline, so this return leaves the whole function and skips the reset at
        // the end.
        if (reviewInProgress) return
        val prefs =
            IxlaRelSdk.context.getSharedPreferences("recommendation-lib-android", Context.MODE_PRIVATE)
        // The count is read before it is incremented, so the prompt comes on the 11th, 21st and
        // later calls.
        val rateDialogShown = prefs.getInt("rateDialog", 0)
        prefs.edit {
            putInt("rateDialog", rateDialogShown + 1)
        }
        //Dialog will pop when rateDialogShown = 10,20,30 etc.
        if (rateDialogShown != 0 && rateDialogShown % 10 == 0) {
            reviewInProgress = true
            val manager = ReviewManagerFactory.create(activity)
            // Both calls suspend; any exception they throw is caught by runCatching.
            val reviewInfo = manager.requestReview()
            manager.launchReview(activity, reviewInfo)
        }
    }
    // Also cleared after a failed review, so one failure does not block the later prompts.
    reviewInProgress = false
}
