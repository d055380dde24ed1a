/*
 * Location source contract: the last location and the last coordinates are suspending calls that
 * take a Continuation, alongside starting and stopping tracking.
 */
package app.trips.repository;

import app.location.model.MLatLng;
import app.location.model.MLocation;

import kotlin.coroutines.Continuation;

public interface TripRepository {


    int INITIAL_STATE = 0;


    Object getLastLocation(Continuation<? super MLocation> continuation);


    Object getLastLatLng(Continuation<? super MLatLng> continuation);


    void startTracking();


    void stopTracking();
}
