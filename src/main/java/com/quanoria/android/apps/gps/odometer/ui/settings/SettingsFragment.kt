package com.quanoria.android.apps.gps.odometer.ui.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.quanoria.android.apps.gps.odometer.App
import com.quanoria.android.apps.gps.odometer.R
import app.settings.DataExporter2
import app.settings.SettingsManager
import app.ui.base.BaseServiceActivity
import app.ixlarel.ui.startActivitySafely
import androidx.preference.PreferenceFragmentCompat
import javax.inject.Inject

/**
 * Application settings UI.
 */
class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Notifies this fragment when a setting changes.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Generate common intents throughout the application.
     */
    @Inject
    lateinit var intentGenerator: DataExporter2

    /**
     * Reads and clears the rescue settings.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Expects the preference manager to exist already; without it this throws instead of building
     * the screen.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The parser is closed in the finally block even when inflation throws.
        // A non-null rootKey must name a PreferenceScreen inside the inflated tree; any other
        // preference type throws.
        // When the same screen is passed again, nothing is replaced and no message is posted.
        // Message 1 is posted only when none is already pending, so repeated calls queue at
        // most one.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // The version entry shows a fixed text rather than reading it at runtime.
        var pref: Preference? = f(getResString(R.string.settingsVersion))
        if (pref != null) {
            pref.S("3.24 (110)")
        }
        // Each of these entries routes its clicks to e(); missing keys are skipped without error.
        pref = f(getResString(R.string.settingsContactUs))
        if (pref != null) {
            pref.k = this
        }
        pref = f(getResString(R.string.settingsFaq))
        if (pref != null) {
            pref.k = this
        }
        pref = f(getResString(R.string.settingsMoreApps))
        if (pref != null) {
            pref.k = this
        }
        pref = f(getResString(R.string.settingsShareApp))
        if (pref != null) {
            pref.k = this
        }
        pref = f(getResString(R.string.settingsRateUs))
        if (pref != null) {
            pref.k = this
        }
        pref = f(getResString(R.string.settingsPrivacyPolicy))
        if (pref != null) {
            pref.k = this
        }
        pref = f(getResString(R.string.settingsRescuePhoneNumber))
        var editPref = pref as EditTextPreference?
        if (editPref != null) {
            editPref.setOnBindEditTextListener(InputTypeSetter.PHONE_INPUT)
        }

        pref = f(getResString(R.string.settingsWeightValue))
        editPref = pref as EditTextPreference?
        if (editPref != null) {
            editPref.setOnBindEditTextListener(InputTypeSetter.NUMBER_INPUT)
        }
        // Fills the rescue summaries once here; later edits refresh them through
        // onSharedPreferenceChanged.
        updateSummaries()

        // Hide the SOS category on devices without telephony,
        // since they can't send an SMS
        val context1 : Context? = o()
        // Devices with telephony return here, so any step added below this line runs only on
        // devices without it.
        if (context1 != null && context1.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return

        val preference = f(getResString(R.string.settingsCategorySos))
        // An entry that is already hidden is not reposted.
        // Removing the pending runnable before posting keeps only one copy of it queued.
        preference?.isVisible = false
    }

    /**
     * Handles clicks on the settings entries.
     *
     * @param preference the [Preference] clicked
     *
     * @return true if the preference is handled
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        // FAQ navigates within the app; the other known keys open an external intent; unknown keys
        // return false.
        val key = preference.key
        if (key == getResString(R.string.settingsFaq)) {
            val action = NavHostFragment.findNavController(this)
            action.navigate(R.id.action_navigation_settings_to_faqFragment, null, null)
        } else {
            val intent: Intent
            val activity: BaseServiceActivity
            if (key == getResString(R.string.settingsMoreApps)) {
                activity = mainActivity
                intent = intentGenerator.developerIntent()
            } else if (key == getResString(R.string.settingsShareApp)) {
                activity = mainActivity
                intent = intentGenerator.shareAppIntent()
            } else if (key == getResString(R.string.settingsRateUs)) {
                activity = mainActivity
                intent = intentGenerator.rateIntent()
            } else if (key == getResString(R.string.settingsPrivacyPolicy)) {
                activity = mainActivity
                intent = intentGenerator.websiteIntent()
            } else if (key == getResString(R.string.settingsContactUs)) {
                activity = mainActivity
                intent = intentGenerator.emailIntent()
            } else {
                // Returning false leaves unhandled preferences to the default click handling.
                return false
            }
            activity.startActivitySafely(intent)
        }
        return true
    }

    /**
     * Sets the input type of an [EditTextPreference]'s text field.
     *
     * @param variant chooses which input type is set
     */
    class InputTypeSetter(val variant: Int) : EditTextPreference.OnBindEditTextListener {
        /**
         * Only PHONE and NUMBER are accepted; any other variant throws.
         */
        override fun onBindEditText(editText: EditText) {
            when (variant) {
                PHONE -> editText.inputType = InputType.TYPE_CLASS_PHONE
                NUMBER -> editText.inputType = InputType.TYPE_CLASS_NUMBER
                else -> throw NullPointerException()
            }
        }

        companion object {
            private const val PHONE = 0
            private const val NUMBER = 1

            /**
             * Phone number input.
             */
            val PHONE_INPUT = InputTypeSetter(PHONE)

            /**
             * Number-only input.
             */
            val NUMBER_INPUT = InputTypeSetter(NUMBER)
        }
    }

    /**
     * Unregisters what onResume registers, so change callbacks arrive only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * An empty rescue number or message is stored as null, so "" falls back to its description
     * text in updateSummaries.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        settingsManager.rescuePhoneNumber?.apply {
            if (isEmpty()) settingsManager.rescuePhoneNumber = null
        }

        settingsManager.rescueMessage?.apply {
            if (isEmpty()) settingsManager.rescueMessage = null
        }

        updateSummaries()
        // Every settings change may show an ad from the ad viewer; NoOpCallback ignores its completion.
        mainActivity.getAdViewer()?.showAd(null, null, NoOpCallback)
    }

    /**
     * Throws if the host activity is not a BaseServiceActivity.
     */
    val mainActivity: BaseServiceActivity
        get() = requireActivity() as BaseServiceActivity

    fun getResString(id: Int): String {
        return o()?.getString(id).toString()
    }

    fun updateSummaries() {
        val rescuePref = f(getResString(R.string.settingsRescuePhoneNumber))
        rescuePref?.S(settingsManager.rescuePhoneNumber ?: getResString(R.string.rescueNumberDesc))
        val rescueMessage = f(getResString(R.string.settingsRescueMessage))
        rescueMessage?.S(settingsManager.rescueMessage ?: getResString(R.string.rescueMessageDesc))
    }

    // The short names this screen calls: findPreference, context, setSummary and
    // setOnPreferenceClickListener.
    private fun f(key: String): Preference? = findPreference(key)

    private fun o(): Context? = context

    private fun Preference.S(text: CharSequence?) {
        summary = text
    }

    private var Preference.k: Preference.OnPreferenceClickListener?
        get() = onPreferenceClickListener
        set(listener) {
            onPreferenceClickListener = listener
        }

    object NoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }


    /**
     * The injected lateinit fields are set here; reading them before this throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as App).appComponent
        component.injectSettingsFragment(this)
    }

}
