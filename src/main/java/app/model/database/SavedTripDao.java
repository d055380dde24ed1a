/*
 * Declares coroutine-based storage for saved trips: read them all, clear them, bulk insert, delete
 * one, and saveTrip, which takes a NewTrip and a name and resumes with a SavedTrip.
 */
package app.model.database;

import app.trip.model.NewTrip;
import app.trip.model.SavedTrip;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface SavedTripDao {
    Object getAllSavedTrips(Continuation<? super List<SavedTrip>> continuation);

    Object clearAll(Continuation<? super Unit> continuation);

    Object insertAll(List<SavedTrip> list, Continuation<? super Unit> continuation);

    Object saveTrip(NewTrip newTrip, String name, Continuation<? super SavedTrip> continuation);

    Object deleteTrip(SavedTrip trip, Continuation<? super Unit> continuation);
}
