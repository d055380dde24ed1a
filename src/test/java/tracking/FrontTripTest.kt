/*
 * Drives the front screen's start/stop button and live labels through TrackingRig. fix() feeds
 * locations to the shadow LocationManager. tick() advances looper time for the one-second ticker,
 * and realSecondThenTick() also lets wall-clock time pass, which the trip's time needs. Each step
 * is followed by settle(), so that the work started off the main thread has reached the views
 * before the assertions run. The tests read the trip manager's store as well as the binding's
 * labels.
 */
package tracking

import app.location.model.MLatLng
import com.quanoria.android.apps.gps.odometer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The front screen's start/stop button and its live labels, fed by GPS fixes. */
@RunWith(RobolectricTestRunner::class)
class FrontTripTest {

    @Test
    fun startStopStartsTripAtCurrentFixAndPausesIt() {
        val rig = TrackingRig()
        val button = rig.front.viewDataBinding.startStopButton
        rig.fix(52.0, 21.0)
        // The click's work finishes asynchronously; settle() waits for the store to be filled.
        button.performClick(); rig.settle()
        val trip = rig.service.tripManager.store!!
        assertTrue(trip.running)
        assertEquals(MLatLng(52.0, 21.0), trip.startLatLng)
        assertEquals(rig.app.getString(R.string.stop), button.contentDescription)
        // createdFromResId shows which icon the button now carries: pause while running.
        assertEquals(R.drawable.ic_baseline_pause_24, shadowOf(button.drawable).createdFromResId)

        // A second press pauses the trip, and the store is kept with running set to false.
        button.performClick(); rig.settle()
        assertFalse(rig.service.tripManager.store!!.running)
        assertEquals(rig.app.getString(R.string.start), button.contentDescription)
        assertEquals(R.drawable.ic_baseline_play_arrow_24, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun startStopWithoutFixSaysNoCurrentLocation() {
        val rig = TrackingRig()
        // With no fix at all, nothing is stored and the failure message is shown instead.
        rig.front.viewDataBinding.startStopButton.performClick(); rig.settle()
        assertNull(rig.service.tripManager.store)
        assertEquals(rig.app.getString(R.string.noCurrentLocation), rig.message())
    }

    @Test
    fun labelsFollowFixesAndTickerInChosenUnits() {
        // km, mph (stored code 1), feet for accuracy, 80 kg
        val rig = TrackingRig(mapOf(R.string.settingsDistanceUnit to "1", R.string.settingsSpeedUnit to "1",
            R.string.settingsAccuracyUnit to "4", R.string.settingsWeightValue to "80"))
        rig.fix(52.0, 21.0, speed = 10f)
        rig.front.viewDataBinding.startStopButton.performClick(); rig.settle()
        // 100 m north, then 100 m east (0.0009 deg of latitude, 0.00146 deg of longitude at 52 N),
        // at 10 m/s with 4 m accuracy; GPS updates are asked for every 5 s (the default interval)
        rig.tick(5); rig.fix(52.0009, 21.0, speed = 10f, accuracy = 4f)
        rig.tick(5); rig.fix(52.0009, 21.00146, speed = 10f, accuracy = 4f)
        val b = rig.front.viewDataBinding
        // Read before a real second passes, so the later reading can be compared with it.
        val before = java.time.LocalTime.parse(b.timeValue.text).toSecondOfDay()
        rig.realSecondThenTick()
        // 100 m north plus 100 m east is 200 m, shown as 0.20 km.
        assertEquals("0.20 km", b.distanceValue.text)
        // sqrt(100² + 100²) is about 141 m, shown as 0.14 km.
        assertEquals("0.14 km", b.displacementValue.text)  // straight line from the start
        assertEquals("22 mph", b.currentSpeedValue.text)  // 10 m/s
        assertEquals("13 ft", b.statusLabel.text)         // 4 m
        assertEquals("16 Kcal", b.caloriesValue.text)     // 0.124 miles x 176.4 lb x 0.75
        val seconds = java.time.LocalTime.parse(b.timeValue.text).toSecondOfDay()
        assertTrue(seconds > before)  // the ticker moved the clock
        // Metres over seconds is m/s, and 2.236936 turns that into mph; for example, 200 m over 11
        // s gives 40.7, shown as "41 mph".
        assertEquals(String.format("%.0f mph", rig.service.tripManager.store!!.distance / seconds * 2.236936), b.averageSpeedValue.text)
    }

    @Test
    fun longPressCopiesValueAndSaysSo() {
        // A long press on a label copies its displayed text and shows a notice whose message
        // repeats the value.
        val rig = TrackingRig()
        rig.driveTrip()
        val distance = rig.front.viewDataBinding.distanceValue
        assertTrue(distance.performLongClick()); rig.settle()
        val clipboard = rig.app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("100 m", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(rig.app.getString(R.string.dataCopied),
            rig.dialog<ui.dialog.MessageDialog>()!!.arguments!!.getString("title"))
        assertEquals("100 m", rig.message())
    }
}
