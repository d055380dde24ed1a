/*
 * Reads fixes from the platform GPS provider, registering itself as the listener so that each fix
 * goes through the base class's handleNewLocation. requestUpdates and stop register and unregister
 * that listener, and fetchLastLocation asks the provider for its cached fix.
 */
package app.location.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GpsLocationReader(
    private val readerContext: Context,
    callback: LocationCallback?,
    requestParams: RequestParams
) : LocationReader(readerContext, callback, requestParams), LocationListener {

    /**
     * The service is looked up again on every access.
     */
    private val locationManager: LocationManager
        get() = readerContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Suspends until callWhenResumed runs the lookup, so inside an activity the result waits for
     * the resumed state. A null result means the provider has no cached fix.
     */
    @SuppressLint("MissingPermission")
    override suspend fun fetchLastLocation(): Location? =
        suspendCoroutine<Location?> { continuation ->
            callWhenResumed { continuation.resume(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)) }
        }

    @SuppressLint("MissingPermission")
    override fun requestUpdates(updateParams: UpdateParams) {
        // If GPS is off, no listener is registered and nothing reports it.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, updateParams.minTimeInterval, updateParams.minDistanceInterval.toFloat(), this)
        }
    }

    override fun stop() = locationManager.removeUpdates(this)

    override fun onLocationChanged(location: Location) = handleNewLocation(location)

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
}
