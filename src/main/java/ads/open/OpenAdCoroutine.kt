/*
 * Sets freeze to 1 on the host's viewer, if registered, then runs the pending action.
 */
package ads.open

import app.ads.core.AdvertRegistry
import ads.settings.AdSettings
import h.b.c.k_2

private suspend fun OpenAdControllerImpl.tryToShowOpenAd(host: k_2) {
    val viewer: AdSettings? = AdvertRegistry.findViewer(host)
    viewer?.putValue("freeze", 1)
    runPendingAction()
}
