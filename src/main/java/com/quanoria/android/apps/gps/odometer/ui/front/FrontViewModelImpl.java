/*
 * View model for the front screen that turns trip and settings state into flows and user actions
 * into TripManager calls or one-off events. The constructor builds every flow: a premium flag from
 * the settings store, the active-trip state from TripManager, uiState combined from those two, and
 * trip stats from the location reader. Actions read or change the shared TripManager state;
 * sharing, failed toggles and missing trips are reported by emitting into the event flows rather
 * than by return values.
 */
package com.quanoria.android.apps.gps.odometer.ui.front;

import A0.a_2;

import D7.g_2;

import Q7.C_2;
import Q7.t_2;
import Q7.x_2;
import Q7.y_2;

import U.b_2;

import U2.j_2;

import analytics.Analytics;

import android.content.Intent;

import androidx.lifecycle.V;

import frontui.FrontViewModel;

import location.LocationReader;

import recommendation.RecommendationViewer;

import settings.SettingsDataStore;

import settingsimpl.SettingsDataStoreImpl;

import sharing.IntentFactory;

import tripdata.DataManager;
import tripdata.TripManager;

import tripflows.TripFlows;

import tripmodel.ActiveTrip;

import tripupdates.TripUpdater;

public final class FrontViewModelImpl extends FrontViewModel {
    public final x_2 events;
    public final TripManager tripManager;
    public final IntentFactory intentFactory;
    public final DataManager dataManager;
    public final TripUpdater tripUpdater;
    public final RecommendationViewer recommendationViewer;
    public final Analytics analytics;
    public final t_2 uiState;
    public final t_2 tripStats;

    public FrontViewModelImpl(
            TripManager tripManager,
            IntentFactory intentFactory,
            LocationReader locationEngine,
            DataManager dataManager,
            TripUpdater tripUpdater,
            RecommendationViewer recommendationViewer,
            Analytics analytics,
            SettingsDataStore dataStore
    ) {
        g_2.f("tripManager", tripManager);
        g_2.f("dataManager", dataManager);
        g_2.f("recommendationViewer", recommendationViewer);
        g_2.f("dataStore", dataStore);

        this.tripManager = tripManager;
        this.intentFactory = intentFactory;
        this.dataManager = dataManager;
        this.tripUpdater = tripUpdater;
        this.recommendationViewer = recommendationViewer;
        this.analytics = analytics;

        a_2 scope = V.h(this);
        a_2 storeScope = V.h(this);
        // The store is cast to SettingsDataStoreImpl, so any other SettingsDataStore
        // implementation makes the constructor throw ClassCastException.
        t_2 isPremium = b_2.o(scope, ((SettingsDataStoreImpl) dataStore).observe(storeScope), new C1.e_2(14));

        t_2 isRecording = TripFlows.activeTripState(tripManager, V.h(this));

        // uiState depends on both isRecording and isPremium, so both must be built before this
        // line; this view model is also handed to B1.a_2.
        uiState = b_2.m(V.h(this), isRecording, isPremium, new B1.a_2(12, this));

        tripStats = H4.a_2.p(locationEngine, V.h(this));

        events = y_2.a(7);
    }

    @Override
    public final C_2 getTripStats() {
        return tripStats;
    }

    @Override
    public final t_2 getUiState() {
        return uiState;
    }

    @Override
    public final x_2 getEvents() {
        return events;
    }


    @Override
    public final void clearActiveTrip() {
        TripManager manager = tripManager;
        // activeTrip is written directly, so notifyChanged must follow; LocationService, for one,
        // registers in the manager's listeners and refreshes its notification from activeTrip.
        manager.activeTrip = null;
        manager.notifyChanged();
    }

    @Override
    public final void submitName(String str) {
        // The name is not checked here; it goes unchanged into the j_2 work that is launched.
        launch(new j_2(this, str, null));
    }

    @Override
    public final void shareActiveTrip() {
        // The trip is read once into a local so the null check and the intent use the same object
        // even if the manager's field changes meanwhile.
        ActiveTrip trip = tripManager.activeTrip;
        if (trip != null) {
            Intent intent = intentFactory.createTripIntent(trip);
            emit(intentEvents, intent);
        } else {
            String message = getString(2132018007);
            emit(messageEvents, message);
        }
    }

    @Override
    public final void toggleRecording() {
        // Only a false result from TripManager.toggleRecording produces an event; a successful
        // toggle emits nothing.
        if (!tripManager.toggleRecording()) {
            emit(events, p7.x_2.a);
        }
    }
}
