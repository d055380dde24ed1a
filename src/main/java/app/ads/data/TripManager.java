package app.ads.data;

import app.location.model.MLocation;
import app.trip.model.NewTrip;
import app.trip.model.SavedTrip;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Suspending members take a continuation and return either their result or a suspension marker.
public interface TripManager {

    /**
     * Observers added with addObserver get onUpdate with no payload.
     */
    interface RepositoryObserver {
        void onUpdate();
    }

    /**
     * Answers at once. The suspending save by name is saveNewTrip.
     */
    boolean startNewTrip(MLocation location);

    /**
     * Delivers its Boolean through the continuation instead of returning it directly.
     */
    Object saveNewTrip(String name, Continuation<? super Boolean> continuation);

    Object loadAll(Continuation<? super List<SavedTrip>> continuation);

    Object updateTripsLocation(MLocation location, Continuation<? super Unit> continuation);

    Object removeSavedTrip(SavedTrip trip, Continuation<? super Unit> continuation);

    /**
     * stopSavedTrip and startSavedTrip return at once, while updateTripsLocation and
     * removeSavedTrip suspend.
     */
    void stopSavedTrip(SavedTrip trip);

    void reset();

    void stopNewTrip();

    Object removeAllTrips(Continuation<? super Unit> continuation);

    Object stopAllTrips(Continuation<? super Unit> continuation);

    void addObserver(RepositoryObserver repositoryObserver);

    void removeObserver(RepositoryObserver repositoryObserver);

    void startSavedTrip(SavedTrip trip);

    Object saveNewTrip(NewTrip trip, String name, Continuation<? super Unit> continuation);

    Object updateTripsTime(Continuation<? super Unit> continuation);

    NewTrip getStore();
}
