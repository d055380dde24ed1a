/*
 * Tests the location-permission flow behind the start button, on a rig whose location permissions
 * have been revoked again. requestFromStart presses start at a fix and returns the permission
 * request the press made. answer delivers the system's result to the activity, which passes it on
 * to the front screen. Granting must start a trip at the fix, denying must show a message, and a
 * rationale must show BackgroundLocationDialog before any request.
 */
package tracking

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import app.location.model.MLatLng
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.BackgroundLocationDialog

/** The location-permission flow behind the front screen's start/stop button (sdk 35: fine + background). */
@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    /**
     * The order matters: assertArrayEquals compares by position, and answer() pairs its two
     * results with these entries.
     */
    private val required = arrayOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)

    /** The rig with location permission taken away again. */
    private fun rigWithoutPermission() = TrackingRig().also {
        // TrackingRig grants all three permissions, so they are denied here after it is built.
        shadowOf(it.app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)
    }

    /** Presses start at a fix and gives the permission request that the press makes. */
    private fun requestFromStart(rig: TrackingRig) = rig.run {
        fix(52.0, 21.0)
        front.viewDataBinding.startStopButton.performClick(); settle()
        // The !! fails the test if the press made no permission request.
        shadowOf(activity).lastRequestedPermission!!
    }

    /** The system answers the request with the same result for each permission. */
    private fun answer(rig: TrackingRig, requestCode: Int, result: Int) {
        // Both results are the same value, matched by position to the entries of required.
        rig.activity.onRequestPermissionsResult(requestCode, required, intArrayOf(result, result))
        rig.settle()
    }

    @Test
    fun startAsksForPermissionThenStartsTripAtCurrentFixOnceGranted() {
        val rig = rigWithoutPermission()
        val request = requestFromStart(rig)
        assertArrayEquals(required, request.requestedPermissions)
        // No trip exists while the request is still unanswered.
        assertNull(rig.service.tripManager.store)

        // the system grants and answers the activity, which hands the result to the fragment
        shadowOf(rig.app).grantPermissions(*required)
        answer(rig, request.requestCode, PackageManager.PERMISSION_GRANTED)
        val trip = rig.service.tripManager.store!!
        assertTrue(trip.running)
        assertEquals(MLatLng(52.0, 21.0), trip.startLatLng)
    }

    @Test
    fun deniedPermissionSaysItIsRequiredAndStartsNoTrip() {
        val rig = rigWithoutPermission()
        answer(rig, requestFromStart(rig).requestCode, PackageManager.PERMISSION_DENIED)
        assertNull(rig.service.tripManager.store)
        assertEquals(rig.app.getString(com.quanoria.android.apps.gps.odometer.R.string.locationPermissionIsRequired), rig.message())
    }

    @Test
    fun rationaleDialogShowsFirstAndItsOkAsksForPermission() {
        val rig = rigWithoutPermission()
        shadowOf(rig.app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION, true)
        rig.front.viewDataBinding.startStopButton.performClick(); rig.settle()
        // With a rationale due, the press must show the dialog first and not request anything yet.
        assertNull(shadowOf(rig.activity).lastRequestedPermission)
        val dialog = rig.dialog<BackgroundLocationDialog>()!!
        assertTrue(dialog.dialog!!.isShowing)

        // Only the dialog's OK sends the request for the same two permissions.
        dialog.confirm(rig)
        assertArrayEquals(required, shadowOf(rig.activity).lastRequestedPermission!!.requestedPermissions)
    }
}
