/*
 * Builds the list of trip rows for the trips screen and sends the user's actions on those rows
 * back to the trip manager. onUpdate, called by the manager as an observer, and onStop each
 * rebuild the internal trips list and the published SavedTripView list together, in the same
 * order, so findTripItem can map a row back to its TripSummary by index. Timer ticks are received
 * only between onResume and onPause. The paused flag, set by markTripRemoved and cleared by
 * restoreTrip or deleteTrip, stops rebuilds while a removal is pending.
 */
package app.trips.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.callback.AdEventListener
import app.ads.data.TripManager
import app.ixlarel.ui.computeRate
import app.ixlarel.ui.distanceBetween
import app.ixlarel.ui.formatLocation
import app.location.model.MLocation
import app.settings.DataExporter2
import app.settings.DataFormatter
import app.trip.model.NewTrip
import app.trip.model.SavedTrip
import app.trip.model.TripSummary
import app.ui.base.runInScope
import com.quanoria.android.apps.gps.odometer.R
import kotlinx.coroutines.launch
import model.SavedTripView

class TripsViewModelImpl(application: Application,
                         private val tripManager: TripManager,
                         private val dataFormatter: DataFormatter,
                         private val timerHelper: AdEventListener,
                         private val intentGenerator: DataExporter2) : TripsViewModel(application),
    TripManager.RepositoryObserver,
    AdEventListener.CompletionCallback {

    /**
     * While true, rebuilds are skipped, so trips and the published rows stay as they were and the
     * index lookup in deleteTrip still matches the rows on screen.
     */
    private var paused = false

    private val tripsLiveData = MutableLiveData<List<SavedTripView>>()
    /**
     * Stays null until the first rebuild, so findTripItem returns null before then and share,
     * state toggles and deletes do nothing.
     */
    private var trips: List<TripSummary>? = null

    init {
        // Paired with removeObserver in onCleared, so the manager does not keep a cleared view
        // model.
        tripManager.addObserver(this)

    }

    private fun TripsViewModelImpl.getLocalizedString(stringRes: Int): String = app.getString(stringRes)

    override fun onUpdate() {
        runInScope {
            if (paused) return@runInScope
            // The current trip from getStore comes first, then every saved trip: a store plus two
            // saved trips gives three rows, with the new trip at index 0.
            val trips = ArrayList<TripSummary>()

            tripManager.getStore()?.let {
                trips.add(it)
            }

            trips.addAll(tripManager.loadAll())

            // Assigned in the same scope as the rows below, which keeps both lists the same length
            // and order for findTripItem.
            this@TripsViewModelImpl.trips = trips

            // Any summary that is neither SavedTrip nor NewTrip throws instead of being skipped,
            // so no row can be dropped and shift the indexes.
            tripsLiveData.value = trips.map {
                when (it) {
                    is SavedTrip -> {
                        // The fifth value is the straight-line distance from start to end point,
                        // not the distance travelled.
                        SavedTripView(
                            it.name,
                            dataFormatter.formatDistance(it.distance),
                            dataFormatter.formatDuration(it.time),
                            dataFormatter.formatSpeed(it.computeRate()),
                            dataFormatter.formatDistance(it.startLatLng.distanceBetween(it.endLatLng)),
                            it.running
                        )
                    }
                    is NewTrip -> {
                        val tripView = it.formatLocation(dataFormatter)
                        SavedTripView(
                            getLocalizedString(R.string.newTrip),
                            tripView.distance,
                            tripView.time,
                            tripView.averageSpeed,
                            tripView.displacement,
                            tripView.running
                        )
                    }
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    override fun getTrips(): LiveData<List<SavedTripView>> = tripsLiveData

    override fun shareTrip(tripView: SavedTripView) {
        findTripItem(tripView)?.let {
            intentEvent.value = intentGenerator.shareTripIntent(it)
        }
    }

    override fun updateTripState(savedTripView: SavedTripView, savedTripPoint: MLocation?) {
        // Each branch toggles the trip: one that is not running is started and a running one is
        // stopped. A failed lookup matches neither branch, so nothing happens.
        when (val tripItem = findTripItem(savedTripView)) {
            is NewTrip -> {
                if (!tripItem.running) tripManager.startNewTrip(savedTripPoint)
                else tripManager.stopNewTrip()
            }
            is SavedTrip -> {
                if (!tripItem.running) tripManager.startSavedTrip(tripItem)
                else tripManager.stopSavedTrip(tripItem)
            }
        }
    }

    /**
     * Relies on trips and the published views being parallel lists in the same order. indexOf
     * finds the first equal view, and a miss gives -1, which getOrNull turns into null.
     * A view rebuilt since it was bound (a tick changes a running trip's time) is found by name.
     */
    private fun findTripItem(item: SavedTripView): TripSummary? {
        // With rows [A, B, C], a row equal to B gives index 1. A copy of B with a newer time gives
        // 1 through the name match. No match, or no published rows, gives -1, which yields null.
        return trips?.getOrNull(tripsLiveData.value?.run { indexOf(item).takeIf { it >= 0 } ?: indexOfFirst { it.name == item.name } } ?: -1)
    }

    override fun onTick() {
        // Runs in viewModelScope, so ticks still pending when the view model is cleared are
        // cancelled.
        viewModelScope.launch {
            tripManager.updateTripsTime()
        }
    }

    override fun onCleared() {
        tripManager.removeObserver(this)
    }

    override fun onResume() {
        // Ticks are received only while the screen is resumed, because onPause removes the
        // listener.
        timerHelper.addListener(this)
    }

    override fun onPause() {
        timerHelper.removeListener(this)
    }

    override fun onStop() {
        // Repeats the rebuild in onUpdate step for step, so any change to the row mapping must be
        // made in both places.
        runInScope {
            if (paused) return@runInScope
            val trips = ArrayList<TripSummary>()

            tripManager.getStore()?.let {
                trips.add(it)
            }

            trips.addAll(tripManager.loadAll())

            this@TripsViewModelImpl.trips = trips

            tripsLiveData.value = trips.map {
                when (it) {
                    is SavedTrip -> {
                        SavedTripView(
                            it.name,
                            dataFormatter.formatDistance(it.distance),
                            dataFormatter.formatDuration(it.time),
                            dataFormatter.formatSpeed(it.computeRate()),
                            dataFormatter.formatDistance(it.startLatLng.distanceBetween(it.endLatLng)),
                            it.running
                        )
                    }
                    is NewTrip -> {
                        val tripView = it.formatLocation(dataFormatter)
                        SavedTripView(
                            getLocalizedString(R.string.newTrip),
                            tripView.distance,
                            tripView.time,
                            tripView.averageSpeed,
                            tripView.displacement,
                            tripView.running
                        )
                    }
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    override fun setSearchQuery(query: String?) {
        runInScope {
            // On success the subtitle reports the new trip. On failure the title is set to the
            // no-current-location message instead.
            if (tripManager.saveNewTrip(query)) {
                subtitleState.value = getLocalizedString(R.string.tripAdded)
            } else {
                setTitle(getLocalizedString(R.string.noCurrentLocation))
            }
        }
    }

    override fun markTripRemoved(savedTripView: SavedTripView) {
        // Only freezes the list. The actual removal happens in deleteTrip, or is dropped by
        // restoreTrip.
        paused = true
    }

    override fun clearTrips() {
        runInScope {
            tripManager.removeAllTrips()
        }
    }

    override fun deleteTrip(savedTripView: SavedTripView) {
        runInScope {
            // The lookup below still runs against the frozen lists. A new trip is reset rather
            // than removed, because it is the current trip and not a saved entry.
            paused = false
            when (val item = findTripItem(savedTripView)) {
                is NewTrip -> tripManager.reset()
                is SavedTrip -> tripManager.removeSavedTrip(item)
            }
        }
    }

    override fun restoreTrip(savedTripView: SavedTripView) {
        paused = false
    }

    override fun stopAllTrips() {
        runInScope {
            tripManager.stopAllTrips()
        }
    }
}
