package app.analytics.firebase

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Changes the value of a MutableLiveData after a specified delay.
 * A pending change is cancelled when a new one is scheduled.
 */
internal class DelayedBoolChanger(
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val liveData: MutableLiveData<Boolean>
) {

    private var job: Job? = null
    private var count = 0
    val value: Int get() = count

    fun update(value: Boolean) = setHeld(value)

    fun setHeld(value: Boolean) {
        // count tracks the number of outstanding requests
        val oldCount = count
        // Only the 0→1 and 1→0 transitions schedule a change; further true calls just raise count
        // until matching false calls bring it back down.
        count += if (value) 1 else -1
        if (oldCount == 0 && count == 1) {
            // there were no requests and new one appeared.
            scheduleJob(true)

        } else if (oldCount == 1 && count == 0) {
            // the last request was released.
            scheduleJob(false)
        }
    }

    private fun scheduleJob(value: Boolean) {
        // Cancelling the pending job means a true then false within delayMillis never publishes
        // true.
        job?.takeIf { it.isActive }?.cancel()
        job = scope.launch {
            delay(delayMillis)
            liveData.value = value
        }
    }
}
