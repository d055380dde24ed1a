/*
 * Exposes the trip held by TripManager to the UI as LiveData and turns UI actions into TripManager
 * calls. The class registers as a repository observer at construction and unregisters in
 * onCleared. Each onUpdate or onStop re-formats the current store through DataFormatter into
 * tripData. Timer ticks reach it only between onResume and onPause, and each tick advances the
 * trip times in viewModelScope.
 */
package app.trips.model

import android.app.Application
import androidx.lifecycle.LiveData
import app.ixlarel.ui.formatLocation
import app.location.model.MLocation
import model.NewTripView
import app.settings.DataExporter2
import app.settings.DataFormatter
import app.ads.callback.AdEventListener as EventTimer
import app.ads.data.TripManager
import app.ui.base.runInScope
import com.quanoria.android.apps.gps.odometer.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FrontViewModelImpl(
    application: Application,
    private val tripManager: TripManager,
    private val dataFormatter: DataFormatter,
    private val timerHelper: EventTimer,
    private val intentGenerator: DataExporter2
) : TripsViewModelBase(application), TripManager.RepositoryObserver,
    EventTimer.CompletionCallback {

    /**
     * Holds the last formatted store. Only onUpdate and onStop write it, so it stays empty until
     * TripManager first notifies.
     */
    private val tripData = MutableLiveData<NewTripView>()

    init {
        // This observer is registered for the object's whole life; only onCleared removes it.
        tripManager.addObserver(this)
    }

    override fun getTrips(): LiveData<NewTripView> = tripData

    override fun clearSelection() {
        // Shares the current store: when a store exists, the intent built by DataExporter2 goes to
        // intentEvent; when there is none, the title shows noTripToShare.
        tripManager.getStore()?.let {
            intentGenerator.shareTripIntent(it)
                .let {
                    intentEvent.value = it
                }
        } ?: run {
            setTitle(getString(R.string.noTripToShare))
        }
    }

    override fun startStopTrip(location: MLocation?) {
        // The elvis branch runs whenever this chain yields null, which includes having no store or
        // having a store that is not running.
        tripManager.getStore()?.takeIf { it.running }?.let {
            tripManager.stopNewTrip()
        } ?: run {
            // A false result from startNewTrip is reported through the title as noCurrentLocation.
            if (!tripManager.startNewTrip(location)) {
                setTitle(getString(R.string.noCurrentLocation))
            }
        }
    }

    override fun onUpdate() {
        // getStore() may be null here, and formatLocation is called on that nullable value, so its
        // own null handling decides what the UI sees.
        tripData.value = tripManager.getStore().formatLocation(dataFormatter)
    }

    override fun onStop() {
        tripData.value = tripManager.getStore().formatLocation(dataFormatter)
    }

    override fun isLoading(): Boolean {
        // True whenever a store exists, whether it is running or not.
        return tripManager.getStore() != null
    }

    override fun onTick() {
        // The update runs in viewModelScope, so work still pending is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            tripManager.updateTripsTime()
        }
    }

    override fun onCleared() {
        // Pairs with the registration in init; without this call TripManager would keep a
        // reference to the cleared ViewModel.
        tripManager.removeObserver(this)
    }

    override fun onResume() {
        timerHelper.addListener(this)
    }

    override fun onPause() {
        timerHelper.removeListener(this)
    }

    override fun refresh() {
        tripManager.reset()
    }

    override fun saveTrip(name: String) {
        runInScope {
            // Does nothing when there is no store, and the saved message is set only after
            // saveNewTrip returns.
            tripManager.getStore()?.let {
                tripManager.saveNewTrip(it, name)
                subtitleState.value = app.getString(R.string.tripSaved)
            }
        }
    }

}
