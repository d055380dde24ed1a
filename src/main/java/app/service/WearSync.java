/*
 * Contract for exchanging trip data with a watch: it sends locations and save confirmations out
 * and passes received trips to registered listeners.
 */
package app.service;

import app.location.model.MLocation;
import app.trip.model.NewTrip;

public interface WearSync {

    public interface TripListener {
        void onTripReceived(NewTrip newTrip);
    }

    void addListener(TripListener tripListener);

    void removeListener(TripListener tripListener);

    void sendCurrentLocation(MLocation location);

    void sendSaveTripConfirmation();
}
