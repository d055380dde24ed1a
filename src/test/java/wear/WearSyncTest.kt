/*
 * Checks the phone side of the watch link under Robolectric. PutWatcher shadows the data client,
 * so every data item the phone puts is recorded in a shared static list before the real call runs.
 * Incoming items and messages are built from the wearable library's own types and handed straight
 * to the service or listener. Outgoing traffic is read back by path, and each payload is decoded
 * into a DataMap. idleUntil polls the main looper because database and coroutine work runs on
 * other threads.
 */
package wear

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import androidx.preference.PreferenceManager
import app.location.model.MLatLng
import com.google.android.gms.wearable.DataMap
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.service.ListenerServiceFromWear
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/** The phone side of the watch link: the watch's part is played with the library's own types. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PutWatcher::class])
class WearSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same static list PutWatcher fills, shared by every test in the run.
     */
    private val puts = PutWatcher.puts

    /**
     * Without this, puts from an earlier test could satisfy a later test's waits.
     */
    @Before
    fun clearPuts() = puts.clear()

    /**
     * Matches a put by its URI path against the path string kept in resources.
     */
    private fun putsAt(pathRes: Int) = puts.filter { it.uri.path == app.getString(pathRes) }

    @Test
    fun tripSavedOnWatchIsStoredWithoutNameAndConfirmed() {
        val service = Robolectric.buildService(TripServiceImpl::class.java).create().get()
        val map = DataMap().apply {
            putDouble("distance", 1234.5); putLong("time", 600_000)
            putDouble("startLatitude", 52.0); putDouble("startLongitude", 21.0)
            putDouble("endLatitude", 52.1); putDouble("endLongitude", 21.1)
        }
        service.wearManager.handleDataItem(WatchDataItem("/otherPath", map)) // dropped: not a save-trip item
        service.wearManager.handleDataItem(WatchDataItem(app.getString(R.string.wearSaveTrip), map))
        // The confirmation put is sent after the save, so loading after it sees the stored trip.
        idleUntil { putsAt(R.string.wearSaveTripConfirmation).isNotEmpty() }

        val trips = runBlocking { service.tripManager.loadAll() }
        assertEquals(1, trips.size)
        // The map carries no name, so the stored trip has none.
        assertNull(trips[0].name)
        assertEquals(1234.5, trips[0].distance, 0.0)
        // The "time" value of 600 000 ms comes back as the instant 600 000 ms after the epoch,
        // that is, ten minutes.
        assertEquals(Instant.ofEpochMilli(600_000), trips[0].time)
        assertEquals(MLatLng(52.0, 21.0), trips[0].startLatLng)
        assertEquals(MLatLng(52.1, 21.1), trips[0].endLatLng)
    }

    @Test
    fun openAppMessageStartsTripServiceInForeground() {
        val listener = Robolectric.buildService(ListenerServiceFromWear::class.java).create().get()
        listener.onMessageReceived(WatchMessage("/otherPath"))
        // A message on any other path starts no service.
        assertNull(shadowOf(app).nextStartedService)

        listener.onMessageReceived(WatchMessage(app.getString(R.string.wearOpenApp)))
        val intent = shadowOf(app).nextStartedService
        assertEquals(TripServiceImpl::class.java.name, intent.component!!.className)
        // Creating the service from the started intent must put it in the foreground, shown by its
        // last foreground notification.
        val service = Robolectric.buildService(TripServiceImpl::class.java, intent).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun recordedFixIsPutForWatchWithItsValues() {
        // The service needs both location permissions before it can read GPS fixes.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.settingsLocationProvider), "1").commit() // GPS reader
        Robolectric.buildService(TripServiceImpl::class.java).create()
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // This is the lower bound for the time the phone sends.
        val before = System.currentTimeMillis()

        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.25; longitude = 21.5; speed = 3.5f; accuracy = 4f; time = before
        })
        // Each recorded fix produces one put on the current-location path. This waits for the
        // first one.
        idleUntil { putsAt(R.string.wearCurrentLocation).size == 1 }
        val sent = PutWatcher.map(putsAt(R.string.wearCurrentLocation)[0])
        assertEquals(52.25, sent.getDouble("latitude"), 0.0)
        assertEquals(21.5, sent.getDouble("longitude"), 0.0)
        assertEquals(3.5, sent.getDouble("speed"), 0.0)
        assertEquals(4.0, sent.getDouble("accuracy"), 0.0)
        // The sent time is checked as a range between before and now rather than for equality.
        assertTrue(sent.getLong("time") in before..System.currentTimeMillis())

        // Speed and accuracy unknown: their keys are left out, not sent as 0.
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.26; longitude = 21.5; time = before + 60_000
            elapsedRealtimeNanos = 60_000_000_000 // past the GPS reader's minimum interval
        })
        // A second put means the later fix was recorded and forwarded too.
        idleUntil { putsAt(R.string.wearCurrentLocation).size == 2 }
        val second = PutWatcher.map(putsAt(R.string.wearCurrentLocation)[1])
        assertEquals(52.26, second.getDouble("latitude"), 0.0)
        assertFalse(second.containsKey("speed") || second.containsKey("accuracy"))
    }
}
