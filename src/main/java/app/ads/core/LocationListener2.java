/*
 * Stores each location passed to b as LocationTracker.lastLocation, which buildAdRequest attaches
 * to later ad requests.
 */
package app.ads.core;

import android.location.Location;

public final class LocationListener2<TResult> implements e.d.b.b.j.f_2 {
    public static final LocationListener2 INSTANCE = new LocationListener2<>();

    public LocationListener2() {
    }

    @Override
    public void b(Object location) {
        LocationTracker.lastLocation = (Location) location;
    }
}
