/*
 * Listens for messages from a paired wearable and starts TripServiceImpl when a message's path
 * equals the wearOpenApp string resource, then logs whether the start call returned a component.
 */
package com.quanoria.android.apps.gps.odometer.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Objects;

import kotlin.collections.ArraysKt;

public final class ListenerServiceFromWear extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        if (getApplication() != null) {
            // Only a message asking to open the app starts the trip service
            String TIDING_KEY = getString(R.string.wearOpenApp);

            // A null event or a null path gives null, which Objects.equals never matches to the
            // resource string.
            final String path = messageEvent == null ? null : messageEvent.getPath();

            boolean shouldStart = (Objects.equals(path, TIDING_KEY));

            if (shouldStart) {
                Context application = getApplication();
                Intent intent = new Intent(application, TripServiceImpl.class);
                // From API 26 the foreground variant is used; either call returns the service's
                // ComponentName, or null if no such service exists, and the logged boolean is
                // whether it was non-null.
                Object[] values = {"Starting service for wear request",
                        (Build.VERSION.SDK_INT >= 26 ? application.startForegroundService(intent)
                                : application.startService(intent)) != null};
                Log.d("halo", ArraysKt.joinToString(values, ", ", "", "", -1, "...", null));
            }
        }
    }
}
