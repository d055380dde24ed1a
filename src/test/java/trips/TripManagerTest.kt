/*
 * Checks the trip manager built by the app's own factory over a real trip database that is wrapped
 * so a load can be held open. One test holds loadAll after the rows are read but before they are
 * returned, removes a trip in that gap, and then checks that neither the manager nor the database
 * brings the trip back. The other test checks that stopping all trips notifies an observer once.
 * The two deferreds are the gate: rowsRead signals that the read has happened, and release lets
 * the held load return.
 */
package trips

import app.ads.data.TripManager
import app.di.factory.ProvideTripTrackerFactory
import app.di.factory.TripModule
import app.location.model.MLatLng
import app.model.database.SavedTripDao
import app.service.BetterLocationFilter
import app.trip.model.NewTrip
import app.trip.model.SavedTrip
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import javax.inject.Provider

/** The trip manager as the app builds it (ProvideTripTrackerFactory) over the trip database. */
@RunWith(RobolectricTestRunner::class)
class TripManagerTest {
    private val database = appTripDatabase()
    private val rowsRead = CompletableDeferred<Unit>()
    private val release = CompletableDeferred<Unit>()

    /** The database, whose list of trips is handed over only on [release], after the rows were read. */
    private val slowDatabase = object : SavedTripDao by database {
        // Every other DAO call is delegated to the real database. Only this read is held, so a
        // removal can land between the read and the return.
        override suspend fun getAllSavedTrips(): List<SavedTrip> {
            val rows = database.getAllSavedTrips()
            rowsRead.complete(Unit)
            release.await()
            return rows
        }
    }

    /**
     * The manager reaches the held database through its provider, so none of its loadAll calls can
     * return until release completes.
     */
    private val manager = ProvideTripTrackerFactory(TripModule(), Provider { slowDatabase }, Provider { BetterLocationFilter() })
        .get() as TripManager

    private fun trip() = NewTrip(false, 1000.0, Instant.ofEpochMilli(600_000), MLatLng(52.0, 21.0), MLatLng(52.009, 21.0), null, null)

    @Test
    fun tripDeletedWhileTheTripsLoadStaysDeleted() = runBlocking {
        database.saveTrip(trip(), "Alpha")
        val beta = database.saveTrip(trip(), "Beta")
        val firstLoad = async(Dispatchers.Default) { manager.loadAll() }
        rowsRead.await()
        // The removal runs on another thread while the first load is held. The 300 ms delay gives
        // it time to reach the manager before the load is released.
        val delete = launch(Dispatchers.Default) { manager.removeSavedTrip(beta) }
        delay(300)
        release.complete(Unit)
        firstLoad.await(); delete.join()
        // This second load passes the gate at once because release is already complete.
        assertEquals(listOf("Alpha"), manager.loadAll().map { it.name })
        assertEquals(listOf("Alpha"), database.getAllSavedTrips().map { it.name })
    }

    @Test
    fun stopAllTellsObservers() = runBlocking {
        // Release is opened first so that no read of saved trips made while stopping can block the
        // test.
        release.complete(Unit)
        var updates = 0
        manager.addObserver { updates++ }
        manager.stopAllTrips()
        assertEquals(1, updates)
    }
}
