/*
 * Base for a service whose binder comes from TripServiceImpl and which can stop itself after its
 * last client unbinds. onBind and onUnbind keep bindCount. When the count reaches zero and
 * stopWhenUnbound is set, mStopService waits two seconds on the main thread, then leaves the
 * foreground and stops.
 */
package app.ui.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class StoppableService : Service() {

    var bindCount = 0
    var stopWhenUnbound = false

    fun mStopService() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            stopForeground(true)
            stopSelf()
        }
    }

    final override fun onBind(intent: Intent?): IBinder? {
        // onBind casts this to TripServiceImpl, so any subclass that is not that class fails on
        // bind.
        bindCount++
        return (this as TripServiceImpl).binder
    }

    final override fun onUnbind(intent: Intent?): Boolean {
        // The count is decremented before the comparison, so a count of 1 drops to 0 here and
        // triggers the stop.
        if (--bindCount == 0 && stopWhenUnbound) {
            mStopService()
        }
        return super.onUnbind(intent)
    }

}
