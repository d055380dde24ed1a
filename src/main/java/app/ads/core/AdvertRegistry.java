package app.ads.core;

import com.quanoria.android.apps.ads.main.AdvertViewerImpl;

import ads.settings.AdSettings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Registry of live AdvertViewerImpl instances. COMPANION.registry is the shared
 * AdvertRegistryImpl.
 */
public interface AdvertRegistry {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final AdvertRegistry registry = AdvertRegistryImpl.INSTANCE;
    }

    /**
     * The name callers use for Companion.registry.
     */
    final class Holder {
        public static final AdvertRegistry INSTANCE = Companion.registry;
    }

    /**
     * Returns null when no viewer's advert equals the activity.
     */
    AdSettings findViewer(AppCompatActivity activity);

    void register(AdvertViewerImpl advertViewerImpl);

    void unregister(AdvertViewerImpl advertViewerImpl);

}
