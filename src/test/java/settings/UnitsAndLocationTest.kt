/*
 * Checks how changed settings reach the rest of the app. A chosen distance unit must show on the
 * front screen's label, in the shared text and in the trips list. A new location provider or
 * interval must replace the GPS location request registered with the shadow LocationManager. One
 * test also calls the distance formatter directly to check the suffix it appends.
 */
package settings

import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.gps.odometer.R
import distance.units.DistanceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.Screens.app
import settings.Screens.idle
import settings.Screens.tap

/** What a changed setting does elsewhere in the app. */
@RunWith(RobolectricTestRunner::class)
class UnitsAndLocationTest {

    @Test
    fun changedUnitShowsInFrontTripsAndSharedTexts() {
        Screens.gpsWithFix(Screens.fix(52.25, 21.5))
        Screens.bindableService()
        val activity = Screens.startMain()
        val distance = { activity.findViewById<TextView>(R.id.distanceValue)!!.text.toString() }
        activity.findViewById<View>(R.id.startStop)!!.performClick()
        // The label reads "-" until the started trip has data, so the unit check waits for a real
        // value.
        Screens.idleUntil { distance() != "-" }
        assertEquals("0 m", distance())

        // After this pick the assertions below expect miles, so entry 2 of the list is the miles
        // unit.
        Screens.pick(tap(activity, R.id.navigation_settings) as PreferenceFragmentCompat, R.string.settingsDistanceUnit, 2)

        tap(activity, R.id.navigation_front)
        assertEquals("0.00 miles", distance())
        shadowOf(activity).clickMenuItem(R.id.navigation_share)
        idle()
        // Share wraps the send intent in a chooser; the text is read from the inner intent.
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(app.getString(R.string.distance) + ": 0.00 miles\n"))

        // Tapping Trips returns its fragment; the row's distance must use the new unit too.
        val row = tap(activity, R.id.navigation_trips)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0)
        assertEquals("0.00 miles", row.findViewById<TextView>(R.id.distanceValue)!!.text.toString())
    }

    @Test
    fun changedProviderOrIntervalRestartsLocationUpdates() {
        Screens.grantLocation() // the fused provider (Play services) stays chosen, as by default
        Screens.bindableService()
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        val settings = tap(Screens.startMain(), R.id.navigation_settings) as PreferenceFragmentCompat
        // With the default provider no request goes to the GPS provider.
        assertEquals(0, gps.getLocationRequests(LocationManager.GPS_PROVIDER).size)

        Screens.pick(settings, R.string.settingsLocationProvider, 1)
        // Picking entry 1 registers exactly one GPS request at 5000 ms.
        assertEquals(listOf(5000L), gps.getLocationRequests(LocationManager.GPS_PROVIDER).map { it.intervalMillis })
        Screens.pick(settings, R.string.settingsTimeInterval, 0)
        Screens.pick(settings, R.string.settingsDistanceInterval, 2)
        // single() fails if the later picks added requests instead of replacing the old one, so
        // this proves the restart.
        val request = gps.getLocationRequests(LocationManager.GPS_PROVIDER).single()
        assertEquals(1000L, request.intervalMillis)
        assertEquals(50f, request.minUpdateDistanceMeters)
    }

    @Test
    fun unitFormatKeepsTheCallersOwnSuffix() {
        // The last argument marks parameters left at their defaults: 0 uses "/h" as given, 4 sets
        // bit 2 so the third argument falls back and the null is ignored.
        assertEquals("1.50 km/h", DistanceFormatter.`format$default`(DistanceFormatter.instance, 1500.0, 1, "/h", 0))
        assertEquals("1.50 km", DistanceFormatter.`format$default`(DistanceFormatter.instance, 1500.0, 1, null, 4))
    }
}
