/*
 * Checks swipe-to-remove on the Trips list. A swiped row leaves the list at once, Undo restores it
 * without touching the database, and the removal is written only when another row is swiped or the
 * snackbar times out.
 */
package trips

import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.quanoria.android.apps.gps.odometer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Swiping a row away, with Undo. */
@RunWith(RobolectricTestRunner::class)
class TripSwipeTest {

    @Test
    fun swipedRowLeavesAndUndoPutsItBack() {
        val t = TripsRig()
        // Row 1 is Alpha.
        t.swipe(1)
        assertEquals(listOf("New trip", "Beta"), t.names())
        assertEquals(t.rig.app.getString(R.string.tripRemoved), t.onScreen<TextView>(MaterialR.id.snackbar_text)!!.text.toString())
        t.onScreen<TextView>(MaterialR.id.snackbar_action)!!.performClick()
        // Six seconds of looper time let the restored row and the snackbar settle before the list
        // is read again.
        t.pass(6)
        assertEquals(listOf("New trip", "Alpha", "Beta"), t.names())
        // The database never lost Alpha, because Undo came before the removal was final.
        assertEquals(listOf("Alpha", "Beta"), t.stored().map { it.name })
    }

    @Test
    fun swipedTripIsDeletedWhenAnotherRowIsSwipedOrTheSnackbarGoes() {
        val t = TripsRig()
        t.tap(1, R.id.playStopButton)   // Alpha runs
        t.swipe(2)                      // Beta
        t.swipe(0)                      // the new trip: Beta's removal is now final
        // The deletion finishes off the main thread, so this waits until the database holds a
        // single row.
        t.rig.settle { t.stored().size == 1 }
        assertEquals(listOf("Alpha"), t.stored().map { it.name })
        // The manager's store stays set while the snackbar is up and is null once the snackbar has
        // timed out. The test checks both states.
        assertNotNull(t.manager.store)
        t.pass(6)                       // the snackbar times out
        assertNull(t.manager.store)
        assertEquals(listOf("Alpha"), t.names())
        assertEquals(listOf("Stop"), t.states())   // the other trip kept running
    }
}
