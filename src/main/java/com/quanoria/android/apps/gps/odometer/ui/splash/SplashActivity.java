/*
 * Forwards straight to MainActivity and finishes, so this screen does not stay on the back stack,
 * while giving the base activity an ad viewer built at construction.
 */
package com.quanoria.android.apps.gps.odometer.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import ads.settings.AdSettings;
import com.quanoria.android.apps.gps.odometer.ui.MainActivity;
import app.ui.base.BaseServiceActivity;

public final class SplashActivity extends BaseServiceActivity {

    public final AdSettings delegate;

    public SplashActivity() {
        // Created in the constructor, before onCreate, so getAdViewer always returns this
        // same instance.
        delegate = AdSettings.AdvertViewerFactory.create(AdSettings.AdvertViewerFactory.INSTANCE, this,
                null, false, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity is set up before navigation starts.
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public AdSettings getAdViewer() {
        return delegate;
    }
}
