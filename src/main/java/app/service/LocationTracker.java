/*
 * Contract for a location source. Kotlin suspend-style methods, which take a Continuation, return
 * the last fix or its coordinates. A callback receives updates, and stop ends tracking.
 */
package app.service;

import app.location.model.MLatLng;
import app.location.model.MLocation;
import app.location.provider.LocationReader;

import kotlin.coroutines.Continuation;

public interface LocationTracker {
    Object getLastLocation(Continuation<? super MLocation> continuation);

    Object getLastLatLng(Continuation<? super MLatLng> continuation);

    void setLocationListener(LocationReader.LocationCallback locationCallback);

    void stop();
}
