package app.ads.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only load takes the hosting activity. The other calls take no arguments.
 */
public interface AdDisplayer {
    void load(AppCompatActivity activity);

    void clear();

    void show();

    boolean isReady();
}
