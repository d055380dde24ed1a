/*
 * Stand-in for the public face of the in-house ads library (ads.settings.AdSettings), whose own
 * code stays in the tree out of the build (README). There is no ad network here: no ad
 * is ever loaded or shown, so every ad request completes at once and the command behind it runs.
 */
package ads.settings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface AdSettings {

    /** Runs the completion at once: no ad is shown. */
    void showAd(String key, Integer threshold, Function0<Unit> completion);

    /** Returns at once: no ad is shown. */
    Object awaitShowAd(String key, Integer threshold, Continuation<? super Unit> continuation);

    final class AdvertViewerFactory {

        public static final AdvertViewerFactory INSTANCE = new AdvertViewerFactory();

        /** A viewer for the activity that shows no banner and no interstitial. */
        public static AdSettings create(AdvertViewerFactory factory, AppCompatActivity activity, Integer adContainerId,
                                        boolean usesRewarded, int mask) {
            return new AdSettings() {
                @Override
                public void showAd(String key, Integer threshold, Function0<Unit> completion) {
                    if (completion != null) {
                        completion.invoke();
                    }
                }

                @Override
                public Object awaitShowAd(String key, Integer threshold, Continuation<? super Unit> continuation) {
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
