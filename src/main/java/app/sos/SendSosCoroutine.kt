/*
 * Texts the last known location as an SOS message, or shows a failure dialog when no location is
 * available.
 */
package app.sos

import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.MainActivity
import ui.dialog.MessageDialog
import ui.dialog.ShowDialogCoroutine
import app.location.model.MLatLng
import app.ixlarel.ui.startActivitySafely
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

suspend fun sendSos(
    activity: MainActivity
) {

    // Without location permission the trip service is never queried, so the result is null and the
    // failure dialog is shown.
    val sos : MLatLng? = when(activity.permissionUtils.hasLocationPermission()){

        true -> activity.serviceConnector.getTripService().getLastLatLng()
        else -> null
    }
    sos?.also {
        it->
        activity.startActivitySafely(activity.intentGenerator.smsIntent(it))
    } ?: run {

        val title = activity.getString(R.string.failure)
        val message = activity.getString(R.string.noCurrentLocation)
        val dialog = MessageDialog.newInstance(title, message)
        // launchWhenResumed holds off showing the dialog until the activity is resumed.
        activity.lifecycleScope.launchWhenResumed(ShowDialogCoroutine(dialog, activity, null) as suspend CoroutineScope.() -> Unit)
    }


}
