/*
 * Function1 bound to a TripsFragment that turns a play/stop tap on a saved trip into a location
 * permission request. It does not update the trip directly. Instead it hands
 * requestLocationPermission a TripStateUpdater carrying the fragment and trip, which forwards any
 * location it receives to the view model.
 */
package app.trips.ui;

import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import model.SavedTripView;

public final class PlayStopClickReference extends FunctionReferenceImpl implements Function1 {

    public PlayStopClickReference(TripsFragment tripsFragment) {
        super(1, tripsFragment, TripsFragment.class, "onPlayStopClick",
                "onPlayStopClick(Lcom/quanoria/android/apps/gps/odometer/ui/data/SavedTripView;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        SavedTripView tripData = (SavedTripView) o;
        Intrinsics.checkNotNullParameter(tripData, "p1");
        TripsFragment tripsFragment = (TripsFragment) this.receiver;
        tripsFragment.requestLocationPermission(new TripStateUpdater(tripsFragment, tripData));
        return Unit.INSTANCE;
    }

}
