package app.ads.callback

import app.ads.callback.AdEventListener.CompletionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerHelper : AdEventListener {

    private var job: Job? = null
    /**
     * A set, so adding the same listener twice registers it once and one removal drops it.
     */
    private val tickListeners = HashSet<CompletionCallback>()
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun addListener(onTickListener: CompletionCallback) {
        tickListeners.add(onTickListener)
        updateRunning()
    }

    override fun removeListener(onTickListener: CompletionCallback) {
        tickListeners.remove(onTickListener)
        updateRunning()
    }

    private fun updateRunning(){
        if(tickListeners.isEmpty()) {
            job?.cancel()
            job = null
        } else if (tickListeners.isNotEmpty() && job == null){
            launchLoop()
        }
    }

    // Notifies all listeners once per second while any are registered.
    private fun launchLoop() {
        job = scope.launch {
            // The first tick fires right after launch, not after one second.
            // A copy, so a listener may unregister itself from onTick.
            for (tickListener in tickListeners.toList()) {
                tickListener.onTick()
            }
            delay(1000)
            // Each pass launches a new coroutine and stores it in job, so cancel always stops the
            // latest one.
            launchLoop()
        }
    }
}
