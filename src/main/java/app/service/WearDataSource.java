package app.service;

import app.trips.repository.TripRepository;

import kotlin.coroutines.Continuation;

public interface WearDataSource {
    /**
     * Coroutine-style call that returns the TripRepository or a suspension marker.
     */
    Object fetchTrips(Continuation<? super TripRepository> continuation);
}
