/*
 * Base for location sources. Subclasses report raw fixes through handleNewLocation, which converts
 * each fix into an MLocation and passes it to the optional callback. Work runs in the activity's
 * lifecycle scope when the context is an AppCompatActivity, otherwise in a main-dispatcher scope.
 * getLastLatLng and getLastLocation both build on the subclass's fetchLastLocation.
 */
package app.location.provider

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.ixlarel.ui.createLocationInfo
import app.location.model.MLatLng
import app.location.model.MLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class LocationReader(
    protected val context: Context,
    private val callback: LocationCallback?,
    protected val requestParams: RequestParams
) {
    /**
     * A lifecycle scope cancels its work when the activity is destroyed. Nothing here cancels the
     * fallback scope.
     */
    protected val scope = (context as? AppCompatActivity)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

    sealed class LocationSource {
        object Unspecified : LocationSource()
        data class Fused(val accuracy: Int) : LocationSource()
        data class Bluetooth private constructor(private val deviceName: String? = null) : LocationSource()
    }

    abstract fun requestUpdates(updateParams: UpdateParams)
    abstract fun stop()
    abstract suspend fun fetchLastLocation(): Location?

    suspend fun getLastLatLng() = fetchLastLocation()?.let { MLatLng(it.latitude, it.longitude) }

    suspend fun getLastLocation() = fetchLastLocation()?.createLocationInfo(context, requestParams = requestParams)

    data class UpdateParams(
        @JvmField val minTimeInterval: Long,
        @JvmField val minDistanceInterval: Double
    )

    data class RequestParams(
        val requestAddress: Boolean = true,
        val requestAltitudeApi: Boolean = true
    )

    /**
     * Outside a lifecycle scope the callback runs at once on the caller's thread instead of
     * waiting for the resumed state.
     */
    protected fun callWhenResumed(callback: () -> Unit) {
        if (scope is LifecycleCoroutineScope) {
            scope.launchWhenResumed { callback() }
        } else {
            callback()
        }
    }

    /**
     * A null location is dropped. Otherwise the conversion runs in scope and the result goes to
     * the callback, if one is set.
     */
    protected fun handleNewLocation(location: Location?) {
        location?.also {
            scope.launch {
                it.createLocationInfo(context, requestParams = requestParams).let { info -> callback?.onLocation(info) }
            }
        }
    }

    interface LocationCallback {
        fun onLocation(location: MLocation?)
    }
}
