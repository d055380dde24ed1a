/*
 * Checks what the Trips tab lists: the running new trip first, then the saved trips with their
 * figures and states. It also checks that only the running row advances with the one-second
 * ticker, and that the ticker keeps running when listeners remove themselves during a tick.
 */
package trips

import android.view.View
import app.ads.callback.AdEventListener
import app.ads.callback.TimerHelper
import com.quanoria.android.apps.gps.odometer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalTime
import java.util.concurrent.TimeUnit

/** The list of trips on the Trips tab. */
@RunWith(RobolectricTestRunner::class)
class TripsListTest {

    @Test
    fun listsNewTripFirstThenSavedTripsAndFollowsTheTicker() {
        val t = TripsRig()
        assertEquals(listOf(t.rig.app.getString(R.string.newTrip), "Alpha", "Beta"), t.names())
        assertEquals(listOf("Stop", "Start", "Start"), t.states())
        assertEquals(View.GONE, t.fragment.viewDataBinding.emptyText.visibility)
        val beta = t.row(2)
        assertEquals(listOf("2500 m", "00:10:00", "15 km/h", "1001 m"),   // 2.5 km in 10 min; 0.009 deg north
            listOf(beta.distanceValue, beta.timeValue, beta.averageSpeedValue, beta.displacementValue).map { it.text.toString() })
        // The new trip was driven 100 m in one straight line, so its distance and displacement
        // agree.
        assertEquals("100 m", t.row(0).distanceValue.text.toString())
        assertEquals("100 m", t.row(0).displacementValue.text.toString())

        val before = LocalTime.parse(t.row(0).timeValue.text).toSecondOfDay()
        // A real second passes before the tick, so the running trip's elapsed time must grow.
        t.rig.realSecondThenTick()
        assertTrue(LocalTime.parse(t.row(0).timeValue.text).toSecondOfDay() > before)
        // Saved trips are not running, so their time stays at ten minutes.
        assertEquals("00:10:00", t.row(2).timeValue.text.toString())
    }

    @Test
    fun tickerGoesOnWhenListenersLeaveOnTheirTick() {
        val ticker = TimerHelper()
        var ticks = 0
        ticker.addListener { ticks++ }
        repeat(2) {
            // Each of these two listeners removes itself from inside its own onTick, so the
            // ticker's listener list changes while it is being walked.
            ticker.addListener(object : AdEventListener.CompletionCallback {
                override fun onTick() = ticker.removeListener(this)
            })
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // At least three ticks in three seconds of looper time shows that those removals did not
        // stop the ticker or drop the counting listener.
        assertTrue(ticks >= 3)
    }
}
