package app.trips.model;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.location.model.MLocation;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import model.NewTripView;

/**
 * Contract for the front screen view model. Subclasses supply the current trip, saving, reset,
 * sharing and start/stop. The app argument must be non-null.
 */
public abstract class TripsViewModelBase extends BaseViewModel {
    public TripsViewModelBase(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }


    public abstract LiveData<NewTripView> getTrips();


    public abstract void saveTrip(String name);


    public abstract boolean isLoading();


    public abstract void refresh();

    public abstract void clearSelection();

    public abstract void startStopTrip(MLocation location);

}
