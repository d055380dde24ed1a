/*
 * Works the Trips tab's toolbar menu through TripsRig. The add extension opens the name dialog,
 * types a name, confirms it and waits for the result message. The tests then check what the
 * database stored, what the list shows and which trips keep running.
 */
package trips

import android.view.View
import android.widget.EditText
import app.location.model.MLatLng
import com.quanoria.android.apps.gps.odometer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.confirm
import ui.dialog.ArgsDialog
import ui.dialog.NameInputDialog

/** The Trips tab's menu: Add, Stop all and Remove all. */
@RunWith(RobolectricTestRunner::class)
class TripsMenuTest {

    private fun TripsRig.add(name: String) {
        clickMenu(R.id.navigation_add)
        val dialog = dialog<NameInputDialog>()!!
        dialog.dialog!!.findViewById<EditText>(dialog.editTextId)!!.setText(name)
        dialog.confirm(rig)
        // Saving finishes asynchronously. Waiting for the message dialog keeps the checks from
        // running before the save is done.
        rig.settle { message() != null }
    }

    @Test
    fun addSavesNamedTripAtCurrentFix() {
        val t = TripsRig()
        t.tap(1, R.id.playStopButton)   // Alpha runs
        t.add("Gamma")
        assertEquals(t.rig.app.getString(R.string.tripAdded), t.message())
        // single fails if Gamma was stored zero times or more than once.
        val gamma = t.stored().single { it.name == "Gamma" }
        assertEquals(MLatLng(52.0009, 21.0), gamma.startLatLng)   // where the drive ended
        assertEquals(listOf("New trip", "Alpha", "Beta", "Gamma"), t.names())
        assertEquals("Stop", t.states()[1])   // Alpha kept running
    }

    @Test
    fun addWithoutFixSaysNoCurrentLocation() {
        // With no trip driven there is no fix, so adding must report that and store nothing.
        val t = TripsRig(newTrip = false)
        t.add("Gamma")
        assertEquals(t.rig.app.getString(R.string.noCurrentLocation), t.message())
        assertEquals(listOf("Alpha", "Beta"), t.stored().map { it.name })
    }

    @Test
    fun stopAllPausesAndStoresEveryTrip() {
        val t = TripsRig()
        t.tap(1, R.id.playStopButton)
        t.rig.tick(5); t.rig.fix(52.0018, 21.0, speed = 10f)
        t.clickMenu(R.id.navigation_stop_all)
        t.dialog<ArgsDialog>()!!.confirm(t.rig)
        t.pass(1)   // the next tick redraws the list
        t.rig.settle { t.states().none { it == "Stop" } }
        assertEquals(listOf("Start", "Start", "Start"), t.states())
        // Alpha started at 1000 m and gained a 100 m leg before Stop all, so 1100 m is stored,
        // within 1 m.
        assertEquals(1100.0, t.stored().single { it.name == "Alpha" }.distance, 1.0)
    }

    @Test
    fun removeAllDeletesEveryTrip() {
        val t = TripsRig()
        t.clickMenu(R.id.navigation_remove_all)
        t.dialog<ArgsDialog>()!!.confirm(t.rig)
        // Removal runs off the main thread, so this waits until the list is empty.
        t.rig.settle { t.names().isEmpty() }
        assertEquals(emptyList<String>(), t.names())
        assertEquals(View.VISIBLE, t.fragment.viewDataBinding.emptyText.visibility)
        assertEquals(emptyList<Any>(), t.stored())
        // After everything is removed, the manager keeps no store.
        assertNull(t.manager.store)
    }
}
