package ads.interstitial;

import k.Unit;
import k.n.a.Function0;

/**
 * Interface for gating ad displays based on a key and threshold.
 */
public interface AdGate {

    /**
     * Starts loading an ad without showing it.
     */
    void reset();

    /**
     * Increments the counter for the given key and shows an ad if the threshold is reached.
     *
     * @param key The key for the counter.
     * @param threshold The threshold to trigger an ad. Defaults to AdConfig.maxRetries.
     * @param completion A callback to be executed upon completion.
     */
    void showIfNeeded(String key, Integer threshold, Function0<Unit> completion);

    /**
     * Loads and shows an ad, then runs the completion.
     */
    void showAd(String key, Function0<Unit> completion);
}
