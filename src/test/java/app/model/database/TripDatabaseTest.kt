/*
 * Robolectric tests that open the database through the app's own factory: once on a fresh file,
 * and twice on files planted in the version 1 and version 2 layouts. The round-trip test saves two
 * trips, expects them back in save order, then deletes one and clears the rest. Each migration
 * test writes one row at the old version and checks that it survives with its values, and that the
 * file ends at version 3.
 */
package app.model.database

import android.database.sqlite.SQLiteDatabase
import app.di.factory.ProvideTripDaoFactory
import app.di.factory.TripModule
import app.location.model.MLatLng
import app.trip.model.NewTrip
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import javax.inject.Provider

/** The trip database as the app builds it (ProvideTripDaoFactory), used through TripDatabaseManager. */
@RunWith(RobolectricTestRunner::class)
class TripDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new manager over the DAO from the same factory the app uses, so it opens
     * the file name the migration tests plant.
     */
    private fun openManager() =
        TripDatabaseManager(ProvideTripDaoFactory(TripModule(), Provider { context }).get() as DTripDao)

    /**
     * Only the distance varies. Time is 60 000 ms, start (52.0, 21.0) and end (52.1, 21.1).
     */
    private fun newTrip(distance: Double) =
        NewTrip(true, distance, Instant.ofEpochMilli(60_000), MLatLng(52.0, 21.0), MLatLng(52.1, 21.1), null, null)

    @Test
    fun savesListsDeletesAndClearsTrips() = runBlocking {
        val manager = openManager()
        val first = manager.saveTrip(newTrip(1000.0), "first")
        // A null name must come back as null.
        val second = manager.saveTrip(newTrip(2500.0), null)
        val all = manager.getAllSavedTrips()
        // The list must come back in save order: first, then second.
        assertEquals(listOf(first.id, second.id), all.map { it.id })
        assertEquals(listOf("first", null), all.map { it.name })
        assertEquals(2500.0, all[1].distance, 0.0)
        assertEquals(MLatLng(52.1, 21.1), all[1].endLatLng)

        manager.deleteTrip(first)
        assertEquals(listOf(second.id), manager.getAllSavedTrips().map { it.id })
        manager.clearAll()
        // After clearAll, no rows remain.
        assertEquals(0, manager.getAllSavedTrips().size)
    }

    @Test
    fun migratesVersion1DatabaseKeepingRows() = migrates(1,
        "CREATE TABLE Trip(id INTEGER NOT NULL PRIMARY KEY, name TEXT, distance REAL NOT NULL, time INTEGER NOT NULL, average_speed REAL NOT NULL, start_lat REAL, start_lng REAL)",
        "INSERT INTO Trip VALUES(7, 'old trip', 1234.56, 600000, 2.5, 52.25, 21.5)")

    @Test
    fun migratesVersion2DatabaseKeepingRows() = migrates(2,
        "CREATE TABLE Trip(uid INTEGER NOT NULL PRIMARY KEY, name TEXT, distance REAL NOT NULL, time INTEGER NOT NULL, speed_sum REAL NOT NULL, speed_count INTEGER NOT NULL, start_lat REAL, start_lng REAL)",
        "INSERT INTO Trip VALUES(7, 'old trip', 1234.56, 600000, 2.5, 1, 52.25, 21.5)")

    /** Writes an old-version database file, opens it the way the app does and reads the row back. */
    private fun migrates(version: Int, createSql: String, insertSql: String) = runBlocking {
        val file = context.getDatabasePath("odometer_database")
        // The databases directory may not exist yet in a fresh Robolectric app.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL(createSql)
            it.execSQL(insertSql)
            // user_version marks the file as the old version, so opening it runs the migration.
            it.version = version
        }

        val trips = openManager().getAllSavedTrips()
        assertEquals(1, trips.size)
        assertEquals("old trip", trips[0].name)
        assertEquals(1234.56, trips[0].distance, 0.0) // no float on the way: 1234.56f is 1234.56005
        // The time column holds milliseconds: 600000 reads back as the instant 600 s after the
        // epoch.
        assertEquals(Instant.ofEpochMilli(600000), trips[0].time)
        assertEquals(MLatLng(52.25, 21.5), trips[0].startLatLng)
        // Reopened read-only after the manager: the migration must have raised user_version to 3.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { assertEquals(3, it.version) }
    }
}
