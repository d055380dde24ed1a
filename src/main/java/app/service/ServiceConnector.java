/*
 * Contract that supplies the trip repository asynchronously through a Kotlin continuation.
 */
package app.service;

import app.trips.repository.TripRepository;

import kotlin.coroutines.Continuation;

public interface ServiceConnector {
    Object getTripService(Continuation<? super TripRepository> continuation);
}
