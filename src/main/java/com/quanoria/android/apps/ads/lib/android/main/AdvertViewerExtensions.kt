/*
 * Turns AdvertViewer's callback-based calls into suspend functions. Each casts the receiver to
 * AdvertViewerInternal, so any other implementation throws ClassCastException, and then suspends
 * until the callback resumes the continuation. Unlocking a feature instead records a PendingUnlock
 * on the viewer's featureUnlocker, then either shows an UnlockPrompt or starts the unlock
 * directly.
 */
@file:JvmName("AdvertViewerExtensions")

package com.quanoria.android.apps.ads.lib.android.main

import advert.AdvertViewer
import advert.AdvertViewerInternal

import core.AdsRuntime
import core.UnlockPrompt

import unlock.PendingUnlock

import androidx.annotation.Keep

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Keep
suspend fun AdvertViewer.hideAdsForDurationIfNeeded(
    canSkipCurrentAd: Boolean = true,
): Boolean = suspendCancellableCoroutine { cancellableContinuation ->
    (this as AdvertViewerInternal).hideAdsForDuration(
        canSkipCurrentAd
    ) { isHidden -> cancellableContinuation.resume(isHidden) }
}

@Keep
suspend fun AdvertViewer.showInterstitialAdIfNeeded(
    scenario: String? = null,
    percentageProbability: Int? = null,
): Unit = suspendCancellableCoroutine { cancellableContinuation ->
    (this as AdvertViewerInternal).showInterstitialAd(
        scenario,
        percentageProbability
    ) {
        cancellableContinuation.resume(Unit)
    }
}

@Keep
suspend fun AdvertViewer.unlockFeatureIfNeeded(
    descripion: String? = null,
    canSkipCurrentAd: Boolean = true,
    showAppOpenAd: Boolean = true,
): Boolean = suspendCancellableCoroutine { cancellableContinuation ->
    val onUnlockFinished: (Boolean) -> Unit = { isUnlocked ->
        cancellableContinuation.resume(isUnlocked)
    }
    val viewer = this as AdvertViewerInternal
    // Both the early path and the PendingUnlock callback resume with true.
    val onUnlocked = { onUnlockFinished(true) }
    val unlocker = viewer.featureUnlocker
    // Nothing to watch when ads are off or the feature is already unlocked
    if (!AdsRuntime.config().adsEnabled() || unlocker.unlockedFeatures.isUnlocked(descripion)) {
        onUnlocked()
    } else {
        // Any earlier pending unlock is cancelled before this one replaces it.
        unlocker.cancelPendingUnlock()
        unlocker.pendingUnlock = PendingUnlock(descripion, canSkipCurrentAd, showAppOpenAd, onUnlocked)
        // With canSkipCurrentAd, the user is asked first through a prompt on the current activity;
        // otherwise the unlock starts at once.
        if (canSkipCurrentAd) {
            val prompt = UnlockPrompt(1)
            val activity = AdsRuntime.currentActivity()
            if (activity != null) {
                prompt.show(activity)
            } else {
                unlocker.cancelPendingUnlock()
            }
        } else {
            unlocker.startUnlock()
        }
    }
}
