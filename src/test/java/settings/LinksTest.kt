/*
 * Every test starts the main screen and taps the settings tab in the field initializers, and JUnit
 * builds a new instance per test, so each test gets a fresh activity. open taps a preference,
 * checks that the app started a chooser with its own title, and returns the wrapped intent. The
 * links test uses it for the mail, the three view links and the share text. The other tests check
 * that FAQ navigates to FaqFragment and that an unresolvable link shows MessageDialog.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.preference.Preference
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.MainActivity
import com.quanoria.android.apps.gps.odometer.ui.faq.FaqFragment
import com.quanoria.android.apps.gps.odometer.ui.settings.SettingsFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.Screens.app
import settings.Screens.prefs
import ui.dialog.MessageDialog

/** The links of the Settings screen. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private val activity: MainActivity = Screens.startMain()
    /**
     * The cast fails the test at once if the tab shows another fragment.
     */
    private val screen = Screens.tap(activity, R.id.navigation_settings) as SettingsFragment

    /** Taps the preference and returns the intent inside the chooser it started. */
    private fun open(key: Int): Intent {
        screen.findPreference<Preference>(app.getString(key))!!.performClick()
        Screens.idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.chooser), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The app's own intent, which the chooser only carries.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun linksOpenTheirChoosers() {
        val mail = open(R.string.settingsContactUs)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // A bare mailto: URI; the recipient comes only from EXTRA_EMAIL.
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertArrayEquals(arrayOf("developer@samplestudio.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.helloDevelopers), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body must contain the app name, the version name and code as "3.24 (110)", the
        // device maker and model, and the user id label followed by the stored firebaseId.
        listOf(app.getString(R.string.appNameOdometer), "3.24 (110)", Build.MANUFACTURER + " " + Build.MODEL,
            app.getString(R.string.userId) + ": " + prefs.getString("firebaseId", null)!!)
            .forEach { assertTrue(body, body.contains(it)) }

        // Developer page, store page through the market: scheme, and privacy page, each opened as
        // a view intent.
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"), view(R.string.settingsMoreApps))
        assertEquals(Uri.parse("market://details?id=com.quanoria.android.apps.gps.odometer"), view(R.string.settingsRateUs))
        assertEquals(Uri.parse("https://www.samplestudio.example/odometer.html"), view(R.string.settingsPrivacyPolicy))

        val share = open(R.string.settingsShareApp)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The share text ends with this package's store page after a ": " separator.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": https://play.google.com/store/apps/details?id=com.quanoria.android.apps.gps.odometer"))
    }

    /**
     * Adds an ACTION_VIEW check on top of open and returns only the intent's data.
     */
    private fun view(key: Int): Uri? = open(key).also { assertEquals(Intent.ACTION_VIEW, it.action) }.data

    @Test
    fun faqOpensQuestionsScreen() {
        // FAQ navigates inside the app instead of starting a chooser.
        screen.findPreference<Preference>(app.getString(R.string.settingsFaq))!!.performClick()
        Screens.idle()
        val faq = Screens.shown(activity) as FaqFragment
        // Both ends of the questions layout must be inflated, from question1 to answer10.
        assertNotNull(faq.requireView().findViewById(R.id.question1))
        assertNotNull(faq.requireView().findViewById(R.id.answer10))
    }

    @Test
    fun linkWithNoAppShowsNoApplicationToOpenWith() {
        // With checkActivities on, an intent that no activity resolves fails to start, and the app
        // must answer with its message dialog.
        shadowOf(app).checkActivities(true)
        screen.findPreference<Preference>(app.getString(R.string.settingsRateUs))!!.performClick()
        Screens.idle()
        // single() also fails if more than one MessageDialog was added.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        // The dialog takes its text from its arguments under "message".
        assertEquals(app.getString(R.string.noApplicationToOpenWith), dialog.arguments!!.getString("message"))
    }
}
