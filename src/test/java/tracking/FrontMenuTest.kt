/*
 * Tests the front screen's toolbar menu on a TrackingRig. Most tests first drive a 100 m trip.
 * clickMenu runs a menu action and settles, and the test then answers the resulting dialog with
 * confirm. It checks the trip manager's store, the saved database row, the chooser intent or the
 * MessageDialog text. Each test builds its own rig, so no trip carries over from one test to the
 * next.
 */
package tracking

import android.content.Intent
import android.widget.EditText
import com.quanoria.android.apps.gps.odometer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.ArgsDialog
import ui.dialog.NameInputDialog

/** The front screen's menu: Reset, Save and Share of the trip being recorded. */
@RunWith(RobolectricTestRunner::class)
class FrontMenuTest {

    @Test
    fun resetDiscardsTripAfterConfirmation() {
        val rig = TrackingRig()
        rig.driveTrip()
        rig.clickMenu(R.id.navigation_reset)
        // Reset asks first; only the confirmation clears the store and puts the label back to "-".
        rig.dialog<ArgsDialog>()!!.confirm(rig)
        assertNull(rig.service.tripManager.store)
        assertEquals("-", rig.front.viewDataBinding.distanceValue.text)
    }

    @Test
    fun saveStoresNamedTripInDatabase() {
        val rig = TrackingRig()
        rig.driveTrip()
        rig.clickMenu(R.id.navigation_save)
        val dialog = rig.dialog<NameInputDialog>()!!
        dialog.dialog!!.findViewById<EditText>(dialog.editTextId)!!.setText("Morning ride")
        dialog.confirm(rig)
        // Saving finishes off the main thread, so the rig settles until the message dialog
        // appears.
        rig.settle { rig.message() != null }
        assertEquals(rig.app.getString(R.string.tripSaved), rig.message())
        val saved = runBlocking { rig.service.tripManager.loadAll() }.single()
        assertEquals("Morning ride", saved.name)
        // The two fixes are 0.0009 degrees of latitude apart, about 100 m, so a 1 m tolerance
        // allows for rounding.
        assertEquals(100.0, saved.distance, 1.0)
    }

    @Test
    fun shareStartsChooserWithTripText() {
        val rig = TrackingRig()
        rig.driveTrip()
        rig.clickMenu(R.id.navigation_share)
        val chooser = shadowOf(rig.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Default units give "100 m" as the first line of the shared text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(rig.app.getString(R.string.distance) + ": 100 m\n"))
    }

    @Test
    fun saveAndShareWithoutTripSayThereIsNone() {
        val rig = TrackingRig()
        rig.clickMenu(R.id.navigation_save)
        // With no trip, Save shows no name dialog, only the message.
        assertNull(rig.dialog<NameInputDialog>())
        assertEquals(rig.app.getString(R.string.noTripToSave), rig.message())
        // The first message is dismissed so that the one read after Share comes from that action.
        rig.dialog<ui.dialog.MessageDialog>()!!.dismiss(); rig.settle()
        rig.clickMenu(R.id.navigation_share)
        assertNull(shadowOf(rig.activity).nextStartedActivity)
        assertEquals(rig.app.getString(R.string.noTripToShare), rig.message())
    }
}
