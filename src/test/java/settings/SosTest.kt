/*
 * Tests the SOS item of the bottom navigation through MainActivity, using the shared Screens
 * helpers for preferences, location fixes and taps. With a stored rescue number and a fix, the tap
 * must start a chooser that wraps an SMS view intent. Without location permission or a fix, it
 * must instead show one MessageDialog saying there is no current location, and start nothing.
 */
package settings

import android.content.Intent
import android.net.Uri
import com.quanoria.android.apps.gps.odometer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.Screens.app
import settings.Screens.prefs
import ui.dialog.MessageDialog

/** SOS in the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class SosTest {

    @Test
    fun sosWithFixStartsSmsChooserToRescueNumber() {
        // commit() writes synchronously, so the number and message are stored before the activity
        // is started and reads them.
        prefs.edit().putString(app.getString(R.string.settingsRescuePhoneNumber), "112")
            .putString(app.getString(R.string.settingsRescueMessage), "help").commit()
        Screens.gpsWithFix(Screens.fix(52.25, 21.5))
        Screens.bindableService()
        val activity = Screens.startMain()

        Screens.tap(activity, R.id.navigation_sos)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sms = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals(Uri.parse("sms:112"), sms.data)
        val body = sms.getStringExtra("sms_body")!!
        assertTrue(body, body.startsWith(app.getString(R.string.myLocalization)))
        // The body must hold a maps link with the fix's coordinates, then a newline, then the
        // stored message.
        assertTrue(body, body.contains("https://maps.google.com/?q=52.25,21.5\nhelp"))
    }

    @Test
    fun sosWithoutPermissionOrFixShowsNoCurrentLocation() {
        Screens.bindableService()
        val activity = Screens.startMain()
        fun failureShown(): Boolean {
            val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>()
            // Dismissing and idling leaves the screen empty for the next tap; singleOrNull fails
            // the check when there are zero dialogs or more than one.
            dialogs.forEach { it.dismiss() }; Screens.idle()
            return dialogs.singleOrNull()?.arguments?.getString("message") == app.getString(R.string.noCurrentLocation)
        }

        Screens.tap(activity, R.id.navigation_sos)
        assertTrue("no permission", failureShown())
        Screens.gpsWithFix(null)
        Screens.tap(activity, R.id.navigation_sos)
        assertTrue("no fix", failureShown())
        // Neither failed tap may have started the SMS chooser.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
