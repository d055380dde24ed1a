package app.trips.ui;

import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;

import app.location.model.MLocation;

import k.Unit;
import k.n.a.Function1;
import k.n.b.Lambda;

import model.SavedTripView;

/**
 * Callback handed to requestLocationPermission. It forwards the captured trip, with the location
 * it receives, to updateTripState.
 */
public final class TripStateUpdater extends Lambda implements Function1<MLocation, Unit> {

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
