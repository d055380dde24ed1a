/*
 * Starts the trip service and hands its TripRepository to suspended callers once a binding
 * connects. Each getTripService call starts the service, returns the cached repository if one is
 * held, and otherwise parks the caller in pendingRequests, binding only when no bind is already in
 * flight. onServiceConnected caches the repository from the binder, resumes the waiters that are
 * still active and clears the in-flight flag; onServiceDisconnected drops the cache. While
 * waiting, the class registers itself as a lifecycle observer and registers a local close
 * receiver, and onDestroy undoes both along with the binding.
 */
package com.quanoria.android.apps.gps.odometer.model.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.service.CloseReceiverHolder
import app.service.ServiceConnector
import app.trips.repository.TripRepository
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ServiceConnectorImpl(
    private val activity: AppCompatActivity,
) : ServiceConnector,
    DefaultLifecycleObserver,
    ServiceConnection {

    /**
     * Callers suspended until the next connection; being a set, the same continuation is never
     * held twice.
     */
    private val pendingRequests = HashSet<CancellableContinuation<TripRepository>>()

    private val closeReceiver = CloseReceiverHolder(activity)

    /**
     * True from bindService until a connect or disconnect callback, so concurrent callers share
     * one pending bind.
     */
    private var binding = false

    /**
     * Non-null means getTripService returns at once without suspending.
     */
    private var tripService: TripRepository? = null

    /**
     * Tears down what getTripService set up: the binding, this observer and the close receiver,
     * then forgets the cached repository.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("halo", arrayOf("unbinding service").joinToString(", "))

        activity.unbindService(this)
        activity.lifecycle.run {
            removeObserver(this@ServiceConnectorImpl)
        }

        LocalBroadcastManager.getInstance(closeReceiver.context)
            .unregisterReceiver(closeReceiver.receiver)

        tripService = null
    }

    override suspend fun getTripService(): TripRepository {
        val serviceIntent = Intent(
            activity,
            TripServiceImpl::class.java
        )
        // startForegroundService exists only from API 26 (O); this start runs on every call, even
        // when a repository is already cached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(serviceIntent)
        } else {
            activity.startService(serviceIntent)
        }
        // Suspends only when nothing is cached; the caller resumes later from onServiceConnected.
        return tripService ?: suspendCancellableCoroutine { continuation ->
            if (!binding) {
                activity.bindService(
                    Intent(
                        activity,
                        TripServiceImpl::class.java
                    ),
                    this,
                    Context.BIND_AUTO_CREATE
                )
                binding = true
            }
            activity.lifecycle.addObserver(this)

            // Listens for the request to close the app
            val filter = IntentFilter()
            filter.addAction("com.quanoria.android.apps.gps.odometer.close")
            LocalBroadcastManager.getInstance(closeReceiver.context)
                .registerReceiver(closeReceiver.receiver, filter)

            // A caller cancelled while waiting stays in the set but is skipped by the isActive
            // check on connect.
            pendingRequests.add(continuation)
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        Log.d("halo", arrayOf("service bound").joinToString(", "))

        // The cast requires the binder to be TripServiceImpl.LocalBinder; any other binder throws
        // ClassCastException.
        val service = (service as TripServiceImpl.LocalBinder).owner
        tripService = service
        pendingRequests.forEach {
            if (it.isActive) {
                it.resume(service)
            }
        }
        // Each waiting caller is resumed once; finished or cancelled ones are not kept.
        pendingRequests.clear()
        binding = false
    }

    /**
     * Waiting callers are not resumed here; they keep waiting for a later connection.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        tripService = null
        binding = false
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
