/*
 * Starts location tracking on the trip service once location permission is held, then asks Play
 * Services to check the device settings for high-accuracy location. The check's outcome goes to
 * ResolutionCompleteListener on the fragment's activity. A caller can park a callback in
 * pendingCallback; finishCompletion hands it the service's last location and then clears it.
 * finishCompletion runs either when called directly or right after tracking starts, when
 * completeFirst is true. All work runs in the fragment's lifecycleScope.
 */
package app.ui.base

import android.annotation.SuppressLint
import app.location.extensions.ResolutionCompleteListener
import app.location.model.MLocation
import app.permission.PermissionChecker
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LocationPermissionHandler(
    val fragment: BaseFragment,
    val permissionUtils: PermissionChecker,
) {
    /**
     * Consumed once, because finishCompletion sets it to null after invoking it. When the activity
     * or the service is absent, the callback receives null.
     */
    var pendingCallback: ((MLocation?) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun finishCompletion() {
        fragment.lifecycleScope.launch {
            pendingCallback?.let { callback ->
                callback(fragment.baseActivity?.serviceConnector?.getTripService()?.getLastLocation())
            }
            pendingCallback = null
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationReadingIfPossible(completeFirst: Boolean) {
        // Without permission nothing happens at all, and any pending callback stays set.
        if (!permissionUtils.hasLocationPermission()) return
        fragment.lifecycleScope.launch {
            fragment.baseActivity?.serviceConnector?.getTripService()?.startTracking()
            if (completeFirst) {
                finishCompletion()
            }
            fragment.baseActivity?.run {
                LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }.also {
                    LocationSettingsRequest.Builder().addLocationRequest(it)
                        .setAlwaysShow(true)
                        .build()
                        .let {
                            // The listener is bound to the activity, so the Task API drops it when
                            // that activity stops.
                            LocationServices.getSettingsClient(this)
                                .checkLocationSettings(it)
                                .addOnCompleteListener(this, ResolutionCompleteListener<Any>(this))
                        }
                }
            }
        }
    }
}
