/*
 * One test drives the Settings tab from start to finish. It seeds a rescue number and telephony
 * support before the activity starts, then checks that the expected preferences exist and what
 * their summaries show. It edits the weight and the rescue number through their dialogs as a user
 * would. Finally it turns telephony off and reopens the tab to find the SOS category hidden. edit
 * finds the newest dialog fragment, checks the field's input type, types the text and confirms
 * with OK.
 */
package settings

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.Screens.app
import settings.Screens.idle
import settings.Screens.prefs

/** The Settings tab and its preferences. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /** Opens an edit-text preference's dialog as a tap would, checks the field's input type, types [text] and presses OK. */
    private fun edit(screen: SettingsFragment, key: Int, inputType: Int, text: String) {
        screen.findPreference<EditTextPreference>(app.getString(key))!!.performClick()
        idle()
        // The newest DialogFragment on the screen's parent manager is the one the tap opened.
        val dialog = screen.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        val field = dialog.findViewById<EditText>(android.R.id.edit)!!
        // The preference sets the keyboard class, e.g. TYPE_CLASS_PHONE for the rescue number.
        assertEquals(inputType, field.inputType)
        field.setText(text)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun settingsTabShowsPreferencesAndStoresEmptiedRescueAsNone() {
        // Written before startMain so the first summary already shows it. commit writes
        // synchronously.
        prefs.edit().putString(app.getString(R.string.settingsRescuePhoneNumber), "112").commit()
        // With telephony on, the SOS category should be visible.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val activity = Screens.startMain()
        val screen = Screens.tap(activity, R.id.navigation_settings) as SettingsFragment

        // These keys are only checked for presence.
        listOf(R.string.settingsSpeedUnit, R.string.settingsDistanceUnit, R.string.settingsAccuracyUnit,
            R.string.settingsWeightUnit, R.string.settingsLocationProvider, R.string.settingsTimeInterval,
            R.string.settingsDistanceInterval, R.string.settingsCategorySos, R.string.settingsRescueMessage)
            .forEach { assertNotNull(screen.findPreference<Preference>(app.getString(it))) }
        // Reads the summary anew on each call, so it reflects later edits.
        fun summary(key: Int) = screen.findPreference<Preference>(app.getString(key))!!.summary.toString()
        // The version summary is the version name and code, 3.24 (110).
        assertEquals("3.24 (110)", summary(R.string.settingsVersion))
        assertEquals("112", summary(R.string.settingsRescuePhoneNumber))
        assertEquals(app.getString(R.string.rescueMessageDesc), summary(R.string.settingsRescueMessage))

        // The weight is stored as the string "80", since edit-text preferences store strings.
        edit(screen, R.string.settingsWeightValue, InputType.TYPE_CLASS_NUMBER, "80")
        assertEquals("80", prefs.getString(app.getString(R.string.settingsWeightValue), null))
        // Emptying the rescue number removes the key rather than storing an empty string, and the
        // summary falls back to rescueNumberDesc.
        edit(screen, R.string.settingsRescuePhoneNumber, InputType.TYPE_CLASS_PHONE, "")
        assertFalse(prefs.contains(app.getString(R.string.settingsRescuePhoneNumber)))
        assertEquals(app.getString(R.string.rescueNumberDesc), summary(R.string.settingsRescuePhoneNumber))
        assertTrue(screen.findPreference<Preference>(app.getString(R.string.settingsCategorySos))!!.isVisible)

        // The tab is left and reopened so that a newly shown SettingsFragment reads the device
        // without telephony.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        Screens.tap(activity, R.id.navigation_front)
        val noPhone = Screens.tap(activity, R.id.navigation_settings) as SettingsFragment
        assertFalse(noPhone.findPreference<Preference>(app.getString(R.string.settingsCategorySos))!!.isVisible)
    }
}
