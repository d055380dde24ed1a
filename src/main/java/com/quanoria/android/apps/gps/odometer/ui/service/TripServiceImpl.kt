/*
 * Runs a foreground service that keeps location tracking going while trips are recorded. Each
 * location fix goes to the watch and to the trip manager, and trips that arrive from the watch are
 * saved. Shutdown requests first check whether any trip is still running. If none is, a local
 * close broadcast is sent and the service stops, either at once or after the last client unbinds.
 */
package com.quanoria.android.apps.gps.odometer.ui.service

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.location.model.MLatLng
import app.location.model.MLocation
import app.location.provider.LocationReader
import app.permission.PermissionChecker
import app.service.ForegroundController
import app.service.LocationTracker
import app.service.WearManager
import app.service.WearSync
import app.settings.DataFormatter
import app.ads.data.TripManager
import app.trip.model.NewTrip
import app.trips.repository.TripRepository
import app.ui.base.StoppableService
import com.quanoria.android.apps.gps.odometer.App
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TripServiceImpl :
    StoppableService(),
    TripRepository,
    LocationReader.LocationCallback,
    TripManager.RepositoryObserver,
    WearSync.TripListener {

    /**
     * Called whenever the trip manager reports a change. It refreshes the notification with the
     * current record's formatted duration, or does nothing when there is no current record.
     */
    override fun onUpdate() {
        val record = tripManager.store ?: return
        notificationHandler.showNotification(dataFormatter.formatDuration(record.time))
    }

    @Inject
    lateinit var permissionUtils: PermissionChecker

    @Inject
    lateinit var notificationHandler: ForegroundController

    @Inject
    lateinit var locationHandler: LocationTracker

    @Inject
    lateinit var tripManager: TripManager

    @Inject
    lateinit var dataFormatter: DataFormatter

    @Inject
    lateinit var wearManager: WearManager

    /**
     * All callback work runs on the main dispatcher in this scope. Cancelling it in onDestroy
     * drops any launches that have not finished.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)
    val binder: IBinder = LocalBinder()

    inner class LocalBinder : Binder() { val owner: TripServiceImpl get() = this@TripServiceImpl }

    override fun onTaskRemoved(rootIntent: Intent) {
        serviceScope.launch {
            stopServiceIfNeeded()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        Log.d("halo", "service started")
        (application as App).appComponent.injectTripService(this)
        tripManager.addObserver(this)
        startTracking()
        // The foreground controller gets the close path as a callback, so the notification can
        // shut the service down.
        notificationHandler.startForeground(this) {
            sendCloseBroadcast()
        }
        wearManager.addListener(this)
    }

    override fun stopTracking() {
        serviceScope.launch {
            stopServiceIfNeeded()
        }
    }

    @SuppressLint("MissingPermission")
    override fun startTracking() {
        // Without location permission no listener is registered and no fixes arrive, but the
        // service still runs in the foreground.
        if (permissionUtils.hasLocationPermission()) {
            locationHandler.setLocationListener(this)
        }
    }

    override suspend fun getLastLocation(): MLocation? {
        return locationHandler.getLastLocation()
    }

    override fun onDestroy() {
        Log.d("halo", "service destroyed")
        wearManager.removeListener(this)
        tripManager.removeObserver(this)
        locationHandler.stop()
        notificationHandler.destroy()
        // The scope is cancelled only after the listeners are removed, so no further callbacks
        // launch into it.
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onLocation(record: MLocation?) {
        serviceScope.launch {
            wearManager.sendCurrentLocation(record)
            tripManager.updateTripsLocation(record)
        }
    }

    override suspend fun getLastLatLng(): MLatLng? {
        return locationHandler.getLastLatLng()
    }

    override fun onTripReceived(trip: NewTrip) {
        serviceScope.launch {
            // The watch is confirmed only after saveNewTrip returns, because both calls run in
            // sequence in one coroutine.
            tripManager.saveNewTrip(trip, null)
            wearManager.sendSaveTripConfirmation()
        }
    }

    // Announces the close locally, then stops now or once the last client unbinds
    private fun sendCloseBroadcast() {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("com.quanoria.android.apps.gps.odometer.close"))
        // While clients are still bound, stopping is only flagged so it can happen on unbind. With
        // zero bindings the service stops immediately.
        if (bindCount != 0) {
            stopWhenUnbound = true
        } else {
            mStopService()
        }
    }

    private suspend fun stopServiceIfNeeded() {
        when {
            // A running current record keeps the service alive without loading any trips.
            // Otherwise all trips are loaded, and an empty list also satisfies none, so it closes.
            // If a stored trip is running, neither branch matches and the service keeps going.
            tripManager.store?.running == true -> {
                // continue record service
            }

            tripManager.loadAll().none { it.running } -> {
                // user has no trip records or all trips are completed - quit service
                sendCloseBroadcast()
            }
        }
    }
}
