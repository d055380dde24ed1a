/*
 * View model for the trips screen that combines the search query, trip groups, recording state and
 * premium flag into one uiState flow. The groups flow comes from TripManager and its selected
 * trips, the recording state from TripFlows, and the premium flag from the settings store. The
 * constructor registers the view model in DataManager's listeners and onCleared removes it.
 * Actions either change TripManager directly, as toggleTrip and reset do, or launch work objects;
 * toggling and resetting then launch the same n_2 work that refresh uses.
 */
package com.quanoria.android.apps.gps.odometer.ui.trips;

import A0.a_2;

import D7.g_2;

import N2.j_2;

import Q7.C_2;
import Q7.E_2;
import Q7.d_2;
import Q7.q_2;
import Q7.t_2;
import Q7.y_2;

import U.b_2;

import X2.m_2;
import X2.n_2;
import X2.o_2;
import X2.p;

import analytics.Analytics;

import android.content.Intent;

import androidx.lifecycle.V;

import location.LocationReader;

import java.util.List;

import settings.SettingsDataStore;

import settingsimpl.SettingsDataStoreImpl;

import sharing.IntentFactory;

import tripdata.DataManager;
import tripdata.TripManager;

import tripflows.TripFlows;

import tripmodel.ActiveTrip;
import tripmodel.SavedTrip;
import tripmodel.Trip;

import tripsui.TripsViewModel;

public final class TripsViewModelImpl extends TripsViewModel {
    public final t_2 uiState;
    public final TripManager tripManager;
    public final DataManager dataManager;
    public final IntentFactory intentFactory;
    public final LocationReader tripRecorder;
    public final Analytics analytics;
    public final E_2 searchQuery;

    public TripsViewModelImpl(
            TripManager tripManager,
            DataManager dataManager,
            IntentFactory intentFactory,
            LocationReader tripRecorder,
            Analytics analytics,
            SettingsDataStore dataStore
    ) {
        g_2.f("tripManager", tripManager);
        g_2.f("dataManager", dataManager);
        g_2.f("dataStore", dataStore);
        this.tripManager = tripManager;
        this.dataManager = dataManager;
        this.intentFactory = intentFactory;
        this.tripRecorder = tripRecorder;
        this.analytics = analytics;

        a_2 scope = V.h(this);
        a_2 storeScope = V.h(this);
        // As on the front screen, the store must be a SettingsDataStoreImpl or the cast throws.
        t_2 isPremium = b_2.o(scope, ((SettingsDataStoreImpl) dataStore).observe(storeScope), new C1.e_2(15));
        // The query starts as null, so the first state is built with no search text.
        searchQuery = y_2.b(null);

        a_2 groupsScope = V.h(this);
        // The manager's current selectedTrips are passed as the third argument, next to the j_2
        // flow built over the same manager.
        t_2 groups = y_2.i(
            y_2.d(new j_2(tripManager, null)),
            groupsScope,
            tripManager.selectedTrips
        );

        t_2 isRecording = TripFlows.activeTripState(tripManager, V.h(this));

        a_2 stateScope = V.h(this);
        X2.l_2 combiner = new X2.l_2(this);
        Q1.g_2 transform = new Q1.g_2(combiner);
        // The order here, query, groups, recording, premium, must match the argument order of
        // combiner.e below, since both feed the same combiner.
        d_2[] sources = {searchQuery, groups, isRecording, isPremium};

        // The third argument is computed right away by calling combiner.e with each source's
        // current value, in the same order as sources.
        uiState = y_2.i(
            new q_2(sources, 1, transform),
            stateScope,
            combiner.e(
                searchQuery.getValue(),
                groups.getValue(),
                isRecording.getValue(),
                isPremium.getValue()
            )
        );

        // Registration comes last, after every field is set; without the removal in onCleared the
        // manager would keep a reference to this view model.
        dataManager.listeners.add(this);
    }

    @Override
    public final C_2 getUiState() {
        return uiState;
    }

    @Override
    public final void onCleared() {
        DataManager dataManager = this.dataManager;
        dataManager.getClass();
        dataManager.listeners.remove(this);
    }

    @Override
    public final void shareTrip(Trip trip) {
        g_2.f("trip", trip);
        Intent intent = intentFactory.createTripIntent(trip);
        emit(intentEvents, intent);
    }

    @Override
    public final void toggleTrip(Trip trip) {
        g_2.f("trip", trip);
        // An active trip toggles recording and its result is not checked; a trip that is neither
        // active nor saved changes nothing but still leads to the refresh below.
        boolean isActiveTrip = trip instanceof ActiveTrip;

        TripManager tripManager = this.tripManager;
        if (isActiveTrip) {
            tripManager.toggleRecording();
        } else if (trip instanceof SavedTrip) {
            SavedTrip groupTrip = (SavedTrip) trip;
            tripManager.getClass();
            // Selection works by removing and comparing sizes: with [A, B] selected, toggling B
            // drops the size from 2 to 1 and ends there, while toggling C leaves the size at 2, so
            // a new list [A, B, C] is built and assigned.
            int size = ((List) tripManager.selectedTrips).size();
            tripManager.removeSelectedTrip(groupTrip);
            boolean notRemoved = ((List) tripManager.selectedTrips).size() == size;

            if (notRemoved) {
                r7.c_2 selection = b_2.q();
                selection.addAll((List) tripManager.selectedTrips);
                selection.add(groupTrip);
                r7.c_2 newSelection = b_2.e(selection);
                g_2.f("<set-?>", newSelection);
                tripManager.selectedTrips = newSelection;
            }
            // The manager is notified in both cases, removal and addition.
            tripManager.notifyChanged();
        }

        // Every toggle ends with the same n_2 work as refresh, so the screen reloads after the
        // change.
        launch(new n_2(this, null));
    }

    @Override
    public final void onActionClicked() {
        launch(new o_2(this, null));
    }

    @Override
    public final void refresh() {
        launch(new n_2(this, null));
    }

    @Override
    public final void deleteTrip(Trip trip) {
        g_2.f("trip", trip);
        launch(new p(trip, this, null));
    }

    @Override
    public final void renameTrip(SavedTrip trip, String newName) {
        g_2.f("trip", trip);
        launch(new X2.q_2(this, trip, newName, null));
    }

    @Override
    public final void reset() {
        // The reset happens at once on the manager, before the refresh work is launched.
        tripManager.reset();
        launch(new n_2(this, null));
    }

    @Override
    public final void search(String query) {
        // Typing and submitting use different work objects, m_2 and X2.r_2, for the same query
        // string.
        launch(new m_2(this, query, null));
    }

    @Override
    public final void submitSearch(String query) {
        launch(new X2.r_2(this, query, null));
    }
}
