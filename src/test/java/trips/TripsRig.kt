package trips

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.factory.ProvideTripDaoFactory
import app.di.factory.TripModule
import app.location.model.MLatLng
import app.model.database.DTripDao
import app.model.database.TripDatabaseManager
import app.odometer.ui.binding.SummaryBinding
import app.trip.model.NewTrip
import app.trip.model.SavedTrip
import app.trips.ui.TripViewHolder
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import tracking.TrackingRig
import java.time.Instant
import javax.inject.Provider

/**
 * The Trips tab as a person reaches it (TrackingRig: GPS, permission, the bound trip service and
 * MainActivity). With [newTrip], a trip is started with the front screen's button and driven
 * 100 m ("New trip", running); with [saved], two trips are saved as the front screen saves them
 * ("Alpha" 1 km and "Beta" 2.5 km, 10 min each). Then the Trips item of the bottom bar is tapped.
 */
class TripsRig(newTrip: Boolean = true, saved: Boolean = true) {
    val rig = TrackingRig()
    val manager get() = rig.service.tripManager

    init {
        if (newTrip) rig.driveTrip()
        if (saved) runBlocking {
            manager.saveNewTrip(trip(1000.0), "Alpha")
            manager.saveNewTrip(trip(2500.0), "Beta")
        }
        rig.activity.findViewById<View>(R.id.navigation_trips)!!.performClick()
        rig.settle { list.adapter?.itemCount == (if (newTrip) 1 else 0) + (if (saved) 2 else 0) }
    }

    private fun trip(distance: Double) =
        NewTrip(false, distance, Instant.ofEpochMilli(600_000), MLatLng(52.0, 21.0), MLatLng(52.009, 21.0), null, null)

    val fragment: TripsFragment
        get() = rig.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<TripsFragment>().single()
    val list: RecyclerView get() = fragment.viewDataBinding.recyclerView

    /** Lays the list out on a tall screen, so that every row has a view. */
    private fun layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    fun row(position: Int): SummaryBinding {
        layout()
        return (list.findViewHolderForAdapterPosition(position) as TripViewHolder).binding
    }

    /** The name label of every row, top to bottom. */
    fun names(): List<String> {
        layout()
        return (0 until list.childCount).map { row(it).caloriesValue.text.toString() }
    }

    /** The play/pause button's description of every row: "Stop" while the trip runs, else "Start". */
    fun states(): List<String> {
        layout()
        return (0 until list.childCount).map { row(it).toggleButton.contentDescription.toString() }
    }

    fun tap(position: Int, id: Int) {
        row(position).root.findViewById<View>(id)!!.performClick()
        rig.settle()
    }

    /** Drags a row sideways across the screen with a finger, then lets the swipe animation end. */
    fun swipe(position: Int) {
        val row = row(position).root
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, dt: Long) =
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 50f, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 50f + i * 95, i * 16L)
        send(MotionEvent.ACTION_UP, 1000f, 170)
        pass(1)
    }

    /** Lets [seconds] of looper time pass (animations, the snackbar's timeout, the ticker). */
    fun pass(seconds: Long) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)
        rig.settle()
    }

    fun clickMenu(id: Int) {
        rig.activity.viewDataBinding.toolbar.menu.performIdentifierAction(id, 0)
        rig.settle()
    }

    inline fun <reified T : DialogFragment> dialog(): T? =
        fragment.parentFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?

    fun message(): String? = dialog<ui.dialog.MessageDialog>()?.arguments?.getString("message")

    fun <T : View> onScreen(id: Int): T? = rig.activity.window.decorView.findViewById(id)

    private val database by lazy { appTripDatabase() }

    /** The saved trips as the database holds them, read through the app's own classes. */
    fun stored(): List<SavedTrip> = runBlocking { database.getAllSavedTrips() }
}

/** The trip database as the app builds it (ProvideTripDaoFactory), behind TripDatabaseManager. */
fun appTripDatabase() =
    TripDatabaseManager(ProvideTripDaoFactory(TripModule(), Provider { RuntimeEnvironment.getApplication() }).get() as DTripDao)
