/*
 * Checks two shared screen helpers. runWithLoader must set the view model's runningLive back to
 * false even when its block throws. getStringOrEmpty must return an empty string from a fragment
 * that is not attached.
 */
package tracking

import app.ui.base.runWithLoader
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.front.FrontFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.IOException
import java.util.concurrent.TimeUnit

/** What every screen rests on: the loader around a view model's work, and texts for dialogs. */
@RunWith(RobolectricTestRunner::class)
class ScreenBaseTest {

    @Test
    fun loaderGoesOffWhenTheWorkFails() {
        val model = TrackingRig().front.viewModel
        // runCatching swallows the IOException so that the loader state can be checked afterwards.
        runBlocking { runCatching { runWithLoader(model) { throw IOException("disk full") } } }
        // The loader's update is posted to the main looper, so the looper runs before the value is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(false, model.runningLive.value)
    }

    @Test
    fun detachedScreenGivesEmptyText() {
        assertEquals("", FrontFragment().getStringOrEmpty(R.string.failure))
    }
}
