package app.ads.core

import kotlinx.coroutines.delay

suspend fun startTimer(timer: TimerHelper) {
    // A zero or negative timeoutMillis makes delay return immediately.
    delay(timer.timeoutMillis)
    // reached only if the job wasn't cancelled during the delay
    timer.onTimeout()
}
