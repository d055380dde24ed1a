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
import com.shared.android.ui.extensions.startActivitySafely
import h.w.f_2
import h.w.g_2
import h.w.i_2
import javax.inject.Inject

/**
 * Application settings UI.
 */
class SettingsFragment : f_2(), SharedPreferences.OnSharedPreferenceChangeListener, Preference.d {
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
    override fun H0(savedInstanceState: Bundle?, rootKey: String?) {
        val manager = b0 ?: throw RuntimeException("This should be called after super.onCreate.")
        val context = o()
        manager.e = true
        val inflater = i_2(context, manager)
        var parser = context!!.resources.getXml(R.xml.preferences)
        // The parser is closed in the finally block even when inflation throws.
        val root = try {
            inflater.c(parser, null)
        } finally {
            parser.close()
        }
        val screen = root as PreferenceScreen
        screen.C(manager)

        val editor = manager.d
        editor?.apply()

        manager.e = false

        // A non-null rootKey must name a PreferenceScreen inside the inflated tree; any other
        // preference type throws.
        val result = if (rootKey != null) {
            val root = screen.V(rootKey)
            if (root is PreferenceScreen) {
                root
            } else {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        } else {
            screen
        }

        val previous = manager.g
        var needsInflate = true
        // When the same screen is passed again, nothing is replaced and no message is posted.
        if (result != previous) {
            previous?.G()
            manager.g = result
        } else {
            needsInflate = false
        }

        if (needsInflate && result != null) {
            d0 = true
            // Message 1 is posted only when none is already pending, so repeated calls queue at
            // most one.
            if (e0 && !g0.hasMessages(1)) {
                g0.obtainMessage(1).sendToTarget()
            }
        }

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
            editPref.Z = InputTypeSetter.PHONE_INPUT
        }

        pref = f(getResString(R.string.settingsWeightValue))
        editPref = pref as EditTextPreference?
        if (editPref != null) {
            editPref.Z = InputTypeSetter.NUMBER_INPUT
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
        // The B check means an entry that is already hidden is not reposted.
        if(preference!= null && preference.B)
        {
            preference.B = false
            val listener = preference.L
            if(listener !=null){
                val adapter = listener as g_2
                val handler = adapter.m
                val runnable = adapter.n_2
                // Removing the pending runnable before posting keeps only one copy of it queued.
                handler.removeCallbacks(runnable)
                handler.post(runnable)
            }
        }
    }

    /**
     * Handles clicks on the settings entries.
     *
     * @param preference the [Preference] clicked
     *
     * @return true if the preference is handled
     */
    override fun e(preference: Preference): Boolean {
        // FAQ navigates within the app; the other known keys open an external intent; unknown keys
        // return false.
        val key = preference.q_2
        if (key == getResString(R.string.settingsFaq)) {
            val action = NavHostFragment.findNavController(this)
            action.navigate(R.id.action_navigation_settings_to_faqFragment, null, null)
        } else {
            val intent: Intent
            val activity: BaseServiceActivity
            if (key == getResString(R.string.settingsMoreApps)) {
                activity = mainActivity
                intent = intentGenerator.moreAppsIntent()
            } else if (key == getResString(R.string.settingsShareApp)) {
                activity = mainActivity
                intent = intentGenerator.shareAppIntent()
            } else if (key == getResString(R.string.settingsRateUs)) {
                activity = mainActivity
                intent = intentGenerator.rateUsIntent()
            } else if (key == getResString(R.string.settingsPrivacyPolicy)) {
                activity = mainActivity
                intent = intentGenerator.privacyPolicyIntent()
            } else if (key == getResString(R.string.settingsContactUs)) {
                activity = mainActivity
                intent = intentGenerator.contactUsIntent()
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
    class InputTypeSetter(val variant: Int) : EditTextPreference.a {
        /**
         * Only PHONE and NUMBER are accepted; any other variant throws.
         */
        override fun a(editText: EditText) {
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
     * Unregisters what k0 registers, so change callbacks arrive only between k0 and f0.
     */
    override fun f0() {
        super.f0()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun k0() {
        super.k0()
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
        // Every settings change refreshes the trip provider; NoOpCallback ignores its completion.
        mainActivity.createTripProvider().refresh(null, null, NoOpCallback)
    }

    /**
     * Throws if the host activity is not a BaseServiceActivity.
     */
    val mainActivity: BaseServiceActivity
        get() = u0() as BaseServiceActivity

    fun getResString(id: Int): String {
        return o()?.getString(id).toString()
    }

    fun updateSummaries() {
        val rescuePref = f(getResString(R.string.settingsRescuePhoneNumber))
        rescuePref?.S(settingsManager.rescuePhoneNumber ?: getResString(R.string.rescueNumberDesc))
        val rescueMessage = f(getResString(R.string.settingsRescueMessage))
        rescueMessage?.S(settingsManager.rescueMessage ?: getResString(R.string.rescueMessageDesc))
    }

    object NoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }


    /**
     * The injected lateinit fields are set here; reading them before this throws.
     */
    override fun M(context: Context) {
        super.M(context)
        val component = (context.applicationContext as App).appComponent
        component.inject(this)
    }

}
