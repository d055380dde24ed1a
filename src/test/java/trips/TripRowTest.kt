/*
 * Uses TripsRig, where row 0 is the running new trip and rows 1 and 2 are the saved Alpha and
 * Beta, to check that a row's play/pause button acts on that trip alone and that its share button
 * sends the trip's text.
 */
package trips

import android.content.Intent
import com.quanoria.android.apps.gps.odometer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A row's play/pause and share buttons. */
@RunWith(RobolectricTestRunner::class)
class TripRowTest {

    @Test
    fun playPauseResumesOrPausesThatTripOnly() {
        val t = TripsRig()
        t.tap(1, R.id.playStopButton)   // Alpha starts
        t.tap(0, R.id.playStopButton)   // the new trip pauses
        assertEquals(listOf("Start", "Stop", "Start"), t.states())
        // After Alpha starts, its button shows the pause icon.
        assertEquals(R.drawable.ic_baseline_pause_circle_outline_36, shadowOf(t.row(1).toggleButton.drawable).createdFromResId)

        // The new trip is paused, so this fix adds to Alpha only.
        t.rig.tick(5); t.rig.fix(52.0018, 21.0, speed = 10f)   // 100 m further north
        t.tap(0, R.id.playStopButton)   // the new trip resumes here
        t.rig.tick(5); t.rig.fix(52.0027, 21.0, speed = 10f)   // 100 m more
        assertEquals(listOf("Stop", "Stop", "Start"), t.states())
        // Worked through: the new trip has 100 m, plus 100 m after resuming, giving 200 m. Alpha
        // has 1000 m plus two 100 m legs, giving 1200 m. Beta never ran and stays at 2500 m.
        assertEquals(listOf("200 m", "1200 m", "2500 m"), (0..2).map { t.row(it).distanceValue.text.toString() })
    }

    @Test
    fun shareOffersTheTripsText() {
        val t = TripsRig()
        t.tap(2, R.id.shareButton)
        val chooser = shadowOf(t.rig.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Row 2 is Beta, so the shared text begins with the distance label and 2500 m on its own
        // line.
        assertTrue(text, text.startsWith(t.rig.app.getString(R.string.distance) + ": 2500 m\n"))
    }
}
