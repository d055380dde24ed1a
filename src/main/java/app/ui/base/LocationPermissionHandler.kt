package app.ui.base

import android.annotation.SuppressLint
import app.location.extensions.ResolutionCompleteListener
import app.location.model.MLocation
import app.permission.PermissionChecker
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import h.r.r
import kotlinx.coroutines.launch

class LocationPermissionHandler(
    private val baseFragment: BaseFragment,
    private val permissionUtils: PermissionChecker,
) {
    /**
     * The callback runs at most once, because finishCompletion clears it after invoking it.
     */
    var pendingCallback: ((MLocation?) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun finishCompletion() {
        r.a(baseFragment).launch {
            pendingCallback?.let { callback ->
                callback(baseFragment.getBaseActivity()?.getServiceConnector()?.fetchTrips()?.getLocation())
            }
            // This is cleared even when no callback was set, so repeated calls do nothing until a
            // new callback is assigned.
            pendingCallback = null
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationReadingIfPossible(completeFirst: Boolean) {
        // Without location permission nothing happens at all: tracking is not stopped and the
        // pending callback stays set.
        if (!permissionUtils.hasLocationPermission()) return
        r.a(baseFragment).launch {
            // Tracking stops before the pending callback runs and before settings are checked.
            baseFragment.getBaseActivity()?.getServiceConnector()?.fetchTrips()?.stopTracking()
            if (completeFirst) {
                // finishCompletion launches its own coroutine rather than running inline here.
                finishCompletion()
            }
            baseFragment.getBaseActivity()?.run {
                LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }.also {
                    LocationSettingsRequest.Builder().addLocationRequest(it)
                        .setAlwaysShow(true)
                        .build()
                        .let {
                            LocationServices.getSettingsClient(this)
                                .checkLocationSettings(it)
                                .addOnCompleteListener(this, ResolutionCompleteListener(this))
                        }
                }
            }
        }
    }
}
