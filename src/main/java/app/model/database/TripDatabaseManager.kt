package app.model.database

import app.ixlarel.ui.copyWithFlagCleared
import app.location.model.MLatLng
import app.trip.model.DTrip
import app.trip.model.NewTrip
import app.trip.model.SavedTrip
import java.time.Instant

/**
 * Database-backed implementation of SavedTripDao.
 * Converts between the domain SavedTrip model and the DTrip entity.
 */
class TripDatabaseManager(
    private val dao: DTripDao,
) : SavedTripDao {
    /**
     * Inserts trips into the database.
     *
     * @param trips the SavedTrip instances to persist
     */
    override suspend fun insertAll(trips: List<SavedTrip>) {
        // Unlike saveTrip, the ids and dates of the given trips are kept as they are.
        val dTrips =
            trips.map { trip ->
                dTripOf(
                    id = trip.id,
                    name = trip.name,
                    distance = trip.distance,
                    time = trip.time,
                    date = trip.date,
                    startLatLng = trip.startLatLng,
                    endLatLng = trip.endLatLng,
                )
            }
        dao.insertAll(dTrips)
    }

    /**
     * Creates a new DTrip entity, inserts it, and returns it as a SavedTrip.
     *
     * @param newTrip the NewTrip instance to save
     * @param name the display name for the trip
     * @return the persisted SavedTrip with its database-generated ID
     */
    override suspend fun saveTrip(
        newTrip: NewTrip,
        name: String?,
    ): SavedTrip {
        // Id 0 is only used for the insert. The stored id comes back from dao.insert. The date is
        // set to the current instant, not taken from newTrip.
        val dTrip =
            dTripOf(
                id = 0L,
                name = name,
                distance = newTrip.distance,
                time = newTrip.time,
                date = Instant.now(),
                startLatLng = newTrip.startLatLng,
                endLatLng = newTrip.endLatLng,
            )
        val id = dao.insert(dTrip)
        // Both this method and getAllSavedTrips go through copyWithFlagCleared to produce a
        // SavedTrip.
        val savedTrip = dTrip.copy(id = id).copyWithFlagCleared()
        return savedTrip
    }

    /**
     * Deletes a trip by its ID.
     *
     * @param trip the SavedTrip instance to remove
     */
    override suspend fun deleteTrip(trip: SavedTrip) {
        // Only the id is used. The other fields of trip play no part in the delete.
        dao.deleteById(trip.id)
    }

    /**
     * Returns all saved trips stored in the database.
     *
     * @return list of SavedTrip instances
     */
    override suspend fun getAllSavedTrips(): List<SavedTrip> =
        dao.getAllDTrips().map {
            val savedTrip: SavedTrip = it.copyWithFlagCleared()
            savedTrip
        }

    /**
     * Deletes all saved trips.
     */
    override suspend fun clearAll() {
        dao.deleteAll()
    }
}

/** DTrip is a Java class, to which Kotlin passes no named arguments: this takes them for its constructor. */
private fun dTripOf(id: Long, name: String?, distance: Double, time: Instant, date: Instant, startLatLng: MLatLng?, endLatLng: MLatLng?) =
    DTrip(id, name, distance, time, date, startLatLng, endLatLng)

/** The copy(id) of a Kotlin data class, which the Java DTrip lacks. */
private fun DTrip.copy(id: Long) = dTripOf(id, name, distance, time, date, startLatLng, endLatLng)
