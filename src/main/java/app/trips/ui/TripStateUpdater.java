/*
 * Callback that closes over a fragment and a saved trip. When invoked with a location, it passes
 * the trip and that location to updateTripState on the fragment's view model, reading the view
 * model at call time rather than at construction.
 */
package app.trips.ui;

import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;

import app.location.model.MLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.SavedTripView;

public final class TripStateUpdater extends Lambda implements Function1 {

    public TripStateUpdater(TripsFragment tripsFragment, SavedTripView tripData) {
        super(1);
        this.fragment = tripsFragment;
        this.tripData = tripData;
    }

    @Override
    public Object invoke(Object o) {
        MLocation location = (MLocation) o;
        fragment.getViewModel().updateTripState(tripData, location);
        return Unit.INSTANCE;
    }

    public final TripsFragment fragment;

    public final SavedTripView tripData;

}
