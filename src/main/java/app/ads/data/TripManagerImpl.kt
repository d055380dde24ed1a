/*
 * Tracks one unsaved running trip and a cache of saved trips that is read from the database once
 * and then changed in memory. Location fixes add distance to whichever trips are running, and time
 * ticks add elapsed time to them. Running saved trips are then written back through the DAO, and
 * registered observers get a callback after each change. The state shared across calls is
 * lastLocation and lastUpdate, which give the previous fix and timestamp, plus loadTask, which
 * lets concurrent callers share a single database read.
 */
package app.ads.data

import app.ixlarel.ui.distanceBetween
import app.location.model.MLatLng
import app.location.model.MLocation
import app.model.database.SavedTripDao
import app.service.LocationFilter
import app.trip.model.NewTrip
import app.trip.model.SavedTrip
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.time.Instant

class TripManagerImpl(
    private val databaseManager: SavedTripDao,
    private val locationValidator: LocationFilter
) : TripManager {

    /**
     * The in-progress trip that has no database row; it stays null until startNewTrip gets a
     * location, and reset or removeAllTrips set it back to null.
     */
    private var runningTrip: NewTrip? = null
    private var tripsLoaded = false
    /**
     * Set only while a database read is being awaited, so callers that arrive meanwhile await the
     * same read.
     */
    private var loadTask: Deferred<HashSet<SavedTrip>>? = null
    private val loadedTrips = HashSet<SavedTrip>()
    private val listeners = HashSet<TripManager.RepositoryObserver>()
    /**
     * Baseline for elapsed time in updateTripsTime; it starts at construction time.
     */
    private var lastUpdate: Instant = Instant.now()
    /**
     * The previous fix, used as the origin of each distance gap and as the start point for
     * saveNewTrip(String).
     */
    private var lastLocation: MLocation? = null

    private fun createRunningTrip(firstGpsPoint: MLocation): NewTrip {
        return NewTrip(
            running = true,
            time = Instant.ofEpochMilli(0),
            distance = 0.0,
            startLatLng = firstGpsPoint.latLng,
            currentLatLng = firstGpsPoint.latLng,
            signalAccuracy = firstGpsPoint.accuracy,
            currentSpeed = firstGpsPoint.speed
        )
    }

    override fun startNewTrip(offerResponse: MLocation?): Boolean {
        if (offerResponse == null) {
            return false
        }
        // An existing trip is resumed rather than replaced, so the given location is then ignored.
        if (runningTrip == null) {
            runningTrip = createRunningTrip(offerResponse)
        }
        this.runningTrip?.let {
            it.running = true
        }
        notifyListeners()
        return true
    }

    private suspend fun loadAllTrips(): HashSet<SavedTrip> {
        if (tripsLoaded) {
            return loadedTrips
        } else if (loadTask != null) {
            // A load is already in progress; wait for it instead of reading the database again
            return loadTask!!.await()
        }
        // The deferred yields loadedTrips itself, so callers change the cache directly.
        loadTask = GlobalScope.async {
            loadedTrips.addAll(databaseManager.getAllSavedTrips())
            tripsLoaded = true
            loadedTrips
        }
        // loadTask is cleared once the read finishes; tripsLoaded is already true, so later calls
        // take the first branch.
        return loadTask!!.await().apply {
            loadTask = null
        }
    }

    private suspend fun saveRunningTripsToDatabase() {
        databaseManager.insertAll(loadAllTrips().filter(SavedTrip::running))
    }

    private fun resetLoadedTrips() {
        tripsLoaded = false
        loadedTrips.clear()
    }

    override suspend fun removeAllTrips() {
        databaseManager.clearAll()
        // A load still pending would fill the cache with the cleared rows after the reset.
        loadTask?.await()
        resetLoadedTrips()
        runningTrip = null
        notifyListeners()
    }

    override fun startSavedTrip(trip: SavedTrip) {
        trip.running = true
        notifyListeners()
    }

    override suspend fun saveNewTrip(key: String): Boolean {
        val location = lastLocation
        if (location == null) {
            return false
        }
        // The String becomes the second argument of the NewTrip overload, and the trip starts at
        // the last known fix.
        saveNewTrip(createRunningTrip(location), key)
        return true
    }

    override fun getStore(): NewTrip? {
        return runningTrip
    }

    override suspend fun loadAll(): List<SavedTrip> {
        return loadAllTrips().sortedWith(TripStartComparator())
    }

    override suspend fun saveNewTrip(key: NewTrip, value: String?) {
        // Loading first keeps the cache complete before the new row returned by saveTrip is added.
        loadAllTrips().add(databaseManager.saveTrip(key, value))
        notifyListeners()
    }

    override fun stopSavedTrip(trip: SavedTrip) {
        trip.running = false
        notifyListeners()
    }

    override suspend fun removeSavedTrip(item: SavedTrip) {
        databaseManager.deleteTrip(item)
        // Through loadAllTrips, so a pending load cannot put the deleted trip back afterwards.
        loadAllTrips().removeAll { it.id == item.id }
        notifyListeners()
    }

    override suspend fun stopAllTrips() {
        this.runningTrip?.let {
            it.running = false
        }
        // The write happens while these trips still have running set; only the cached objects are
        // marked stopped afterwards.
        saveRunningTripsToDatabase()
        loadAllTrips().forEach { it.running = false }
        notifyListeners()
    }

    override suspend fun updateTripsTime() {
        // Example: lastUpdate at 10:00:00.000 and now at 10:00:05.250 give a gap of 5250 ms, which
        // is added to every running trip.
        val timeGap = Instant.now().toEpochMilli() - lastUpdate.toEpochMilli()

        if (runningTrip?.running == true) {
            runningTrip?.let {
                it.time = it.time.plusMillis(timeGap)
            }
        }
        loadAllTrips().filter(SavedTrip::running).forEach { trip ->
            trip.apply {
                time = time.plusMillis(timeGap)
            }
        }
        // Later gaps count from this moment.
        lastUpdate = Instant.now()
        saveRunningTripsToDatabase()
        notifyListeners()
    }

    override suspend fun updateTripsLocation(point: MLocation) {
        val previousLocation = lastLocation
        // This check only decides whether distance grows; position, accuracy and speed are updated
        // either way.
        val isLocationChanged = locationValidator.isBetterLocation(point, previousLocation)
        // The first fix has no earlier point, so it only becomes lastLocation.
        if (previousLocation != null) {
            val trips = loadAllTrips()
            val distanceGap = point.latLng.distanceBetween(previousLocation.latLng)

            if (runningTrip?.running == true) {
                runningTrip?.let {
                    if (isLocationChanged) {
                        it.distance = it.distance.plus(distanceGap)
                    }
                    it.currentLatLng = point.latLng
                    it.signalAccuracy = point.accuracy
                    it.currentSpeed = point.speed
                }
            }
            trips.filter(SavedTrip::running).forEach { trip ->
                trip.apply {
                    if (isLocationChanged) {
                        distance = distance.plus(distanceGap)
                    }
                    currentLatLng = point.latLng
                }
            }
        }
        lastLocation = point
        // Each fix also advances time and writes running trips to the database.
        updateTripsTime()
    }

    override fun reset() {
        runningTrip = null
        notifyListeners()
    }

    override fun stopNewTrip() {
        runningTrip?.let {
            it.running = false
        }
        notifyListeners()
    }

    override fun addObserver(onDataChangedListener: TripManager.RepositoryObserver) {
        listeners.add(onDataChangedListener)
    }

    override fun removeObserver(onDataChangedListener: TripManager.RepositoryObserver) {
        listeners.remove(onDataChangedListener)
    }

    private fun notifyListeners() {
        // Listeners are kept in a HashSet, so the call order is unspecified.
        listeners.forEach {
            it.onUpdate()
        }
    }

}

/**
 * NewTrip is a Java class, whose constructor takes no named arguments; this takes them, with the
 * trip's last position under the name currentLatLng.
 */
private fun NewTrip(
    running: Boolean,
    time: Instant,
    distance: Double,
    startLatLng: MLatLng,
    currentLatLng: MLatLng,
    signalAccuracy: Double?,
    currentSpeed: Double?
) = NewTrip(running, distance, time, startLatLng, currentLatLng, signalAccuracy, currentSpeed)

/**
 * The trip's last position, which NewTrip and SavedTrip hold as endLatLng.
 */
private var NewTrip.currentLatLng: MLatLng
    get() = endLatLng
    set(value) {
        // Maps currentLatLng onto endLatLng.
        endLatLng = value
    }

private var SavedTrip.currentLatLng: MLatLng
    get() = endLatLng
    set(value) {
        endLatLng = value
    }
