package tracking

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.service.LocationHandler
import com.quanoria.android.apps.gps.odometer.App
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.MainActivity
import com.quanoria.android.apps.gps.odometer.ui.front.FrontFragment
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * The app as a person runs it: location permission granted, GPS chosen in the settings, the trip
 * service bound to MainActivity, whose start screen is the front screen. Fixes go to the
 * LocationManager.
 */
class TrackingRig(prefs: Map<Int, String> = emptyMap()) {
    val app: App = RuntimeEnvironment.getApplication() as App
    val serviceController: ServiceController<TripServiceImpl>
    val service: TripServiceImpl get() = serviceController.get()
    val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        LocationHandler.lastLocation = null // a static cache: one test's fix must not reach the next
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit().apply {
            putString(app.getString(R.string.settingsLocationProvider), "1")
            prefs.forEach { (key, value) -> putString(app.getString(key), value) }
        }.commit()
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Robolectric starts no services itself: the service runs and answers the activity's bind.
        serviceController = Robolectric.buildService(TripServiceImpl::class.java).create().bind()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TripServiceImpl::class.java), service.binder)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    val front: FrontFragment
        get() = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<FrontFragment>().single()

    /** A GPS fix at (lat, lng), taken now. */
    fun fix(lat: Double, lng: Double, speed: Float = 0f, accuracy: Float = 5f) {
        val location = Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = lat; it.longitude = lng; it.speed = speed; it.accuracy = accuracy
            it.time = System.currentTimeMillis(); it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(locationManager).simulateLocation(location)
        settle()
    }

    /**
     * Runs the main looper until the app's work is done: coroutines on Dispatchers.Default and
     * Room's threads hand results back to it, so it is done when the looper and those threads
     * have been idle for several checks in a row (and until() holds).
     */
    fun settle(until: () -> Boolean = { true }) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(5)
            quiet = if (looper.isIdle && !workersBusy() && until()) quiet + 1 else 0
        }
    }

    private fun workersBusy() = Thread.getAllStackTraces().keys.any {
        (it.name.startsWith("DefaultDispatcher-worker") || it.name.startsWith("arch_disk_io")) &&
            it.state == Thread.State.RUNNABLE
    }

    /** Lets the one-second ticker run for the given seconds of looper time. */
    fun tick(seconds: Int) {
        repeat(seconds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            settle()
        }
    }

    /**
     * The trip manager measures trip time on the wall clock (Instant.now), which the looper clock
     * does not move: a real second passes, then the ticker ticks once.
     */
    fun realSecondThenTick() {
        Thread.sleep(1100)
        tick(1)
    }

    /** Starts a trip with the button at one fix and drives 100 m north at 10 m/s. */
    fun driveTrip() {
        fix(52.0, 21.0, speed = 10f)
        front.viewDataBinding.startStopButton.performClick(); settle()
        tick(5); fix(52.0009, 21.0, speed = 10f)
    }

    fun clickMenu(id: Int) {
        activity.viewDataBinding.toolbar.menu.performIdentifierAction(id, 0)
        settle()
    }

    inline fun <reified T : DialogFragment> dialog(): T? =
        front.parentFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?
}

/** The message of the MessageDialog on screen (failure, success or copy notice). */
fun TrackingRig.message(): String? = dialog<ui.dialog.MessageDialog>()?.arguments?.getString("message")

/** Presses OK on a dialog of the front screen. */
fun DialogFragment.confirm(rig: TrackingRig) {
    (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    rig.settle()
}
