/*
 * AdLoader calls clear and show on loadAd, and calls load when it shows.
 */
package app.ads.base;

import h.b.c.k_2;

public interface AdDisplayer {
    void load(k_2 activity);

    void clear();

    void show();

    boolean isReady();
}
