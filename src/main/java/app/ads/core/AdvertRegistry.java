/*
 * Contract for tracking advert viewers: register and unregister add and drop them, findViewer
 * looks one up by activity, and Companion.registry exposes the single AdvertRegistryImpl instance.
 */
package app.ads.core;

import com.quanoria.android.apps.ads.main.AdvertViewerImpl;

import ads.settings.AdSettings;

import h.b.c.k_2;

public interface AdvertRegistry {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final AdvertRegistry registry = AdvertRegistryImpl.INSTANCE;
    }

    AdSettings findViewer(k_2 activity);

    void register(AdvertViewerImpl advertViewerImpl);

    void unregister(AdvertViewerImpl advertViewerImpl);

}
