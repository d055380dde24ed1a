/*
 * Suspends for the given milliseconds, then runs the action unless cancelled during the wait.
 */
package app.ads.core

import kotlinx.coroutines.delay

suspend fun callWithDelay(delayTimeMs: Long, action: () -> Unit) {
    delay(delayTimeMs)
    action()
}
