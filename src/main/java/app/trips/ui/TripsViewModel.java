/*
 * Abstract view model for the saved trips list, constructed with a non-null Application.
 * TripsAdapter drives the removal steps through markTripRemoved, deleteTrip and restoreTrip and
 * also calls shareTrip. TripStateUpdater calls updateTripState with a trip and a location.
 */
package app.trips.ui;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.location.model.MLocation;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import model.SavedTripView;

import java.util.List;

public abstract class TripsViewModel extends BaseViewModel {

    public TripsViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    public abstract void setSearchQuery(String query);

    public abstract LiveData<List<SavedTripView>> getTrips();

    public abstract void markTripRemoved(SavedTripView trip);

    public abstract void shareTrip(SavedTripView trip);

    public abstract void stopAllTrips();

    public abstract void updateTripState(SavedTripView trip, MLocation location);

    public abstract void deleteTrip(SavedTripView trip);

    public abstract void clearTrips();

    public abstract void restoreTrip(SavedTripView trip);

}
