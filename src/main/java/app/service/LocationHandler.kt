/*
 * Connects the location source chosen in settings to one registered callback, and keeps the most
 * recent fix in a companion field that every instance shares. setLocationListener stops any
 * earlier source, builds a new one from the factory using the current source setting and request
 * params, then starts listening for preference changes. Each fix goes through onLocation, which
 * forwards it to the callback and then caches it. A preference change while a callback is set
 * restarts the source with the new settings. getLastLocation prefers the cached fix, and both
 * getters otherwise read from the running source or a freshly built one.
 */
package app.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.location.model.MLatLng
import app.location.model.MLocation
import app.location.provider.LocationReader
import app.location.provider.LocationSourceFactory
import app.settings.SettingsManager

class LocationHandler(context: Context,
                      private val preferences: SharedPreferences,
                      private val settings: SettingsManager
                      ) : LocationTracker, LocationReader.LocationCallback,
    SharedPreferences.OnSharedPreferenceChangeListener{

    companion object {

        /**
         * This is written on every delivery, null included, so after a null fix getLastLocation
         * falls back to asking a source.
         */
        var lastLocation: MLocation? = null

    }
    private var provider: LocationReader? = null

    /**
     * The factory receives this handler, which implements LocationReader.LocationCallback, and
     * these params turn address and altitude lookups off.
     */
    private val providerFactory: LocationSourceFactory = LocationSourceFactory(context,
    this, LocationReader.RequestParams(  requestAddress = false,
        requestAltitudeApi = false
    ))

    private var callback: LocationReader.LocationCallback? = null

    override fun setLocationListener(updateCallback: LocationReader.LocationCallback) {
        Log.d("halo", "starting location")
        this.callback = updateCallback
        // The old source is stopped first so that calling this again, as onSharedPreferenceChanged
        // does, leaves only one source running.
        provider?.stop()
        provider = providerFactory.createSource(settings.getLocationSource())
            .also { it.requestUpdates(
                settings.getRequestParams(),

                )
            }
        // Preference listening is what lets a settings change restart the source through
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun stop() {
        Log.d("halo", "stopping location")
        // Once the callback is cleared, later fixes are not forwarded and preference changes no
        // longer trigger a restart.
        callback = null
        provider?.stop()
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override suspend fun getLastLocation(): MLocation? {
        return LocationHandler.lastLocation ?: run{
            // A source built here serves only this one read and is not stored in provider.
            val provider = provider ?:
            providerFactory.createSource(settings.getLocationSource())
            provider.getLastLocation()
        }
    }

    override suspend fun getLastLatLng(): MLatLng? {
        val provider = provider ?:
        providerFactory.createSource(settings.getLocationSource())
        return provider.getLastLatLng()
    }

    override fun onLocation(location: MLocation?) {
        // The fix is forwarded before it is cached.
        callback?.onLocation(location)
        LocationHandler.lastLocation = location
    }

    @SuppressLint("MissingPermission")
    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        key: String?
    ) {
        // Any key triggers a restart; the callback is captured here because stop() clears the
        // field before setLocationListener runs.
        callback?.let {
        stop()
            setLocationListener(it)
        }
    }



}
