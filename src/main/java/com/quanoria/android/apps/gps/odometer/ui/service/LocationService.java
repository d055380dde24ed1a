/*
 * Foreground service that follows trip recording and keeps its notification up to date. onCreate
 * first injects dependencies once, then adds the service to the location reader's
 * background-service set and to TripManager's listeners; onTripUpdated then rewrites the
 * notification text with the active trip's duration. onStartCommand with the "start" action
 * registers the notification receiver and promotes the service to the foreground, while any other
 * action, a null intent or any failure on the way stops it. onDestroy undoes the listener
 * registration and the receiver. The injected fields are read through null checks, so
 * injectDependencies must run before any other callback uses them.
 */
package com.quanoria.android.apps.gps.odometer.ui.service;

import D7.g_2;

import M.p;
import M.s_2;
import M.v_2;
import M.w_2;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import di.AppComponentImpl;
import di.ServiceComponentImpl;

import formatting.DataFormatter;

import injection.LocationServiceInjector;

import java.lang.ref.WeakReference;
import java.util.Set;

import l7.j_2;

import location.LocationReader;

import locationaccess.LocationReaderProvider;

import locationtracking.BackgroundServiceRegistry;

import m7.b_2;

import notification.LocationServiceHelper;
import notification.NotificationHandler;

import p7.k_2;
import p7.x_2;

import q7.h_2;

import tripdata.TripListener;
import tripdata.TripManager;

import tripmodel.ActiveTrip;

import tripupdates.TripUpdater;

public final class LocationService extends z_2 implements TripListener, b_2 {
    public NotificationHandler notificationHandler;
    public LocationServiceHelper locationServiceHelper;
    public DataFormatter dataFormatter;
    public LocationReader locationReader;
    public TripManager tripManager;
    /**
     * Created lazily in e() under syncLock; volatile so that a thread skipping the lock still sees
     * a fully built object.
     */
    public volatile j_2 componentManager;
    public final Object syncLock;
    /**
     * Guards the one-time field injection in injectDependencies.
     */
    public boolean started;

    public static final int DEFAULT_FLAGS = 0;

    public LocationService() {
        syncLock = new Object();
        started = false;
    }

    /**
     * Runs the superclass onCreate, then joins TripUpdater's service monitor only when a
     * TripUpdater instance exists; injectDependencies calls this on every call, even when
     * injection was already done.
     */
    public final void registerLocationListener() {
        super.onCreate();
        TripUpdater updater = TripUpdater.instance;
        if (updater != null) {
            updater.serviceMonitor.register(this);
        }
    }

    public final void injectDependencies() {
        // A second call skips re-injection, so the fields keep the objects from the first call.
        if (!started) {
            started = true;
            // The component from e() must be a ServiceComponentImpl; any other type throws
            // ClassCastException here.
            AppComponentImpl appComponent = ((ServiceComponentImpl) (LocationServiceInjector) e()).appComponent;
            notificationHandler = (NotificationHandler) appComponent.notificationHandlerProvider.get();
            tripManager = (TripManager) appComponent.tripManagerProvider.get();
            locationServiceHelper = (LocationServiceHelper) appComponent.locationServiceHelperProvider.get();

            dataFormatter = new DataFormatter(7);

            locationReader = LocationReaderProvider.get();
        }
        registerLocationListener();
    }

    @Override
    public final Object e() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (syncLock) {
                if (componentManager == null) {
                    componentManager = new j_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public final void onCreate() {

        // Injection must come first, because every field read below is null until it has run.
        injectDependencies();

        String[] messages = new String[] { "service onCreate" };
        Log.d("halo_odometer", h_2.d0(messages, ", ", 62));

        LocationReader reader = locationReader;
        // The same pattern recurs in each method: if a field is still null, g_2.k is called with
        // its name and then null is thrown, ending the method.
        if (reader == null) {
            g_2.k("locationReader");
            throw null;
        }

        BackgroundServiceRegistry registry = reader.backgroundServices;
        registry.getClass();

        // Set.add returns false when the service is already present, so a repeated onCreate for
        // the same instance neither starts updates again nor logs.
        boolean added = ((Set) registry.services).add(this);
        if (added) {
            ((y_2) u.x).a(registry);
            // The reader is held through a WeakReference; if it has been collected, get() returns
            // null and updates are not started.
            LocationReader reader1 = (LocationReader) ((WeakReference) registry.readerReference).get();
            if (reader1 != null) {
                reader1.startUpdates();
            }
            String str = "Background service added: " + this;
            Log.d("halo_location_lib", h_2.d0(new Object[] { str }, ", ", 62));
        }

        TripManager tripManager = this.tripManager;
        if (tripManager == null) {
            g_2.k("tripManager");
            throw null;
        }
        // From here on the manager can call onTripUpdated on this service; onDestroy removes it
        // again.
        tripManager.listeners.add(this);
    }

    @Override
    public final void onTripUpdated() {
        TripManager tripManager = this.tripManager;
        if (tripManager == null) {
            g_2.k("tripManager");
            throw null;
        }
        ActiveTrip trip = tripManager.activeTrip;
        long duration;
        // With no active trip the duration is 0, so the notification shows the formatted zero
        // duration instead of keeping the last trip's time.
        if (trip != null) {
            duration = trip.duration;
        } else {
            int zeroDuration = M7.a_2.x;
            duration = 0L;
        }

        NotificationHandler notificationHandler = this.notificationHandler;
        if (notificationHandler == null) {
            g_2.k("notificationHandler");
            throw null;
        }
        if (dataFormatter == null) {
            g_2.k("dataFormatter");
            throw null;
        }
        String text = DataFormatter.formatDuration(duration);
        // Text and title are both written into the builder held by notificationHandler.builder,
        // and the notification built from that builder below carries both.
        p builder = (p) notificationHandler.builder.getValue();
        builder.f = p.b(text);
        p titleBuilder = (p) notificationHandler.builder.getValue();
        String title = notificationHandler.contextProvider.get().getString(2132017971);
        titleBuilder.e = p.b(title);

        Context context = notificationHandler.contextProvider.get();
        // Below API 33 the update is always posted; from 33 on it is posted only when H4.a_2.b
        // returns 0 for POST_NOTIFICATIONS, otherwise the shown notification is left as it was.
        if (Build.VERSION.SDK_INT < 33 || H4.a_2.b(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            w_2 manager = notificationHandler.notificationManager;
            Notification notification = ((p) notificationHandler.builder.getValue()).a();
            Bundle extras = notification.extras;
            // 194 is the id of the foreground notification
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                s_2 task = new s_2(manager.a.getPackageName(), notification);
                synchronized (w_2.f) {
                    if (w_2.g == null) {
                        w_2.g = new v_2(manager.a.getApplicationContext());
                    }
                    w_2.g.b_3.obtainMessage(0, task).sendToTarget();
                }
                manager.b.cancel(null, 194);
            } else {
                manager.b.notify(null, 194, notification);
            }
        }
    }

    @Override
    public final void onDestroy() {
        String[] messages = new String[] { "service onDestroy" };
        Log.d("halo_odometer", h_2.d0(messages, ", ", 62));

        TripManager tripManager = this.tripManager;
        if (tripManager == null) {
            g_2.k("tripManager");
            throw null;
        }
        // Mirrors the add in onCreate, so the manager holds no reference to a destroyed service.
        tripManager.listeners.remove(this);

        NotificationHandler notificationHandler = this.notificationHandler;
        if (notificationHandler == null) {
            g_2.k("notificationHandler");
            throw null;
        }
        notificationHandler.listener = null;
        try {
            // unregisterReceiver throws when the receiver was never registered, for example when
            // no "start" command arrived; the catch hands the error to U.b_2.p so super.onDestroy
            // still runs.
            notificationHandler.contextProvider.get().unregisterReceiver(notificationHandler.receiver);
        } catch (Throwable t) {
            U.b_2.p(t);
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        LocationServiceHelper locationServiceHelper = this.locationServiceHelper;
        if (locationServiceHelper == null) {
            g_2.k("locationServiceHelper");
            throw null;
        }

        A3.a_2 listener = new A3.a_2(4, this);
        NotificationHandler notificationHandler = locationServiceHelper.notificationHandler;

        // A null intent yields a null action, which is compared with "start" and so takes the stop
        // path.
        String action = intent != null ? intent.getAction() : null;
        boolean isStart = g_2.a(action, "start");

        if (!isStart) {
            // From API 24 M.j_2.e is used to leave the foreground; older versions call
            // stopForeground(true).
            if (Build.VERSION.SDK_INT >= 24) {
                M.j_2.e(this);
            } else {
                stopForeground(true);
            }
            stopSelf();
        } else {
            NotificationHandler notificationListener = notificationHandler;
            Object result;

            NotificationHandler notificationHandler2 = notificationListener;
            // Everything from registering the receiver to entering the foreground runs in one try,
            // so any throwable becomes the result instead of escaping onStartCommand.
            try {
                notificationHandler2.listener = listener;

                Context appContext = notificationHandler2.contextProvider.get();
                BroadcastReceiver receiver = notificationHandler2.receiver;
                IntentFilter filter = new IntentFilter("mapOdometer6");
                // The listener is set before the receiver is registered, so a broadcast arriving
                // at once already finds it.
                H4.a_2.G(appContext, receiver, filter, 4);

                p builder = (p) notificationHandler2.builder.getValue();
                Notification notification = builder.a();
                g_2.e("build(...)", notification);

                // API 34 and above, and 29 to 33, pass the service type value 8 through M.h_2;
                // older versions use plain startForeground with id 194.
                if (Build.VERSION.SDK_INT >= 34) {
                    int foregroundServiceType = 8;
                    M.h_2.g(this, notification, foregroundServiceType);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    int foregroundServiceType = 8;
                    M.h_2.f(this, notification, foregroundServiceType);
                } else {
                    startForeground(194, notification);
                }

                result = x_2.a;
            } catch (Throwable t) {
                result = U.b_2.p(t);
            }

            // When the result yields a throwable, the service leaves the foreground and stops, the
            // same way as for a non-start action.
            Throwable exception = k_2.a(result);
            if (exception != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    M.j_2.e(this);
                } else {
                    stopForeground(true);
                }
                stopSelf();
            }
        }
        // The superclass result is returned whether the service started or stopped itself.
        return super.onStartCommand(intent, flags, startId);
    }
}
