package app.trips.ui;

import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;

import k.Unit;
import k.n.a.Function1;
import k.n.b.Intrinsics;
import k.n.b.i_2;

import model.SavedTripView;

/**
 * Function reference to TripsFragment.onPlayStopClick. The strings passed to super only describe
 * the target, and invoke does the actual work.
 */
public final class PlayStopClickReference extends i_2 implements Function1<SavedTripView, Unit> {

    public PlayStopClickReference(TripsFragment tripsFragment) {
        super(1, tripsFragment, TripsFragment.class, "onPlayStopClick",
                "onPlayStopClick(Lcom/quanoria/android/apps/gps/odometer/ui/data/SavedTripView;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        SavedTripView tripData = (SavedTripView) o;
        Intrinsics.e(tripData, "p1");
        TripsFragment tripsFragment = (TripsFragment) this.h_3;
        int defaultValue = TripsFragment.defaultValue;
        // The trip state changes only inside the callback, so nothing is updated until the
        // permission request invokes it.
        tripsFragment.requestLocationPermission(new TripStateUpdater(tripsFragment, tripData));
        return Unit.INSTANCE;
    }

}
