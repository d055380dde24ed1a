package settings

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.MainActivity
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the settings tests: the app's main screen, its tabs and the trip service it binds. */
object Screens {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done]: fixes are converted and trips stored on background threads. */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Lets MainActivity's bindService reach a real TripServiceImpl (Robolectric binds nothing on its own). */
    fun bindableService() {
        val service = Robolectric.buildService(TripServiceImpl::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TripServiceImpl::class.java), service.binder)
    }

    fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** Location permission as the app asks for it, the GPS reader chosen in the settings and [fix] as GPS's last fix. */
    fun gpsWithFix(fix: Location?) {
        grantLocation()
        prefs.edit().putString(app.getString(R.string.settingsLocationProvider), "1").commit()
        if (fix != null) shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Taps a bottom-navigation item as a person would and returns the fragment then shown. */
    fun tap(activity: MainActivity, itemId: Int): Fragment? {
        activity.findViewById<View>(itemId)!!.performClick()
        idle()
        return shown(activity)
    }

    /** Opens a list preference's dialog as a tap would and picks the entry at [index]. */
    fun pick(screen: PreferenceFragmentCompat, key: Int, index: Int) {
        screen.findPreference<Preference>(app.getString(key))!!.performClick()
        idle()
        val dialog = screen.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        dialog.listView.performItemClick(null, index, index.toLong())
        idle()
    }

    fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment
}
